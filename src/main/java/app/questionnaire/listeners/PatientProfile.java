package app.questionnaire.listeners;

/**
 * The patient's body details and lung-function readings of one visit, as the test section edits
 * them; the fields are the PatientVisit values of the same names (age, birth date and gender come
 * from the patient).
 */
public class PatientProfile {

    public int age;
    public long birthDate;
    public String gender;
    /**
     * The readings are boxed, so null means no value. age and birthDate are primitives and default
     * to 0.
     */
    public Float weight;

    public Float breathometerHeight;
    public String breathometerHeightUnit;
    public String breathometerHeightFeetInches;
    public Float spirometerHeight;
    public String spirometerHeightUnit;
    public String spirometerHeightFeetInches;

    public Float prePEFR;
    public Float postPEFR;
    public Float preFEV1;
    public Float postFEV1;
    public Float preFVC;
    public Float postFVC;
    public Float preFEF;
    public Float postFEF;

    /**
     * NOT_SELECTED, POST_NOT_REQUIRED or PRE_POST_NOT_REQUIRED.
     */
    public String breathometerTestRequired;
    public String spirometerTestRequired;

    /**
     * Predicted values are Doubles while the readings are Floats; any of them is null when unset.
     */
    public Double predictedPEFR;
    public Double predictedFEV1;
    public Double predictedFVC;
    public Double predictedFEF;
    public Double predictedFEV1_FVC;
}
