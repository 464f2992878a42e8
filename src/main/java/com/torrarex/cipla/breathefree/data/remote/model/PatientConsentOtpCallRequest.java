/*
 * Wraps a single phone number and makes it Parcelable, writing and reading it as one string.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PatientConsentOtpCallRequest implements Parcelable {

    private String phoneNumber;

    /**
     * There is no no-argument constructor here, so each instance is built either from a phone
     * number or from a Parcel.
     */
    public PatientConsentOtpCallRequest(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.phoneNumber);
    }

    /**
     * Reads back the one string that writeToParcel wrote, so a null number stays null.
     */
    public PatientConsentOtpCallRequest(Parcel in) {
        this.phoneNumber = in.readString();
    }

    public static final Parcelable.Creator<PatientConsentOtpCallRequest> CREATOR = new Parcelable.Creator<PatientConsentOtpCallRequest>() {
        @Override
        public PatientConsentOtpCallRequest createFromParcel(Parcel source) {
            return new PatientConsentOtpCallRequest(source);
        }

        @Override
        public PatientConsentOtpCallRequest[] newArray(int size) {
            return new PatientConsentOtpCallRequest[size];
        }
    };
}
