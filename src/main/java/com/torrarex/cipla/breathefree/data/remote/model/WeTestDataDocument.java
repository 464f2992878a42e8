/*
 * Holds the measurements of one test session: weight, separate heights for the spirometer and
 * breathometer, pre and post readings for FEV1, FVC, FEF and PEFR, predicted values for those and
 * for the FEV1/FVC ratio, two test-required markers and a device type. Getters and setters move
 * each value unchanged; nothing here computes a derived value or checks ranges.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

public class WeTestDataDocument {

    /**
     * The two test-required markers are Strings, not Booleans, so their meaning depends on the
     * text stored; compare them as strings rather than expecting a true or false value.
     */
    private String spirometerTestRequired;
    /**
     * Measured values are Float and stay null until set; unboxing a null into a float throws
     * NullPointerException.
     */
    private Float weight;
    private Float spirometerHeight;
    /**
     * Pre and post readings sit in parallel fields, so any change between them is left to the
     * caller; for example postFEV1 2.4 minus preFEV1 2.1 gives about 0.3, but only once both are
     * non-null.
     */
    private Float preFEV1;
    private Float preFVC;
    private Float preFEF;
    private Float prePEFR;
    private Float postFEV1;
    private Float postFVC;
    private Float postFEF;
    private Float postPEFR;
    /**
     * Predicted values are Double while measured ones are Float, so comparing them widens the
     * float to double; a measured 2.1f becomes 2.0999999046325684, not exactly 2.1.
     */
    private Double predictedFEV1;
    private Double predictedFVC;
    private Double predictedFEF;
    private Double predictedPEFR;
    /**
     * Stored as given alongside the separate predictedFEV1 and predictedFVC; nothing keeps it
     * equal to their quotient.
     */
    private Double predictedFEV1_FVC;
    private String breathometerTestRequired;
    private Float breathometerHeight;
    private String deviceType;

    public Float getBreathometerHeight() {
        return breathometerHeight;
    }

    public String getBreathometerTestRequired() {
        return breathometerTestRequired;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public Float getPostFEF() {
        return postFEF;
    }

    public Float getPostFEV1() {
        return postFEV1;
    }

    public Float getPostFVC() {
        return postFVC;
    }

    public Float getPostPEFR() {
        return postPEFR;
    }

    public Float getPreFEF() {
        return preFEF;
    }

    public Float getPreFEV1() {
        return preFEV1;
    }

    public Float getPreFVC() {
        return preFVC;
    }

    public Float getPrePEFR() {
        return prePEFR;
    }

    public Double getPredictedFEF() {
        return predictedFEF;
    }

    public Double getPredictedFEV1() {
        return predictedFEV1;
    }

    public Double getPredictedFEV1_FVC() {
        return predictedFEV1_FVC;
    }

    public Double getPredictedFVC() {
        return predictedFVC;
    }

    public Double getPredictedPEFR() {
        return predictedPEFR;
    }

    public Float getSpirometerHeight() {
        return spirometerHeight;
    }

    public String getSpirometerTestRequired() {
        return spirometerTestRequired;
    }

    public Float getWeight() {
        return weight;
    }

    public void setBreathometerHeight(Float breathometerHeight) {
        this.breathometerHeight = breathometerHeight;
    }

    public void setBreathometerTestRequired(String breathometerTestRequired) {
        this.breathometerTestRequired = breathometerTestRequired;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setPostFEF(Float postFEF) {
        this.postFEF = postFEF;
    }

    public void setPostFEV1(Float postFEV1) {
        this.postFEV1 = postFEV1;
    }

    public void setPostFVC(Float postFVC) {
        this.postFVC = postFVC;
    }

    public void setPostPEFR(Float postPEFR) {
        this.postPEFR = postPEFR;
    }

    public void setPreFEF(Float preFEF) {
        this.preFEF = preFEF;
    }

    public void setPreFEV1(Float preFEV1) {
        this.preFEV1 = preFEV1;
    }

    public void setPreFVC(Float preFVC) {
        this.preFVC = preFVC;
    }

    public void setPrePEFR(Float prePEFR) {
        this.prePEFR = prePEFR;
    }

    public void setPredictedFEF(Double predictedFEF) {
        this.predictedFEF = predictedFEF;
    }

    public void setPredictedFEV1(Double predictedFEV1) {
        this.predictedFEV1 = predictedFEV1;
    }

    public void setPredictedFEV1_FVC(Double predictedFEV1_FVC) {
        this.predictedFEV1_FVC = predictedFEV1_FVC;
    }

    public void setPredictedFVC(Double predictedFVC) {
        this.predictedFVC = predictedFVC;
    }

    public void setPredictedPEFR(Double predictedPEFR) {
        this.predictedPEFR = predictedPEFR;
    }

    public void setSpirometerHeight(Float spirometerHeight) {
        this.spirometerHeight = spirometerHeight;
    }

    public void setSpirometerTestRequired(String spirometerTestRequired) {
        this.spirometerTestRequired = spirometerTestRequired;
    }

    public void setWeight(Float weight) {
        this.weight = weight;
    }
}
