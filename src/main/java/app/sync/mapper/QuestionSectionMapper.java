/*
 * Maps question sections between the local QuestionSection and the remote WeQuestionSection.
 * toLocalEntity reuses the local section with the same remote id and links it to its parent
 * question set by that set's local id. toRemoteEntity builds a fresh WeQuestionSection with its
 * ids, flags, names and order, and no question set. Both directions map null to null.
 */
package app.sync.mapper;

import com.torrarex.cipla.breathefree.data.local.model.QuestionSection;
import com.torrarex.cipla.breathefree.data.local.model.QuestionSet;
import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeQuestionSection;

import app.data.repository.QuestionAnswerRepo;
import app.sync4.SyncElement;

public class QuestionSectionMapper extends EntityMapper {
    @Override
    public TableEntity toLocalEntity(WeBaseEntity remote) {
        WeQuestionSection from = (WeQuestionSection) remote;
        QuestionSection q = null;
        if (from != null) {
            q = QuestionAnswerRepo.getInstance().getQuestionSection(from.getServerId());
            if (q== null)
                q=new QuestionSection();

            q.setActive(from.getActive());
            q.setRemoteId(from.getServerId());
            q.setOrder(from.getOrderNumber());
            q.setSubSectionName(from.getSubHeading());
            q.setSectionName(from.getSectionName());
            q.setValue(from.getValue());

            // The remote section must carry a question set, or this line throws. If no local set
            // has that remote id yet, the section keeps its previous set id, which is none for a
            // new row. Question sets therefore need to be stored before their sections.
            QuestionSet qu = QuestionAnswerRepo.getInstance().getQuestionSet(from.getQuestionSet().getServerId());
            if (qu!=null)
                q.setQuestionSetId(qu.getId());

        }
        return q;
    }

    @Override
    public WeBaseEntity toRemoteEntity(TableEntity local) {
        QuestionSection from = (QuestionSection) local;
        WeQuestionSection qs = null;
        if (from != null) {
            qs = new WeQuestionSection();
            qs.setServerId(from.getRemoteId());
            qs.setClientId(from.getId());
            qs.setActive( from.getActive());
            qs.setValue( from.getValue());

            qs.setSectionName( from.getSectionName());
            qs.setSubHeading( from.getSubSectionName());
            // The order passes through Integer and is narrowed to short for the remote order
            // number.
            qs.setOrderNumber(new Integer(from.getOrder()).shortValue());

        }
        return qs;
    }

    @Override
    public void writeEntity(SyncElement e, TableEntity item) {
        QuestionSection q =((QuestionSection)item);
    }
}
