/*
 * Builds or updates local question-to-section links from server data. The section and the question
 * are both resolved first through the question-answer repository. Only when both exist locally is
 * the link looked up by remote id, filled and returned, so sections and questions must be stored
 * before their links. A null payload, or a section or question that is not found, makes the method
 * return null.
 */
package app.sync.mapper;

import com.torrarex.cipla.breathefree.data.local.model.Question;
import com.torrarex.cipla.breathefree.data.local.model.QuestionSection;
import com.torrarex.cipla.breathefree.data.local.model.QuestionSectionRel;
import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeQuestionSectionRel;

import app.data.repository.QuestionAnswerRepo;

import app.sync4.SyncElement;

/**
 * Maps question-to-section links from the server; there is no outgoing mapping and writeEntity sets no
 * key.
 */
public class QuestionSectionRelMapper extends EntityMapper {

    @Override
    public TableEntity toLocalEntity(WeBaseEntity weModel) {
        WeQuestionSectionRel weEntity = (WeQuestionSectionRel) weModel;
        QuestionSectionRel entity = null;
        if (weEntity != null) {
            // The nested section and question references are dereferenced without checks, so a
            // non-null payload must carry both.
            QuestionSection section = QuestionAnswerRepo.getInstance().getQuestionSection(weEntity.getQuestionSection().getServerId());
            Question question = QuestionAnswerRepo.getInstance().getQuestion(weEntity.getQuestion().getServerId());
            if (section != null && question != null) {
                entity = QuestionAnswerRepo.getInstance().getQuestionSectionRelByRemoteId(weEntity.getServerId());
                if (entity == null)
                    entity = new QuestionSectionRel();
                entity.setActive(weEntity.getActive());
                entity.setRemoteId(weEntity.getServerId());
                // The server's order value becomes the link's display order.
                entity.setDisplayOrder(weEntity.getOrder());
                entity.setSection(section);
                entity.setQuestion(question);
                // The constraint list is set anew from the payload's constraint type on every
                // sync, by way of the repository.
                entity.setConstraints(QuestionAnswerRepo.getInstance().getConstraintList(weEntity.getConstraintType()));
            }
        }
        return entity;
    }

    @Override
    public WeBaseEntity toRemoteEntity(TableEntity localEntity) {
        QuestionSectionRel entity = (QuestionSectionRel) localEntity;
        return null;
    }

    @Override
    public void writeEntity(SyncElement element, TableEntity localEntity) {
        QuestionSectionRel entity = (QuestionSectionRel) localEntity;
    }
}
