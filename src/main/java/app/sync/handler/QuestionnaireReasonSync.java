/*
 * Sync handler for questionnaire reasons, linking the remote WeQuestionnaireReason type to the
 * local QuestionnaireReason model. download hands content to the base processDownload with the
 * remote class, and saveAll commits each resulting batch through the repository's DAO; the
 * remaining overrides are empty hooks.
 */
package app.sync.handler;

import androidx.annotation.NonNull;

import app.data.repository.QuestionnaireReasonRepo;
import com.torrarex.cipla.breathefree.data.local.model.QuestionnaireReason;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeQuestionnaireReason;

import java.util.List;

public class QuestionnaireReasonSync extends EntitySyncHandler<QuestionnaireReason, WeQuestionnaireReason> {

    public QuestionnaireReasonSync() {
        super("questionnaireReason");
    }

    @Override
    public void updateLocal(long entityId, @NonNull WeQuestionnaireReason data) {
    }

    @Override
    public void onEntityReceived(QuestionnaireReason entity) {

    }

    @Override
    public void saveAll(List<QuestionnaireReason> newData) {
        // Insert-or-replace in one transaction, so a reason already stored under the same key is
        // overwritten rather than duplicated.
        QuestionnaireReasonRepo.getInstance().dao.insertOrReplaceInTx(newData);
    }

    @Override
    public void download(String content) {
        processDownload(content, WeQuestionnaireReason.class);
    }

    @Override
    public void onAcknowledgeSuccess(WeBaseEntity acknowledgement) {

    }

    @Override
    public void onAcknowledgeError(WeBaseEntity acknowledgement) {

    }
}
