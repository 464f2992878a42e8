/*
 * Handles a tap on a patient in the search list. After hiding the list it compares the tapped
 * patient with the presenter's selectedPatient, and a different birth day or gender shows a
 * mismatch alert and stops. Otherwise it logs analytics, saves a patient that has no local id and
 * starts loading visit history when needed. It then fills the form with the patient and clears the
 * presenter's initialized flag.
 */
package app.ui.patient.search;

import app.util2.DateUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.model.Patient;
import com.torrarex.cipla.breathefree.ui.addpatient.AddPatientActivity;

import app.analytics.FirebaseEventTracker;
import app.addpatient.listeners.ConfirmDismissListener;
import app.addpatient.listeners.ConsentPresenter;

import java.util.Objects;

public final class PatientClickListener implements View.OnClickListener {
    public final PatientSearchAdapter.OnPatientSelectListener adapterListener;
    public final Patient patient;

    public PatientClickListener(PatientSearchAdapter.OnPatientSelectListener listener, Patient patient) {
        adapterListener = listener;
        this.patient = patient;
    }

    @Override
    public void onClick(View view) {
        PatientSearchAdapter.OnPatientSelectListener listener = adapterListener;
        Patient patient = this.patient;

        String message = "onItemClick: "+patient.getFullName()+" local id: "+patient.getId();
        // The listener must be an AddPatientActivity; the cast throws otherwise.
        AddPatientActivity activity = (AddPatientActivity) listener;
        activity.hidePatientList();

        // The searched patient must match the birth date and gender entered before
        ConsentPresenter presenter = activity.getPresenter();
        boolean mismatch = false;
        try {
            Patient rememberedPatient = presenter.selectedPatient;

            // The throw only jumps to the catch below and leaves mismatch false, so with no
            // earlier patient any tapped one is accepted.
            if(rememberedPatient==null) throw new IllegalStateException();

            // Birth dates are compared by day only
            long dobDate = DateUtils.getStartOfDay(rememberedPatient.getBirthDate());
            long searchedPatientDate = DateUtils.getStartOfDay(patient.getBirthDate());

            boolean dobMismatch = dobDate!=searchedPatientDate;
            // Objects.equals counts two null genders as equal and a null against a value as a
            // mismatch.
            boolean genderMismatch = !Objects.equals(presenter.selectedPatient.getGender(), patient.getGender());

            mismatch = genderMismatch||dobMismatch;

        }catch (IllegalStateException e){
            // No patient entered before, so there is nothing to compare
        }
        if (mismatch) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
            alertDialogBuilder.setTitle("Patient details mismatch");
            alertDialogBuilder.setMessage("Patient's birth date or gender doesn\'t match to details entered before.");
            alertDialogBuilder.setPositiveButton(R.string.dialog_btn_cancel, ConfirmDismissListener.INSTANCE);
            alertDialogBuilder.show();
            // Returning here leaves the form unfilled and the presenter unchanged.
            return;
        }

        FirebaseEventTracker.getInstance().onUsedSearchedPatient();
        // With a local id, history is fetched only when the presenter lists the patient as
        // pending.
        if (patient.getId() != null) {
            if (activity.getPresenter().getPendingPatients().contains(patient)) {
                activity.historyLoading = true;
                activity.getPresenter().fetchPatientVisits(patient, "0");
            }
        } else {
            // Without a local id the patient is saved first, and then its history is always
            // fetched with the same "0" argument.
            activity.getPresenter().savePatientWithAppCode(patient);
            activity.historyLoading = true;
            activity.getPresenter().fetchPatientVisits(patient, "0");
        }
        activity.fillPatient(patient);
            activity.getPresenter().initialized = false;

    }
}
