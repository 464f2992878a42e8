/*
 * Converts questionnaire reasons, which carry only a remote id and a name, between server and
 * local models. Incoming reasons update the row with the same remote id, or a new one. Outgoing
 * reasons carry those two fields and no client id. writeEntity keys the sync element by the local
 * row id under a fixed description.
 */
package app.sync.mapper;

import com.torrarex.cipla.breathefree.data.local.model.QuestionnaireReason;
import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeQuestionnaireReason;

import app.data.repository.QuestionnaireReasonRepo;
import app.sync4.SyncElement;

public class QuestionnaireReasonMapper extends EntityMapper {

    @Override
    public TableEntity toLocalEntity(WeBaseEntity weModel) {
        WeQuestionnaireReason weEntity = (WeQuestionnaireReason) weModel;
        // A re-sent reason is matched to its stored row by remote id; the entity has no active
        // flag to copy.
        QuestionnaireReason entity = QuestionnaireReasonRepo.getInstance().findByRemoteId(weEntity.getServerId());
        if (entity == null) {
            entity = new QuestionnaireReason();
        }
        entity.setRemoteId(weEntity.getServerId());
        // The name is overwritten without a null check, so a payload with a null name clears the
        // stored one.
        entity.setName(weEntity.getName());
        return entity;
    }

    @Override
    public WeBaseEntity toRemoteEntity(TableEntity localEntity) {
        QuestionnaireReason entity = (QuestionnaireReason) localEntity;
        // The outgoing object gets no client id and no active flag, only the remote id and name.
        WeQuestionnaireReason weEntity = new WeQuestionnaireReason();
        weEntity.setServerId(entity.getRemoteId());
        weEntity.setName(entity.getName());
        return weEntity;
    }

    @Override
    public void writeEntity(SyncElement element, TableEntity localEntity) {
        QuestionnaireReason entity = (QuestionnaireReason) localEntity;
        // The local id and a fixed description identify this row on the sync element.
        element.localDbId = entity.getId();
        element.elementDescription = "questionnaireReason";
    }
}
