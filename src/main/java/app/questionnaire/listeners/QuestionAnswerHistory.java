/*
 * Plain data holder for one past answer to a question: when it was given, the answer text, several
 * optional text fields and a short type code, with toString printing every field.
 */
package app.questionnaire.listeners;

public class QuestionAnswerHistory {

    /**
     * type and dateInMs start at 0; the text fields stay null until set, and toString prints them
     * as null.
     */
    public short type = 0;
    public long dateInMs;
    public String answer;

    public String dosageText;
    public String productText;
    public String quantityText;
    public String durationText;
    public String priceText;
    public String changeOfDeviceText;


    @Override
    public String toString() {
        return "QAHistory{" +
                "dateInMs=" + dateInMs +
                ", Answer='" + answer + '\'' +
                ", dosageText='" + dosageText + '\'' +
                ", productText='" + productText + '\'' +
                ", quantityText='" + quantityText + '\'' +
                ", durationText='" + durationText + '\'' +
                ", priceText='" + priceText + '\'' +
                ", changeOfDeviceText='" + changeOfDeviceText + '\'' +
                ", type=" + type +
                '}';
    }
}
