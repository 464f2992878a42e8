/*
 * Downloads question sections and saves each mapped batch in one insert-or-replace transaction.
 * Acknowledgements and updateLocal are empty, so sections only come from the server.
 */
package app.sync.handler;

import androidx.annotation.NonNull;

import com.torrarex.cipla.breathefree.data.local.model.QuestionSection;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeQuestionSection;

import app.data.repository.QuestionAnswerRepo;
import app.data.repository.QuestionSectionRepo;

import java.util.List;
import java.util.Objects;

public class QuestionSectionSyncHandler extends EntitySyncHandler<QuestionSection, WeQuestionSection> {

    public QuestionSectionSyncHandler() {
        super("questionSection");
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
    public void updateLocal(long id, @NonNull WeQuestionSection WeEntity) {

    }

    @Override
    public void onEntityReceived(QuestionSection localEntity) {

    }

    @Override
    public void saveAll(List<QuestionSection> questionSectionList) {
        // Throws NullPointerException before any write if the question-answer repository returns
        // null; the section repository is then reached through its own getInstance.
        Objects.requireNonNull(QuestionAnswerRepo.getInstance());
        QuestionSectionRepo.getInstance().dao.insertOrReplaceInTx(questionSectionList);
    }

    @Override
    public void download(String jsonData) {
        processDownload(jsonData, WeQuestionSection.class);
    }
}
