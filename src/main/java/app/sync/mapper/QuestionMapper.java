/*
 * Maps question definitions between the local Question and the remote WeQuestion. toLocalEntity
 * reuses the local question with the same remote id through QuestionAnswerRepo, overwrites its
 * fields, and links it to the local options whose remote ids appear in the remote option list.
 * toRemoteEntity builds a fresh WeQuestion and its option documents. Both directions map null to
 * null.
 */
package app.sync.mapper;

import com.torrarex.cipla.breathefree.data.local.model.Option;
import com.torrarex.cipla.breathefree.data.local.model.Question;
import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeQuestion;
import com.torrarex.cipla.breathefree.data.remote.model.WeQuestionOption;

import app.data.repository.OptionRepository;
import app.data.repository.QuestionAnswerRepo;
import app.sync4.SyncElement;

import data.local.dao.OptionDao;

import java.util.ArrayList;
import java.util.List;

public class QuestionMapper extends EntityMapper {
    @Override
    public TableEntity toLocalEntity(WeBaseEntity remote) {
        WeQuestion from = (WeQuestion)remote;
        Question q = null;
        if (from != null) {
            // A reused question keeps its local id, so it is updated rather than duplicated.
            q = QuestionAnswerRepo.getInstance().getQuestion(from.getServerId());
            if (q== null)
                q=new Question();

            q.setActive(from.getActive());
            q.setRemoteId(from.getServerId());
            q.setQuestionType(from.getType());
            q.setDisplayText(from.getQuestionText());
            q.setCompulsory(from.getRequired());
            q.setMaximumRange(from.getDecimalMaximum());
            q.setMinimumRange(from.getDecimalMinimum());

            q.setDateValidationMode( from.getDateValidation());
            q.setMaximumDate(from.getDateMaximum());
            q.setMinimumDate(from.getDateMinimum());

            q.setHintText(from.getHint());
            q.setActionValue(from.getValue());

            // look up the local options matching the remote option ids
            List<WeQuestionOption> questionOptions = from.getQuestionOptions();
            List<Option> oList = null;
            if (questionOptions != null) {
                // The IN query returns only options already stored locally, so the linked list can
                // be shorter than the remote list. The query has no ordering clause, so the result
                // order is not tied to the remote list order.
                List<Long> remoteIds = new ArrayList<>();
                for (WeQuestionOption option : questionOptions) {
                    remoteIds.add(option.getServerId());
                }
                oList = OptionRepository.getInstance().optionDao.queryBuilder()
                        .where(OptionDao.Properties.RemoteId.in(remoteIds))
                        .list();
            }
            // A null remote option list leaves the question's current options as they are.
            if (oList!=null)
                q.setOptions( oList);


        }
        return q;
    }

    @Override
    public WeBaseEntity toRemoteEntity(TableEntity local) {
        Question from = (Question) local;
        WeQuestion q = null;
        if (from != null) {
            q = new WeQuestion();
            q.setClientId(from.getId());
            q.setServerId(from.getRemoteId());

            q.setActive(from.getActive());
            q.setType(from.getQuestionType());
            q.setQuestionText(from.getDisplayText());
            q.setRequired(from.getCompulsory());
            q.setDecimalMaximum(from.getMaximumRange());
            q.setDecimalMinimum(from.getMinimumRange());

            q.setDateValidation( from.getDateValidationMode());
            q.setDateMaximum(from.getMaximumDate());
            q.setDateMinimum(from.getMinimumDate());
            q.setHint(from.getHintText());
            q.setValue(from.getActionValue());

            List<WeQuestionOption> oList=null;
            List<Option> options=from.getOptions();

            if (options!=null){
                 oList =new ArrayList<>();
                for (Option option : options) {
                    WeQuestionOption op = new WeQuestionOption();
                    op.setClientId(option.getId());
                    op.setServerId(option.getRemoteId());

                    op.setActive(option.getActive());
                    // The order passes through Integer and is narrowed to short; a value within
                    // short range passes unchanged.
                    op.setOrder(new Integer(option.getOrder()).shortValue());
                    // The fields cross over here: the remote value takes the display text, and the
                    // remote text takes the action value only when the repository says the option
                    // requires text. Otherwise the text is an empty string.
                    op.setValue(option.getDisplayText());
                    if( QuestionAnswerRepo.getInstance().requiresText(option))
                        op.setText(option.getActionValue());
                    else op.setText("");
                    oList.add(op);
                }
            }
            // With no local options, the remote option list is left unset rather than empty.
            if(oList!=null)
                q.setQuestionOptions(oList);
        }
        return q;
    }

    @Override
    public void writeEntity(SyncElement e, TableEntity item) {
        Question q =((Question)item);
    }
}
