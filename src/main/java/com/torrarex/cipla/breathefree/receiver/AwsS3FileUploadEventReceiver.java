/*
 * Handles the broadcasts sent after an S3 upload, keyed to a SyncRecord that buildIntent places
 * under "s3_extra_key". For the "add_patient" module it first stores the returned S3 path on the
 * patient's consent, saves it and queues it for sync. Then, when the event type is 3 (failure), it
 * reschedules the image upload through FirebaseJobDispatcher for "add_patient" records and reports
 * the failure to Crashlytics for every module. The two steps are independent checks on the same
 * intent.
 */
package com.torrarex.cipla.breathefree.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.firebase.jobdispatcher.Constraint;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.Lifetime;
import com.firebase.jobdispatcher.RetryStrategy;
import com.firebase.jobdispatcher.Trigger;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.torrarex.cipla.breathefree.app.BreathefreeApp;
import com.torrarex.cipla.breathefree.data.local.model.PatientConsent;
import com.torrarex.cipla.breathefree.data.local.model.User;
import com.torrarex.cipla.breathefree.service.job.ImageUploadJob;
import com.torrarex.neebalsync.IncorrectDataException;

import app.sync.SyncRecord;
import app.data.repository.ConsentDao;
import app.data.repository.SyncQueue;
import app.data.repository.UserRepository;
import app.metrics.AppStorage;
import app.metrics.LogUtils;

public class AwsS3FileUploadEventReceiver extends BroadcastReceiver {

    public static final String TAG = AwsS3FileUploadEventReceiver.class.getSimpleName();

    /**
     * The intent carries only the event type and the record; "s3_file_key" is not set here, so a
     * sender that wants the consent updated must add it separately.
     */
    public static Intent buildIntent(int type, SyncRecord record) {
        Intent intent = new Intent();
        intent.setAction("aws-s3-upload-action");
        intent.putExtra("event_type", type);
        intent.putExtra("s3_extra_key", record);
        return intent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // now process the intent
        SyncRecord rec = intent.getParcelableExtra("s3_extra_key");
        if (rec != null) {
            // This check ignores case, but the retry branch below uses exact equals, so
            // "ADD_PATIENT" would update the consent without rescheduling.
            if (rec.moduleType.equalsIgnoreCase("add_patient")) {
                PatientConsent consent = ConsentDao.getInstance().findById(rec.patientConsentId);
                if (consent != null) {
                    // Without this extra, the consent is left unchanged and nothing is queued.
                    String s3Path = intent.getStringExtra("s3_file_key");
                    if (s3Path != null) {
                        consent.setSignatureMediaPath(s3Path);
                        consent.getSignatureMediaPath();
                        ConsentDao.getInstance().save(consent);
                        //also enqueue job to sync consent patient specific
                        try {
                            // A non-null but empty path is still saved on the consent, but it is
                            // not queued for sync.
                            if (consent.getSignatureMediaPath() != null && !consent.getSignatureMediaPath().isEmpty()) {
                                SyncQueue.enqueue(consent, "patientConsent");
                            }
                        } catch (IncorrectDataException e) {
                            // The consent stays saved with its new path even when queuing fails.
                            LogUtils.logError(TAG, "Failed to send patient consent", e);
                        }
                    }
                }
            }
        }
        // Event type 3 is the failure signal; -1 is the default when the extra is missing.
        if (intent.getIntExtra("event_type", -1) == 3 && rec != null) {
            if ("add_patient".equals(rec.moduleType)) {//retry of image uploadJob;
                String localFile = rec.fileName;
                try {
                    Bundle bundle = new Bundle();
                    AppStorage.getImagesPath();
                    // The same local path goes under both the upload_attribute_ and receiver_data_
                    // key groups, so the job finds it in each.
                    bundle.putString("upload_attribute_local_file_path", AppStorage.getImagesPath() + localFile);
                    bundle.putString("upload_attribute_module", "add_patient_module");
                    bundle.putString("upload_attribute_fileName", localFile);

                    bundle.putString("receiver_data_local_file_path", AppStorage.getImagesPath() + localFile);
                    bundle.putString("receiver_data_module_type", "add_patient");
                    bundle.putLong("receiver_data_patient_consent_id", rec.patientConsentId);
                    bundle.putLong("receiver_data_patient_id", rec.patientId);

                    FirebaseJobDispatcher breatheFreeJobDispatcher =
                            new FirebaseJobDispatcher(new GooglePlayDriver(BreathefreeApp.instance));
                    Job.Builder breatheFreeJobBuilder = breatheFreeJobDispatcher.newJobBuilder();
                    breatheFreeJobBuilder.setService(ImageUploadJob.class);
                    // The tag is built from the file name, so a retry for the same file reuses the
                    // same tag.
                    breatheFreeJobBuilder.setTag("ImageUploadJob-" + localFile);
                    breatheFreeJobBuilder.setConstraints(Constraint.ON_ANY_NETWORK);
                    breatheFreeJobBuilder.setLifetime(Lifetime.FOREVER);
                    // The job runs within 0 to 60 seconds once any network is available, and the
                    // FOREVER lifetime keeps it scheduled across device reboots.
                    breatheFreeJobBuilder.setTrigger(Trigger.executionWindow(0, 60));
                    breatheFreeJobBuilder.setExtras(bundle);
                    // With replaceCurrent false, a job already scheduled under this tag is kept,
                    // and the new one does not overwrite it.
                    breatheFreeJobBuilder.setReplaceCurrent(false);
                    breatheFreeJobBuilder.setRecurring(false);
                    breatheFreeJobBuilder.setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL);

                    breatheFreeJobDispatcher.schedule(breatheFreeJobBuilder.build());
                } catch (Exception e) {
                    // On a scheduling failure, the user id and the job tag are sent to Crashlytics
                    // along with the exception; execution then continues to the reports below.
                    User user = UserRepository.getInstance().findByAuthToken();
                    FirebaseCrashlytics.getInstance().setUserId(String.valueOf(user.getRemoteId()));
                    FirebaseCrashlytics.getInstance().log("Media job failed to Re-schedule for user: " + user.getRemoteId());
                    FirebaseCrashlytics.getInstance().log("Scheduling failed for tag: " + "ImageUploadJob-" + localFile);
                    FirebaseCrashlytics.getInstance().recordException(e);
                }

                // Runs whether or not the scheduling above succeeded, so Crashlytics gets the
                // upload failure report in both cases.
                User user = UserRepository.getInstance().findByAuthToken();
                FirebaseCrashlytics.getInstance().setUserId(String.valueOf(user.getRemoteId()));
                FirebaseCrashlytics.getInstance().log("AwsS3FileUploadService failed to upload file for user: " + user.getRemoteId());
                FirebaseCrashlytics.getInstance().log("failed file: " + rec.filePath);
                FirebaseCrashlytics.getInstance().log("failed module: " + rec.moduleType);
                FirebaseCrashlytics.getInstance().log("failed file is again rescheduled for upload job");
                FirebaseCrashlytics.getInstance().recordException(new RuntimeException("AwsS3FileUploadService failed to upload file"));
            } else {

                // Other modules get no retry; the failure is only reported with the user, file and
                // module.
                User user = UserRepository.getInstance().findByAuthToken();
                FirebaseCrashlytics.getInstance().setUserId(String.valueOf(user.getRemoteId()));
                FirebaseCrashlytics.getInstance().log("AwsS3FileUploadService failed to upload file for user: " + user.getRemoteId());
                FirebaseCrashlytics.getInstance().log("failed file: " + rec.filePath);
                FirebaseCrashlytics.getInstance().log("failed module: " + rec.moduleType);
                FirebaseCrashlytics.getInstance().recordException(new RuntimeException("AwsS3FileUploadService failed to upload file"));

            }
        }
    }
}
