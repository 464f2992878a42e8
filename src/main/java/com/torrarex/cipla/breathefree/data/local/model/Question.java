/*
 * Holds one question of a questionnaire: its type and display text, its order, whether it is
 * compulsory, hint text, optional numeric and date limits, a date validation mode and its list of
 * options. getOptions loads the options lazily through the DaoSession set with __setDaoSession and
 * keeps them once loaded. equals and hashCode compare only remoteId and displayText. The class is
 * Parcelable, and the options list travels inside the parcel, so a rebuilt question holds whatever
 * options it had when written.
 */
package com.torrarex.cipla.breathefree.data.local.model;

import android.os.Parcel;
import android.os.Parcelable;

import data.local.dao.OptionDao;

import app.dao.DaoSession;

import java.util.List;
import java.util.Objects;

import org.greenrobot.greendao.DaoException;

/**
 * A question of the questionnaire, with its options.
 */
public class Question implements TableEntity, Parcelable {

    private Long id;
    private boolean active;
    private Long remoteId;
    private String questionType;
    private String displayText;
    private int order;
    private String actionValue;
    private boolean compulsory;
    private String hintText;
    /**
     * The four limits are boxed and may be null; the parcel code carries them through writeValue
     * and readValue without a flag byte.
     */
    private Double minimumRange;
    private Double maximumRange;
    private Long minimumDate;
    private Long maximumDate;
    private String dateValidationMode;
    /**
     * options is null until loaded or set. getOptions treats only null as not yet loaded, so an
     * empty list returned by the query is kept and not fetched again.
     */
    private List<Option> options;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    public Question(Long id, boolean active, Long remoteId, String questionType, String displayText, int order, String actionValue, boolean compulsory, String hintText, Double minimumRange, Double maximumRange, Long minimumDate, Long maximumDate, String dateValidationMode) {
        this.id = id;
        this.active = active;
        this.remoteId = remoteId;
        this.questionType = questionType;
        this.displayText = displayText;
        this.order = order;
        this.actionValue = actionValue;
        this.compulsory = compulsory;
        this.hintText = hintText;
        this.minimumRange = minimumRange;
        this.maximumRange = maximumRange;
        this.minimumDate = minimumDate;
        this.maximumDate = maximumDate;
        this.dateValidationMode = dateValidationMode;
    }

    /**
     * The no-arg constructor starts with no session and no options, so getOptions throws
     * DaoException until __setDaoSession or setOptions is called.
     */
    public Question() {
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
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

    public String getQuestionType() {
        return this.questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getDisplayText() {
        return this.displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public int getOrder() {
        return this.order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getActionValue() {
        return this.actionValue;
    }

    public void setActionValue(String actionValue) {
        this.actionValue = actionValue;
    }

    public boolean getCompulsory() {
        return this.compulsory;
    }

    public void setCompulsory(boolean compulsory) {
        this.compulsory = compulsory;
    }

    public String getHintText() {
        return this.hintText;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public Double getMinimumRange() {
        return this.minimumRange;
    }

    public void setMinimumRange(Double minimumRange) {
        this.minimumRange = minimumRange;
    }

    public Double getMaximumRange() {
        return this.maximumRange;
    }

    public void setMaximumRange(Double maximumRange) {
        this.maximumRange = maximumRange;
    }

    public Long getMinimumDate() {
        return this.minimumDate;
    }

    public void setMinimumDate(Long minimumDate) {
        this.minimumDate = minimumDate;
    }

    public Long getMaximumDate() {
        return this.maximumDate;
    }

    public void setMaximumDate(Long maximumDate) {
        this.maximumDate = maximumDate;
    }

    public String getDateValidationMode() {
        return this.dateValidationMode;
    }

    public void setDateValidationMode(String dateValidationMode) {
        this.dateValidationMode = dateValidationMode;
    }

    /** To-many relationship: the options whose QUESTION_ID is this question, resolved on first access. */
    public List<Option> getOptions() {
        // The query runs outside the lock. If two threads race, the second null check inside
        // synchronized keeps whichever list was stored first, and the other result is dropped.
        if (options == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            OptionDao targetDao = daoSession.optionDao;
            List<Option> optionsNew = targetDao._queryQuestion_Options(id);
            synchronized (this) {
                if (options == null) {
                    options = optionsNew;
                }
            }
        }
        return options;
    }

    /**
     * Replaces the cached list directly, with no lock; setting null makes the next getOptions
     * query the session again.
     */
    public void setOptions(List<Option> options) {
        this.options = options;
    }

    /**
     * As with Option, id, order and the other settings are ignored, so the copy of a question kept
     * in an answer equals the question loaded for its section, whatever display order each carries.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Question question = (Question) o;
        // Either field may be null, and Objects.equals treats two nulls as equal, so two questions
        // with null remoteId and null text compare equal.
        return Objects.equals(remoteId, question.remoteId) &&
                Objects.equals(displayText, question.displayText);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal questions always produce equal
        // hash codes in a HashMap or HashSet.
        return Objects.hash(remoteId, displayText);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id and remoteId each get a flag byte, 0 for null or 1 then the long. Here active sits
        // between the two ids, and the reader must match that order.
        if (this.id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.id);
        }
        dest.writeByte(this.active ? (byte) 1 : (byte) 0);
        if (this.remoteId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.remoteId);
        }
        dest.writeString(this.questionType);
        dest.writeString(this.displayText);
        dest.writeInt(this.order);
        dest.writeString(this.actionValue);
        dest.writeByte(this.compulsory ? (byte) 1 : (byte) 0);
        dest.writeString(this.hintText);
        // writeValue records a type tag with each boxed limit, so a null limit comes back as null
        // and a set one as a Double or Long.
        dest.writeValue(this.minimumRange);
        dest.writeValue(this.maximumRange);
        dest.writeValue(this.minimumDate);
        dest.writeValue(this.maximumDate);
        dest.writeString(this.dateValidationMode);
        // writeTypedList writes each Option through its own writeToParcel and marks a null list
        // specially, so the reader gets null back rather than an empty list.
        dest.writeTypedList(this.options);
    }

    /**
     * Reads in the same order as writeToParcel; a field added to one method must be added at the
     * same place in the other.
     */
    protected Question(Parcel in) {
        this.id = in.readByte() == 0 ? null : in.readLong();
        this.active = in.readByte() != 0;
        this.remoteId = in.readByte() == 0 ? null : in.readLong();
        this.questionType = in.readString();
        this.displayText = in.readString();
        this.order = in.readInt();
        this.actionValue = in.readString();
        this.compulsory = in.readByte() != 0;
        this.hintText = in.readString();
        this.minimumRange = (Double) in.readValue(Double.class.getClassLoader());
        this.maximumRange = (Double) in.readValue(Double.class.getClassLoader());
        this.minimumDate = (Long) in.readValue(Long.class.getClassLoader());
        this.maximumDate = (Long) in.readValue(Long.class.getClassLoader());
        this.dateValidationMode = in.readString();
        // Restoring options here means getOptions returns them without a session, unless the
        // written list was null.
        this.options = in.createTypedArrayList(Option.CREATOR);
    }

    public static final Parcelable.Creator<Question> CREATOR = new Parcelable.Creator<Question>() {
        @Override
        public Question createFromParcel(Parcel source) {
            return new Question(source);
        }

        @Override
        public Question[] newArray(int size) {
            return new Question[size];
        }
    };
}
