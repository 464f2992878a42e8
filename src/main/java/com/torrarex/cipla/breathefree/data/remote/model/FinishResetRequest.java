/*
 * Holds a key and a new password kept as a char array, and can cross Android component boundaries
 * as a Parcelable.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FinishResetRequest implements Parcelable {
    private String key;
    private char[] newPassword;

    public FinishResetRequest() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the key first and then the password, so this write order
        // must stay matched with it.
        dest.writeString(this.key);
        dest.writeCharArray(this.newPassword);
    }

    public FinishResetRequest(Parcel in) {
        this.key = in.readString();
        this.newPassword = in.createCharArray();
    }

    /**
     * Stores the given array itself, not a copy.
     */
    public FinishResetRequest(String key, char[] newPassword) {
        this.key = key;
        this.newPassword = newPassword;
    }

    public static final Creator<FinishResetRequest> CREATOR = new Creator<FinishResetRequest>() {
        @Override
        public FinishResetRequest createFromParcel(Parcel source) {
            return new FinishResetRequest(source);
        }

        @Override
        public FinishResetRequest[] newArray(int size) {
            return new FinishResetRequest[size];
        }
    };
}
