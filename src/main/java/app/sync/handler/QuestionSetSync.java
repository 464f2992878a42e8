package app.sync.handler;

import androidx.annotation.NonNull;

import app.data.repository.QuestionAnswerRepo;
import app.data.repository.QuestionSetRepo;
import com.torrarex.cipla.breathefree.data.local.model.QuestionSet;
import com.torrarex.cipla.breathefree.data.remote.model.WeQuestionSet;

import java.util.List;

/**
 * Sync handler for the "questionSet" entity, storing QuestionSet rows received as WeQuestionSet
 * payloads.
 */
public class QuestionSetSync extends EntitySyncHandler<QuestionSet, WeQuestionSet> {

    public QuestionSetSync() {
        super("questionSet");
    }

    @Override
    public void updateLocal(long entityId, @NonNull WeQuestionSet data) {
    }

    @Override
    public void onEntityReceived(QuestionSet entity) {

    }

    @Override
    public void saveAll(List<QuestionSet> newData) {
        // Called only for its side effect; the instance is discarded.
        QuestionSetRepo.getInstance();
        // Reads the QuestionAnswerRepo static field directly, so it can still be null here.
        QuestionAnswerRepo repo = QuestionAnswerRepo.instance;
        if (repo == null) {
            // Fails the batch rather than silently dropping the rows.
            throw new RuntimeException("repo not initialized");
        }
        // Rows are written through the QuestionAnswerRepo DAO, not through QuestionSetRepo.
        repo.dao.insertAll(newData);
    }

    @Override
    public void download(String content) {
        processDownload(content, WeQuestionSet.class);
    }

    @Override
    public void onAcknowledgeSuccess(WeQuestionSet acknowledgement) {

    }

    @Override
    public void onAcknowledgeError(WeQuestionSet acknowledgement) {

    }
}
