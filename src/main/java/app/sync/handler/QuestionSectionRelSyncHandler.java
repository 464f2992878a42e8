/*
 * Stores downloaded links between questions and question sections, using the
 * "questionQuestionSectionRel" mapper key, and does nothing on acknowledgements or updates.
 * saveAll needs both the question-answer repository and the relation repository to exist before it
 * writes.
 */
package app.sync.handler;

import androidx.annotation.NonNull;

import com.torrarex.cipla.breathefree.data.local.model.QuestionSectionRel;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeQuestionSectionRel;

import app.data.repository.QuestionAnswerRepo;
import app.data.repository.QuestionSectionRelRepo;

import java.util.List;
import java.util.Objects;

public class QuestionSectionRelSyncHandler extends EntitySyncHandler<QuestionSectionRel, WeQuestionSectionRel> {

    public QuestionSectionRelSyncHandler() {
        super("questionQuestionSectionRel");
    }

    @Override
    public void onAcknowledgeError(WeBaseEntity WeEntity) {
        //Do nothing
    }

    @Override
    public void onAcknowledgeSuccess(WeBaseEntity WeEntity) {
        //Do nothing
    }

    @Override
    public void updateLocal(long id, @NonNull WeQuestionSectionRel WeEntity) {

    }

    @Override
    public void onEntityReceived(QuestionSectionRel localEntity) {

    }

    @Override
    public void saveAll(List<QuestionSectionRel> questionSectionRelList) {
        // Fails with NullPointerException when the question-answer repository returns null. The
        // next check fails with RuntimeException when the relation repository's static instance is
        // still null, and nothing is written in either case.
        Objects.requireNonNull(QuestionAnswerRepo.getInstance());
        QuestionSectionRelRepo questionSectionRelRepo = QuestionSectionRelRepo.instance;
        if (questionSectionRelRepo == null) {
            throw new RuntimeException("repo not initialized");
        }
        questionSectionRelRepo.dao.insertOrReplaceInTx(questionSectionRelList);
    }

    @Override
    public void download(String jsonData) {
        processDownload(jsonData, WeQuestionSectionRel.class);
    }
}
