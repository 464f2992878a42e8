/*
 * Downloads questions together with their answer options. preProcess converts each question's
 * options and remembers the question's server id for every option. After the questions are saved,
 * saveAll maps server ids to the new local question ids, sets those ids on the options and saves
 * the options. Acknowledgements and updateLocal do nothing.
 */
package app.sync.handler;

import android.util.ArrayMap;

import androidx.annotation.NonNull;

import com.torrarex.cipla.breathefree.data.local.model.Option;
import com.torrarex.cipla.breathefree.data.local.model.Question;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeQuestion;
import com.torrarex.cipla.breathefree.data.remote.model.WeQuestionOption;

import app.sync.mapper.OptionConverter;
import app.data.repository.OptionRepository;
import app.data.repository.QuestionAnswerRepo;
import app.data.repository.QuestionRepo;

import java.util.List;
import java.util.Objects;

public class QuestionSyncHandler extends EntitySyncHandler<Question, WeQuestion> {

    public OptionConverter optionMapper = new OptionConverter();
    /**
     * Converted option to its question's server id, filled in preProcess.
     */
    public ArrayMap<Option, Long> optionToQuestionId = new ArrayMap<>();
    /**
     * Filled in saveAll once questions have local ids. For example, question 900 saved as local id
     * 4 makes every option queued with 900 get question id 4.
     */
    public ArrayMap<Long, Long> questionRemoteToLocalIds = new ArrayMap<>();

    public QuestionSyncHandler() {
        super("question");
    }

    @Override
    public void onAcknowledgeError(WeBaseEntity weEntity) {
        //Do nothing
    }

    @Override
    public void onAcknowledgeSuccess(WeBaseEntity weEntity) {
        //Do nothing
    }

    @Override
    public void updateLocal(long id, @NonNull WeQuestion weEntity) {

    }

    @Override
    public void onEntityReceived(Question localEntity) {

    }

    @Override
    public void saveAll(List<Question> questionList) {
        // Both repositories must be ready before any question is saved: a null question-answer
        // repository throws NullPointerException, and a null static question repository throws
        // RuntimeException.
        Objects.requireNonNull(QuestionAnswerRepo.getInstance());
        QuestionRepo questionRepo = QuestionRepo.instance;
        if (questionRepo == null) {
            throw new RuntimeException("repo not initialized");
        }
        questionRepo.dao.insertOrReplaceInTx(questionList);

        // Reads getId after the insert, so this loop must stay after it.
        for (Question question : questionList) {
            questionRemoteToLocalIds.put(question.getRemoteId(), question.getId());
        }
        for (int i = 0; i < optionToQuestionId.size(); i++) {
            optionToQuestionId.keyAt(i).setQuestionId(questionRemoteToLocalIds.get(optionToQuestionId.valueAt(i)));
        }
        Objects.requireNonNull(QuestionAnswerRepo.getInstance());
        OptionRepository.getInstance().optionDao.insertOrReplaceInTx(optionToQuestionId.keySet());
        // the mapper looked the options up before they were saved: resolve them again on next access
        for (Question question : questionList) {
            question.setOptions(null);
        }
    }

    @Override
    public void download(String jsonData) {
        processDownload(jsonData, WeQuestion.class);
    }

    @Override
    public void preProcess(WeQuestion weQuestion) {
        if (weQuestion.getQuestionOptions() != null) {
            for (WeQuestionOption option : weQuestion.getQuestionOptions()) {
                optionToQuestionId.put(optionMapper.toLocalOption(option), weQuestion.getServerId());
            }
        }
    }
}
