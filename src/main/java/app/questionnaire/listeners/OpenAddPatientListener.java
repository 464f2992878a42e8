/*
 * Dialog button handler that saves the current visit with a false flag and then opens the
 * add-patient screen. It passes the visit's activity id and its patient's id as intent extras and
 * starts that screen for a result with request code 24, so the outcome returns to the
 * questionnaire's onActivityResult under that code.
 */
package app.questionnaire.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.torrarex.cipla.breathefree.data.local.model.Patient;
import com.torrarex.cipla.breathefree.ui.addpatient.AddPatientActivity;
import com.torrarex.cipla.breathefree.ui.questionnaire.QuestionnaireActivity;

import java.util.Objects;

public final class OpenAddPatientListener implements DialogInterface.OnClickListener {
    public final QuestionnaireActivity activity;

    public OpenAddPatientListener(QuestionnaireActivity questionnaireActivity) {
        this.activity = questionnaireActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        QuestionnaireActivity questionnaireActivity = this.activity;
        Objects.requireNonNull(questionnaireActivity);
        dialogInterface.dismiss();
        ((PatientVisitPresenter) questionnaireActivity.getPresenter()).saveVisit(false);
        // The visit must already hold a patient, or patient.getId() below throws
        // NullPointerException.
        Patient patient = ((PatientVisitPresenter) questionnaireActivity.getPresenter()).visit.getPatient();
        long activityId = ((PatientVisitPresenter) questionnaireActivity.getPresenter()).visit.getActivityId();
        String str = AddPatientActivity.TAG3;
        Intent intent = new Intent(questionnaireActivity, AddPatientActivity.class);
        intent.putExtra("activity_id", activityId);
        intent.putExtra("dummy-patient", patient.getId());
        questionnaireActivity.startActivityForResult(intent, 24);
    }
}
