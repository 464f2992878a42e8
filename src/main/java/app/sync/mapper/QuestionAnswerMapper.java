/*
 * Converts question answers between the local QuestionAnswer and the remote WeQuestionAnswer. The
 * sync entry points delegate to convertAnswer and convertAnswerToRemote, and each returns null for
 * a null input. Download builds a fresh QuestionAnswer with a detached Question that holds only
 * the type and text, copies the four typed answer values, and turns option documents into Option
 * objects according to the question type. Upload reads the values from getAnswer() and builds
 * option documents with OptionConverter.
 */
package app.sync.mapper;

import com.torrarex.cipla.breathefree.data.local.model.Option;
import com.torrarex.cipla.breathefree.data.local.model.Question;
import com.torrarex.cipla.breathefree.data.local.model.QuestionAnswer;
import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeOptionDocument;
import com.torrarex.cipla.breathefree.data.remote.model.WeQuestionAnswer;
import com.torrarex.cipla.breathefree.data.remote.model.WeQuestionDocument;

import app.sync4.SyncElement;

import java.util.ArrayList;
import java.util.Collections;

public class QuestionAnswerMapper extends EntityMapper {
    @Override
    public TableEntity toLocalEntity(WeBaseEntity remote) {
        QuestionAnswer res = convertAnswer((WeQuestionAnswer)remote);
        return res;
    }

    @Override
    public WeBaseEntity toRemoteEntity(TableEntity local) {
        WeBaseEntity res = convertAnswerToRemote((QuestionAnswer) local);
        return res;
    }

    @Override
    public void writeEntity(SyncElement syncElement, TableEntity item) {
        QuestionAnswer q =((QuestionAnswer)item);

    }


    public QuestionAnswer convertAnswer(WeQuestionAnswer from){
        if (from ==null) return null;
        QuestionAnswer to = new QuestionAnswer();
        // A missing active flag becomes false.
        to.setActive(from.getActive() ==null ?false:from.getActive());
        to.setRemoteId(from.getServerId());

        Question q = null;
        if (from.getQuestion() != null) {
            // No existing local question is looked up; the new Question carries only the type and
            // display text, and no remote id.
            q = new Question();
            q.setQuestionType(from.getQuestion().getType());
            q.setDisplayText(from.getQuestion().getQuestionText());
        }
        to.setQuestionDocument(q);

        to.setTextAnswer(from.getStringAnswerValue());
        to.setNumberAnswer(from.getBigDecimalAnswerValue());
        to.setBooleanAnswer(from.getBooleanAnswerValue());
        to.setDateAnswer(from.getDateAnswerValue());

        // Options are read only when the list is non-empty. The switch reads the question type, so
        // an answer that has options must also carry a question. Question types other than the two
        // listed leave both option answers unset.
        if(from.getQuestionAnswerOptions()!=null&&from.getQuestionAnswerOptions().size()>0){
            switch (to.getQuestionDocument().getQuestionType()) {
                case "SINGLE_CHOICE":
                    // A single-choice answer keeps only the first option and ignores the rest. The
                    // order is unboxed to short, so an option with a null order throws.
                    WeOptionDocument o =from.getQuestionAnswerOptions().get(0);
                    Option qq = null;
                    if (o !=null) {
                        qq = new Option();
                        qq.setOrder(o.getOrder().shortValue());
                        qq.setActionValue(o.getValue());
                        qq.setDisplayText(o.getText());
                    }
                    to.setSingleChoiceOptionAnswer(qq);
                    break;
                case "MULTIPLE_CHOICE":
                    ArrayList<Option> m=new ArrayList<>();
                    // Every entry is kept, and a null entry becomes a null Option. The local list
                    // is therefore always the same size as the remote one.
                    for (WeOptionDocument doc: from.getQuestionAnswerOptions()) {
                        Option qqq = null;
                        if (doc !=null) {
                            qqq = new Option();
                            qqq.setOrder(doc.getOrder().shortValue());
                            qqq.setActionValue(doc.getValue());
                            qqq.setDisplayText(doc.getText());
                        }
                        m.add(qqq);
                    }
                    to.setMultipleChoiceOptionAnswer(m);
                    break;
            }
        }


        return to;
    }
    public WeQuestionAnswer convertAnswerToRemote(QuestionAnswer from){
        if (from ==null) return null;
        WeQuestionAnswer to = new WeQuestionAnswer();

        WeQuestionDocument q = null;
        if (from.getQuestionDocument() != null) {
            q = new WeQuestionDocument();
            q.setId(from.getQuestionDocument().getRemoteId());
            q.setType(from.getQuestionDocument().getQuestionType());
            q.setQuestionText(from.getQuestionDocument().getDisplayText());
        }
        to.setQuestion(q);

        // With no answer present, only the question is sent.
        if (from.getAnswer() != null) {
            to.setStringAnswerValue(from.getAnswer().getTextAnswer());
            to.setBigDecimalAnswerValue(from.getAnswer().getNumberAnswer());
            to.setBooleanAnswerValue(from.getAnswer().getBooleanAnswer());
            // The date is set only when present, leaving the document's date field at its default
            // otherwise.
            if (from.getAnswer().getDateAnswer() != null) {
                to.setDateAnswerValue(from.getAnswer().getDateAnswer());
            }

            OptionConverter o=new OptionConverter();
            // The single-choice option is always wrapped in an immutable one-element list. When a
            // multi-choice list exists, it replaces that list. For example, an answer holding
            // single choice A and multi-choice [B, C] sends [B, C].
            to.setQuestionAnswerOptions(Collections.singletonList(o.toOptionDocument(from.getAnswer().getSingleChoiceAnswer())));
            if(from.getAnswer().getMultiChoiceAnswer()!=null){
                ArrayList<WeOptionDocument> docs =new ArrayList<>();
                for (Option t: from.getAnswer().getMultiChoiceAnswer()) {
                    docs.add(o.toOptionDocument(t));
                }
                to.setQuestionAnswerOptions(docs);
            }
        }


        return to;
    }


}
