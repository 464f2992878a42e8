/*
 * Records one patient consent as a WeBaseEntity subclass. It holds whose consent it is, its type,
 * the capturing user, a signature media path, an Otp pair and a Long consent time. Only getOtp
 * adds behaviour beyond plain field access.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

import java.io.Serializable;

public class WePatientConsent extends WeBaseEntity {

    private WePatient consentOf;
    private String consentType;
    private WeUser capturedBy;
    private WeSignatureMediaPath signatureMediaPath;
    private Otp otp;
    private Long timeOfConsent;

    public WeUser getCapturedBy() {
        return capturedBy;
    }

    public WePatient getConsentOf() {
        return consentOf;
    }

    public String getConsentType() {
        return consentType;
    }

    public Otp getOtp() {
        // When no Otp is stored this returns a fresh empty Otp on every call without saving it, so
        // callers never get null. Values set on that returned object are lost; attach one with
        // setOtp instead.
        if(otp == null) {
            return new Otp();
        }
        return otp;
    }

    public WeSignatureMediaPath getSignatureMediaPath() {
        return signatureMediaPath;
    }

    public Long getTimeOfConsent() {
        return timeOfConsent;
    }

    public void setCapturedBy(WeUser capturedBy) {
        this.capturedBy = capturedBy;
    }

    public void setConsentOf(WePatient consentOf) {
        this.consentOf = consentOf;
    }

    public void setConsentType(String consentType) {
        this.consentType = consentType;
    }

    public void setOtp(Otp otp) {
        this.otp = otp;
    }

    public void setSignatureMediaPath(WeSignatureMediaPath signatureMediaPath) {
        this.signatureMediaPath = signatureMediaPath;
    }

    public void setTimeOfConsent(Long timeOfConsent) {
        this.timeOfConsent = timeOfConsent;
    }


    /**
     * Otp is a static nested holder for a mobile number and a code, both Strings; it implements
     * Serializable, so both fields go through Java serialization, and its mobileNumber is not tied
     * to the patient's own.
     */
    public static class Otp implements Serializable {
        private String mobileNumber;
        private String otp;

        public String getMobileNumber() {
            return mobileNumber;
        }

        public String getOtp() {
            return otp;
        }

        public void setMobileNumber(String mobileNumber) {
            this.mobileNumber = mobileNumber;
        }

        public void setOtp(String otp) {
            this.otp = otp;
        }
    }
}
