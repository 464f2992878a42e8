/*
 * Holds one visit's answer to one question as a record that can be stored as a table row and also
 * passed between Android components in a Parcel. Each typed answer setter writes into the same
 * AnswerJson object, which answerJson() creates the first time one is needed. compareTo orders
 * answers by the order of the embedded question copy, then by the question's local id or, failing
 * that, its remote id. writeToParcel and the Parcel constructor must keep the same field order,
 * because a Parcel carries only values and no field names.
 */
package com.torrarex.cipla.breathefree.data.local.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.torrarex.cipla.breathefree.data.local.model.jsonfields.questionanswer.AnswerJson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The answer given to one question at one patient visit, with a copy of the question as it was asked.
 */
public class QuestionAnswer implements TableEntity, Parcelable, Comparable<QuestionAnswer> {

    /**
     * Boxed and nullable, so writeToParcel puts a presence byte before it to tell the reader
     * whether a long follows.
     */
    private Long id;
    private boolean active;
    private Long remoteId;
    /**
     * compareTo uses questionId and falls back to questionRemoteId only when questionId is null.
     */
    private Long questionId;
    private Long questionRemoteId;
    private List<String> constraints;
    /**
     * Its getOrder() drives compareTo; when this copy is null the answer sorts as order 0.
     */
    private Question questionDocument;
    private Long patientVisitId;
    /**
     * Null until setAnswer is called or until a typed setter creates it through answerJson().
     */
    private AnswerJson answer;

    /**
     * Stores the given references as they are, so the constraints list and the question object
     * stay shared with the caller.
     */
    public QuestionAnswer(Long id, boolean active, Long remoteId, Long questionId, Long questionRemoteId, List<String> constraints, Question questionDocument, Long patientVisitId, AnswerJson answer) {
        this.id = id;
        this.active = active;
        this.remoteId = remoteId;
        this.questionId = questionId;
        this.questionRemoteId = questionRemoteId;
        this.constraints = constraints;
        this.questionDocument = questionDocument;
        this.patientVisitId = patientVisitId;
        this.answer = answer;
    }

    /**
     * Leaves every reference null and active false.
     */
    public QuestionAnswer() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean getActive() {
        return this.active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public Long getRemoteId() {
        return this.remoteId;
    }

    public void setRemoteId(Long remoteId) {
        this.remoteId = remoteId;
    }

    public Long getQuestionId() {
        return this.questionId;
    }

    public void setQuestionId(Long questionId) {
        this.questionId = questionId;
    }

    public Long getQuestionRemoteId() {
        return this.questionRemoteId;
    }

    public void setQuestionRemoteId(Long questionRemoteId) {
        this.questionRemoteId = questionRemoteId;
    }

    public List<String> getConstraints() {
        return this.constraints;
    }

    public void setConstraints(List<String> constraints) {
        this.constraints = constraints;
    }

    public Question getQuestionDocument() {
        return this.questionDocument;
    }

    public void setQuestionDocument(Question questionDocument) {
        this.questionDocument = questionDocument;
    }

    public Long getPatientVisitId() {
        return this.patientVisitId;
    }

    public void setPatientVisitId(Long patientVisitId) {
        this.patientVisitId = patientVisitId;
    }

    public AnswerJson getAnswer() {
        return this.answer;
    }

    public void setAnswer(AnswerJson answer) {
        this.answer = answer;
    }

    /** The answer object, made on the first answer that is set. */
    private AnswerJson answerJson() {
        // Creating the object on demand lets any typed setter run first with no null check by the
        // caller; after setAnswer(null), the next typed setter starts a fresh object.
        if (answer == null) {
            answer = new AnswerJson();
        }
        return answer;
    }

    public void setBooleanAnswer(Boolean booleanAnswer) {
        answerJson().setBooleanAnswer(booleanAnswer);
    }

    public void setDateAnswer(Long dateAnswer) {
        answerJson().setDateAnswer(dateAnswer);
    }

    public void setNumberAnswer(BigDecimal numberAnswer) {
        answerJson().setNumberAnswer(numberAnswer);
    }

    public void setTextAnswer(String textAnswer) {
        answerJson().setTextAnswer(textAnswer);
    }

    /** The text typed for an option that asks for one; kept as the answer's text. */
    public void setOtherTextAnswer(String otherText) {
        // Writes to the same text slot as setTextAnswer, so whichever of the two runs last decides
        // the stored text.
        answerJson().setTextAnswer(otherText);
    }

    public void setSingleChoiceOptionAnswer(Option option) {
        answerJson().setSingleChoiceAnswer(option);
    }

    /** Null clears the choice, which is kept as an empty list. */
    public void setMultipleChoiceOptionAnswer(List<Option> options) {
        answerJson().setMultiChoiceAnswer(options != null ? options : new ArrayList<Option>());
    }

    /** Answers sort by the display order of their questions, then by question id. */
    @Override
    public int compareTo(QuestionAnswer o) {
        // Example: orders 2 and 5 give a negative result at once, and the ids are not looked at.
        int byOrder = Integer.compare(order(this), order(o));
        if (byOrder != 0) {
            return byOrder;
        }
        // One answer may end up compared by local id and the other by remote id, since each side
        // picks its own key.
        Long key = questionId != null ? questionId : questionRemoteId;
        Long otherKey = o.questionId != null ? o.questionId : o.questionRemoteId;
        if (key == null || otherKey == null) {
            // Null keys sort first: null against 7 gives -1, 7 against null gives 1, and two nulls
            // give 0.
            return key == null ? (otherKey == null ? 0 : -1) : 1;
        }
        return key.compareTo(otherKey);
    }

    private static int order(QuestionAnswer answer) {
        // An answer without a question copy gets order 0, so it sorts ahead of any question with a
        // positive order.
        return answer.questionDocument != null ? answer.questionDocument.getOrder() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeLong cannot carry null, so the id goes out as a 0 or 1 byte followed by the long
        // only when the byte is 1.
        if (this.id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.id);
        }
        dest.writeByte(this.active ? (byte) 1 : (byte) 0);
        // writeValue tags the type of each value, so a null boxed Long comes back as null from
        // readValue.
        dest.writeValue(this.remoteId);
        dest.writeValue(this.questionId);
        dest.writeValue(this.questionRemoteId);
        // Read back with createStringArrayList, which builds a new list instead of returning the
        // list that was written.
        dest.writeStringList(this.constraints);
        // Question and AnswerJson travel as nested Parcelables, so both must implement Parcelable;
        // their class loaders are passed when reading.
        dest.writeParcelable(this.questionDocument, flags);
        dest.writeValue(this.patientVisitId);
        dest.writeParcelable(this.answer, flags);
    }

    protected QuestionAnswer(Parcel in) {
        // Reads in exactly the order writeToParcel writes; a field added to one method must go in
        // at the same spot in the other, or every later value is read from the wrong place.
        this.id = in.readByte() == 0 ? null : in.readLong();
        this.active = in.readByte() != 0;
        this.remoteId = (Long) in.readValue(Long.class.getClassLoader());
        this.questionId = (Long) in.readValue(Long.class.getClassLoader());
        this.questionRemoteId = (Long) in.readValue(Long.class.getClassLoader());
        this.constraints = in.createStringArrayList();
        this.questionDocument = in.readParcelable(Question.class.getClassLoader());
        this.patientVisitId = (Long) in.readValue(Long.class.getClassLoader());
        this.answer = in.readParcelable(AnswerJson.class.getClassLoader());
    }

    /**
     * Android uses this to rebuild QuestionAnswer objects and arrays from a Parcel through the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<QuestionAnswer> CREATOR = new Parcelable.Creator<QuestionAnswer>() {
        @Override
        public QuestionAnswer createFromParcel(Parcel source) {
            return new QuestionAnswer(source);
        }

        @Override
        public QuestionAnswer[] newArray(int size) {
            return new QuestionAnswer[size];
        }
    };
}
