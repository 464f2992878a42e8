/*
 * Builds or updates local question sets from server data. A non-null payload is matched to an
 * existing set by remote id, or fills a new one, and a null payload yields null. Only the active
 * flag, remote id and value are copied.
 */
package app.sync.mapper;

import com.torrarex.cipla.breathefree.data.local.model.QuestionSet;
import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeQuestionSet;

import app.data.repository.QuestionAnswerRepo;
import app.sync4.SyncElement;

/**
 * Maps question sets from the server only; toRemoteEntity returns null and writeEntity sets no key.
 */
public class QuestionSetMapper extends EntityMapper {

    @Override
    public TableEntity toLocalEntity(WeBaseEntity weModel) {
        WeQuestionSet weEntity = (WeQuestionSet) weModel;
        QuestionSet entity = null;
        if (weEntity != null) {
            // getQuestionSet is called with the server id, and this remote-id match keeps repeated
            // syncs from duplicating sets.
            entity = QuestionAnswerRepo.getInstance().getQuestionSet(weEntity.getServerId());
            if (entity == null)
                entity = new QuestionSet();
            entity.setActive(weEntity.getActive());
            entity.setRemoteId(weEntity.getServerId());
            entity.setValue(weEntity.getValue());
        }
        return entity;
    }

    @Override
    public WeBaseEntity toRemoteEntity(TableEntity localEntity) {
        QuestionSet entity = (QuestionSet) localEntity;
        return null;
    }

    @Override
    public void writeEntity(SyncElement element, TableEntity localEntity) {
        QuestionSet entity = (QuestionSet) localEntity;
    }
}
