/*
 * Handles submit in the consent dialog. It needs both checkboxes ticked plus either OTP
 * verification or a drawn signature; it then dismisses the activity's otpDialog, calls savePatient
 * and records consent. The OTP path saves the typed consentText. The signature path writes the
 * bitmap to a file under the images path, saves a consent row pointing at it and schedules a
 * one-off upload job with path, name and ids as extras. Errors while writing or scheduling go only
 * to Crashlytics.
 */
package app.consent.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.firebase.jobdispatcher.Constraint;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.Lifetime;
import com.firebase.jobdispatcher.RetryStrategy;
import com.firebase.jobdispatcher.Trigger;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.torrarex.cipla.breathefree.app.BreathefreeApp;
import com.torrarex.cipla.breathefree.data.local.model.Patient;
import com.torrarex.cipla.breathefree.data.local.model.User;
import com.torrarex.cipla.breathefree.service.job.ImageUploadJob;
import com.torrarex.cipla.breathefree.ui.addpatient.AddPatientActivity;

import app.analytics.FirebaseEventTracker;
import app.data.repository.PatientRepository;
import app.data.repository.UserRepository;
import app.addpatient.listeners.ConsentPresenter;
import app.metrics.AppStorage;
import app.metrics.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class SignatureUploadListener implements View.OnClickListener {
    public final ConsentDialog owner;

    public SignatureUploadListener(ConsentDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.startQuestionButton.setEnabled(false);
        ConsentDialog.ConsentListener listener = owner.listener;
        boolean consentGiven = owner.termsCheckBox.isChecked() && owner.acceptCheckBox.isChecked();
        Bitmap bitmap = owner.signatureBitmap;


        // The listener must be an AddPatientActivity; any other implementation makes this cast
        // throw.
        AddPatientActivity activity = (AddPatientActivity) listener;
        // consentVerified takes precedence: when it is true, a drawn signature is ignored.
        // Example: both boxes ticked, not verified and no signature, so control goes to the Give
        // consent branch.
        if (consentGiven && (activity.consentVerified||bitmap != null)) {
                activity.otpDialog.dialog.dismiss();
                FirebaseEventTracker.getInstance().onAddPatientEvent();

                // Both consent paths below read activity.patientId, so the patient is saved first.
                activity.savePatient(true, true);

            if (activity.consentVerified){
                // Without a typed OTP no consent is saved here; the user is told to answer the
                // OTP instead.
                if (owner.consentText!=null) {
                    FirebaseEventTracker.getInstance().onOtpForConsent();
                    // The OTP goes in the first argument and the file path is left empty; the
                    // signature path below does the reverse.
                    activity.getPresenter().saveConsent(
                            owner.consentText,
                            "",
                            "",
                            activity.patientId);
                }else
                        activity.showMessage("OTP is sent to you, Please give consent using the same");
            } else {

            FirebaseEventTracker.getInstance().onSignatureForConsent();

            // Signature flow: store the signature image and schedule its upload
            User currentUser;
            Patient patient;


            currentUser = UserRepository.getInstance().findByAuthToken();
            patient = PatientRepository.getInstance().findById(activity.patientId);

            // Example: user remote id 7, patient code P12 and time 1000 give
            // patient_sign_7_P12_1000.jpg. The timestamp keeps names, and so job tags, distinct
            // across submissions.
            String fileName = "patient_sign_" + currentUser.getRemoteId() + "_" + patient.getCode() + "_"
                    + System.currentTimeMillis() + ".jpg";
            // The images path is joined to the name without a separator, so it must already end
            // with one.
            File imageFile = new File(AppStorage.getImagesPath() + fileName);


            OutputStream out = null;
            long patientConsentId;
            try {
                out = new FileOutputStream(imageFile);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                // The file is closed before the consent row is saved, so it is complete when its
                // path is recorded.
                out.close();
                // The returned consent id travels to the upload job in the extras as
                // receiver_data_patient_consent_id.
                patientConsentId = activity.getPresenter().saveConsent(
                        "",
                        AppStorage.getImagesPath() + fileName,
                        "",
                        activity.patientId);

                Bundle bundle = new Bundle();
                AppStorage.getImagesPath();
                bundle
                        .putString(
                                "upload_attribute_local_file_path",
                                AppStorage
                                        .getImagesPath()
                                        + fileName
                        );
                bundle
                        .putString(
                                "upload_attribute_module",
                                "add_patient_module"
                        );
                bundle
                        .putString(
                                "upload_attribute_fileName",
                                fileName
                        );
                bundle.putString("receiver_data_local_file_name", fileName);
                bundle
                        .putString("receiver_data_local_file_path",
                                AppStorage.getImagesPath() + fileName
                        );
                bundle.putString("receiver_data_module_type", "add_patient");
                bundle.putLong("receiver_data_patient_consent_id", patientConsentId);
                bundle.putLong("receiver_data_patient_id", activity.patientId);

                // Schedule the background upload of the signature image
                FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(BreathefreeApp.instance));
                Job.Builder jobBuilder = dispatcher.newJobBuilder();
                jobBuilder.setService(ImageUploadJob.class);
                // The tag contains the unique file name, so each submission is its own job. With
                // replaceCurrent false, an existing job with the same tag would be kept rather
                // than replaced.
                jobBuilder.setTag("ImageUploadJob-" + fileName);
                // One-off job on any network, kept across device reboots, due between 0 and 60
                // seconds once eligible, and retried with exponential backoff.
                jobBuilder.setConstraints(Constraint.ON_ANY_NETWORK);
                jobBuilder.setLifetime(Lifetime.FOREVER);
                jobBuilder.setTrigger(Trigger.executionWindow(0, 60));
                jobBuilder.setExtras(bundle);
                jobBuilder.setReplaceCurrent(false);
                jobBuilder.setRecurring(false);
                jobBuilder.setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL);
                dispatcher.schedule(jobBuilder.build());
            } catch (Exception e) {
                // Any exception from writing, saving consent or scheduling lands here; the user
                // sees no message.
                User user = UserRepository.getInstance().findByAuthToken();
                FirebaseCrashlytics.getInstance().setUserId(String.valueOf(user.getRemoteId()));
                FirebaseCrashlytics.getInstance()
                        .log("Media job failed to schedule for user: " + user.getRemoteId());
                FirebaseCrashlytics.getInstance()
                        .log("Scheduling failed for tag: ImageUploadJob-" + fileName);
                FirebaseCrashlytics.getInstance()
                        .recordException(e);
            } finally {
                try {
                    // out is null only if opening the file failed; errors while closing are just
                    // logged at debug level.
                    if (out != null) {
                        out.flush();
                        out.close();
                    }
                }catch (IOException e){
                        LogUtils.logDebug(ConsentPresenter.class.getName(), "Error while sending patient signature file");
                }

            }
            }
        } else if (!activity.isFinishing()) {
            // Reached when a box is unticked or there is neither OTP verification nor a signature;
            // no message is shown while the activity is finishing.
            activity.showMessage("Give consent");

        }
        // Re-enables the start button on every path that returns normally, including the
        // no-consent one.
        activity.otpDialog.startQuestionButton.setEnabled(true);

    }
}
