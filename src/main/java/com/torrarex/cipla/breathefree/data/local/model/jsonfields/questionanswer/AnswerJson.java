/*
 * Holds one answer to a question in whichever typed slot fits it: multi-choice options, a single
 * option, a boolean, a date as a Long, free text or a BigDecimal number. It carries that answer
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must handle
 * the six fields in the same order, and equals and hashCode compare all six together.
 */
package com.torrarex.cipla.breathefree.data.local.model.jsonfields.questionanswer;

import android.os.Parcel;
import android.os.Parcelable;

import com.torrarex.cipla.breathefree.data.local.model.Option;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AnswerJson implements Parcelable {

    private List<Option> multiChoiceAnswer;

    private Option singleChoiceAnswer;

    private Boolean booleanAnswer;

    private Long dateAnswer;

    private String textAnswer;

    private BigDecimal numberAnswer;

    public AnswerJson() {
    }

    public Boolean getBooleanAnswer() {
        return booleanAnswer;
    }

    public Long getDateAnswer() {
        return dateAnswer;
    }

    public BigDecimal getNumberAnswer() {
        return numberAnswer;
    }

    public List<Option> getMultiChoiceAnswer() {
        return multiChoiceAnswer;
    }

    public Option getSingleChoiceAnswer() {
        return singleChoiceAnswer;
    }

    public String getTextAnswer() {
        return textAnswer;
    }

    public void setBooleanAnswer(Boolean booleanAnswer) {
        this.booleanAnswer = booleanAnswer;
    }

    public void setDateAnswer(Long dateAnswer) {
        this.dateAnswer = dateAnswer;
    }

    public void setNumberAnswer(BigDecimal numberAnswer) {
        this.numberAnswer = numberAnswer;
    }

    /**
     * Copies the given options into a new list, so later changes to the caller's list do not show
     * here. A null argument throws NullPointerException from addAll.
     */
    public void setMultiChoiceAnswer(List<Option> options) {
        this.multiChoiceAnswer = new ArrayList<>();
        this.multiChoiceAnswer.addAll(options);
    }

    public void setSingleChoiceAnswer(Option singleChoiceAnswer) {
        this.singleChoiceAnswer = singleChoiceAnswer;
    }

    public void setTextAnswer(String textAnswer) {
        this.textAnswer = textAnswer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(multiChoiceAnswer);
        dest.writeParcelable(singleChoiceAnswer, flags);
        // Packs the three states of the Boolean into one byte: 0 for null, 1 for true, 2 for
        // false.
        dest.writeByte((byte) (booleanAnswer == null ? 0 : booleanAnswer ? 1 : 2));
        // A presence byte goes first so a null date can be told apart from a stored value: 0 means
        // absent, and 1 means a long follows.
        if (dateAnswer == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(dateAnswer);
        }
        dest.writeString(textAnswer);
        // The number travels as a Serializable, and a null BigDecimal comes back as null.
        dest.writeSerializable(numberAnswer);
    }

    public AnswerJson(Parcel in) {
        multiChoiceAnswer = in.createTypedArrayList(Option.CREATOR);
        singleChoiceAnswer = in.readParcelable(Option.class.getClassLoader());
        byte tmpBooleanAnswer = in.readByte();
        // Reverses the byte from writeToParcel: 0 gives null, 1 gives true, and 2 or any other
        // value gives false.
        booleanAnswer = tmpBooleanAnswer == 0 ? null : tmpBooleanAnswer == 1;
        if (in.readByte() == 0) {
            dateAnswer = null;
        } else {
            dateAnswer = in.readLong();
        }
        textAnswer = in.readString();
        numberAnswer = (BigDecimal) in.readSerializable();
    }

    public static final Creator<AnswerJson> CREATOR = new Creator<AnswerJson>() {
        @Override
        public AnswerJson createFromParcel(Parcel in) {
            return new AnswerJson(in);
        }

        @Override
        public AnswerJson[] newArray(int size) {
            return new AnswerJson[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AnswerJson answerJson = (AnswerJson) o;
        // numberAnswer is compared with BigDecimal.equals, which counts scale, so answers of 1.0
        // and 1.00 are not equal.
        return  Objects.equals(multiChoiceAnswer, answerJson.multiChoiceAnswer) &&
                Objects.equals(singleChoiceAnswer, answerJson.singleChoiceAnswer) &&
                Objects.equals(booleanAnswer, answerJson.booleanAnswer) &&
                Objects.equals(dateAnswer, answerJson.dateAnswer) &&
                Objects.equals(textAnswer, answerJson.textAnswer) &&
                Objects.equals(numberAnswer, answerJson.numberAnswer);
    }

    @Override
    public int hashCode() {
        return Objects.hash(multiChoiceAnswer, singleChoiceAnswer, booleanAnswer, dateAnswer, textAnswer, numberAnswer);
    }
}
