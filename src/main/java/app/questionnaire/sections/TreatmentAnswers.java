/*
 * Holds a visit's previous and current prescriptions, along with the treatment question for each,
 * which the summary fills from unanswered treatment questions.
 */
package app.questionnaire.sections;

import com.torrarex.cipla.breathefree.data.local.model.Prescription;
import com.torrarex.cipla.breathefree.data.local.model.Question;

import java.util.List;

public class TreatmentAnswers {
    public List<Prescription> previousPrescriptions;
    public List<Prescription> currentPrescriptions;

    public Question previousTreatment;
    public Question currentTreatment;
}
