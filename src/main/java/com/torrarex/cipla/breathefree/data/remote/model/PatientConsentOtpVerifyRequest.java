/*
 * Holds an id, a mobile number, a registration time, an OTP and an OTP status, each settable on
 * its own, and makes them Parcelable. The two Long fields can be null, so each is written behind a
 * presence byte. The Parcel constructor must read the five values in the same order the writer
 * puts them.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PatientConsentOtpVerifyRequest implements Parcelable {
    private Long id;

    private String mobileNumber;

    private Long registrationTime;

    private String otp;

    private String otpStatus;

    public PatientConsentOtpVerifyRequest() {
    }

    /**
     * Returns the same static CREATOR field, for code that reaches it through a getter.
     */
    public static Creator<PatientConsentOtpVerifyRequest> getCREATOR() {
        return CREATOR;
    }

    public Long getId() {
        return id;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getOtp() {
        return otp;
    }

    public String getOtpStatus() {
        return otpStatus;
    }

    public Long getRegistrationTime() {
        return registrationTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setOtpStatus(String otpStatus) {
        this.otpStatus = otpStatus;
    }

    public void setRegistrationTime(Long registrationTime) {
        this.registrationTime = registrationTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For example, an id of 42 writes byte 1 and then the long 42, while a null id writes only
        // byte 0, so no long is read back.
        if (this.id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.id);
        }
        dest.writeString(this.mobileNumber);
        // Uses the same presence-byte scheme as the id, so a null registration time is not turned
        // into 0 on the other side.
        if (this.registrationTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.registrationTime);
        }
        dest.writeString(this.otp);
        dest.writeString(this.otpStatus);
    }

    public PatientConsentOtpVerifyRequest(Parcel in) {
        // Each presence byte must be read before its long; reading them out of order would shift
        // every later value.
        if (in.readByte() == 0) {
            this.id = null;
        } else {
            this.id = in.readLong();
        }
        this.mobileNumber = in.readString();
        if (in.readByte() == 0) {
            this.registrationTime = null;
        } else {
            this.registrationTime = in.readLong();
        }
        this.otp = in.readString();
        this.otpStatus = in.readString();
    }

    public static final Creator<PatientConsentOtpVerifyRequest> CREATOR = new Creator<PatientConsentOtpVerifyRequest>() {
        @Override
        public PatientConsentOtpVerifyRequest createFromParcel(Parcel source) {
            return new PatientConsentOtpVerifyRequest(source);
        }

        @Override
        public PatientConsentOtpVerifyRequest[] newArray(int size) {
            return new PatientConsentOtpVerifyRequest[size];
        }
    };
}
