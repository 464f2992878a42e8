/*
 * Holds one option record: a display text, an action value, a sort order, an active flag, and ids
 * for itself, a remote copy and a question. It can be passed between Android components through a
 * Parcel: writeToParcel and the Parcel constructor use one fixed field order, and a presence byte
 * comes before each nullable Long. Equality looks only at displayText, remoteId and questionId,
 * the hash only at displayText, and sorting only at order.
 */
package com.torrarex.cipla.breathefree.data.local.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Objects;

public class Option implements TableEntity, Parcelable, Comparable<Option> {

    /**
     * Android calls this to rebuild options from a Parcel; it hands the work to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<Option> CREATOR = new Parcelable.Creator<Option>() {
        @Override
        public Option createFromParcel(Parcel source) {
            return new Option(source);
        }

        @Override
        public Option[] newArray(int size) {
            return new Option[size];
        }
    };
    /**
     * The three Long ids are boxed so they can be null; null is carried across a Parcel by a
     * presence byte rather than a sentinel number.
     */
    private Long id;
    private boolean active;
    private Long remoteId;
    private String displayText;
    private int order;
    private String actionValue;
    private Long questionId;

    public Option(Long id, boolean active, Long remoteId, String displayText, int order, String actionValue, Long questionId) {
        this.id = id;
        this.active = active;
        this.remoteId = remoteId;
        this.displayText = displayText;
        this.order = order;
        this.actionValue = actionValue;
        this.questionId = questionId;
    }

    public Option() {
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them. A byte of 0 means the Long
     * after it was null and no long value follows. If one side changes and the other does not,
     * every later field is read out of place.
     */
    public Option(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        // The active flag travels as one byte, where any nonzero value means true.
        active = in.readByte() != 0;
        if (in.readByte() == 0) {
            remoteId = null;
        } else {
            remoteId = in.readLong();
        }
        displayText = in.readString();
        order = in.readInt();
        actionValue = in.readString();
        if (in.readByte() == 0) {
            questionId = null;
        } else {
            questionId = in.readLong();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Option option = (Option) o;

        // Ignores id, active, order and actionValue. Two options with the same text, remoteId and
        // questionId are equal even if their local ids differ.
        return Objects.equals(displayText, option.displayText) &&
                Objects.equals(remoteId, option.remoteId) &&
                Objects.equals(questionId, option.questionId);
    }

    public String getActionValue() {
        return actionValue;
    }

    public boolean getActive() {
        return active;
    }

    public String getDisplayText() {
        return displayText;
    }

    public Long getId() {
        return id;
    }

    public int getOrder() {
        return order;
    }

    public Long getQuestionId() {
        return questionId;
    }

    public Long getRemoteId() {
        return remoteId;
    }

    /**
     * Hashes displayText alone. Equal options always share displayText, so equal objects get equal
     * hashes; options that differ only in remoteId or questionId land in the same bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hash(displayText);
    }

    public void setActionValue(String actionValue) {
        this.actionValue = actionValue;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setQuestionId(Long questionId) {
        this.questionId = questionId;
    }

    public void setRemoteId(Long remoteId) {
        this.remoteId = remoteId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Example: with id null, active true and remoteId 42, the first bytes are 0, then 1, then 1
     * followed by the long 42. After that come displayText, order, actionValue and the questionId
     * presence byte.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.id);
        }
        dest.writeByte((byte) (this.active ? 1 : 0));
        if (remoteId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.remoteId);
        }
        dest.writeString(this.displayText);
        dest.writeInt(this.order);
        dest.writeString(this.actionValue);
        if (questionId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.questionId);
        }
    }

    /**
     * Orders options ascending by order. For example, order 2 against order 5 gives -3, so the
     * option with order 2 sorts first.
     */
    @Override
    public int compareTo(@NonNull Option o) {
        return this.order - o.order;
    }

}
