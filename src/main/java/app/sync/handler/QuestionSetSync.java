/*
 * Sync handler for question sets. download passes the content and WeQuestionSet to the base
 * processDownload, and saveAll writes the converted batch through the question set repository.
 * saveAll first calls QuestionAnswerRepo.getInstance() and then reads the QuestionSetRepo instance
 * field, refusing to write when that field is unset.
 */
package app.sync.handler;

import androidx.annotation.NonNull;

import app.data.repository.QuestionAnswerRepo;
import app.data.repository.QuestionSetRepo;
import com.torrarex.cipla.breathefree.data.local.model.QuestionSet;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeQuestionSet;

import java.util.List;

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
        QuestionAnswerRepo.getInstance();
        // Reads the QuestionSetRepo static field directly, so it can still be null here.
        QuestionSetRepo repo = QuestionSetRepo.instance;
        if (repo == null) {
            // When the field is null, no row is written and this RuntimeException propagates to
            // whoever called saveAll.
            throw new RuntimeException("repo not initialized");
        }
        // The whole list goes in one transaction, replacing rows with matching keys.
        repo.dao.insertOrReplaceInTx(newData);
    }

    @Override
    public void download(String content) {
        processDownload(content, WeQuestionSet.class);
    }

    @Override
    public void onAcknowledgeSuccess(WeBaseEntity acknowledgement) {

    }

    @Override
    public void onAcknowledgeError(WeBaseEntity acknowledgement) {

    }
}
