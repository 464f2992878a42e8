/*
 * Rebuilds the upload target and the receiver's record from the job's extras, then starts the
 * upload service with both and the stored S3 config. The file name extra is used twice: as the
 * last part of the object key and as the receiver's file name. onStartJob returns false, so the
 * dispatcher counts the job as finished once the service is started. onStopJob returning false
 * asks for no retry.
 */
package com.torrarex.cipla.breathefree.service.job;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.torrarex.cipla.breathefree.aws.AwsS3UploadAttributes;
import com.torrarex.cipla.breathefree.service.AwsS3FileUploadService;

import app.data.repository.ConfigRepo;
import app.sync.SyncRecord;

/**
 * Hands the image named in the job extras to AwsS3FileUploadService, which uploads it under
 * "<module>/<fileName>"; its receiver reschedules this job when the upload fails.
 */
public class ImageUploadJob extends JobService {

    @Override
    public boolean onStartJob(JobParameters job) {
        Bundle extras = job.getExtras();
        String fileName = extras.getString("upload_attribute_fileName");

        AwsS3UploadAttributes attributes = new AwsS3UploadAttributes();
        attributes.assetKey = extras.getString("upload_attribute_local_file_path");
        // With module "spiro" and file "a.jpg" the key is "spiro/a.jpg"; a missing extra is
        // formatted as the text "null".
        attributes.objectKey = String.format("%s/%s", extras.getString("upload_attribute_module"), fileName);

        SyncRecord receiverData = new SyncRecord();
        receiverData.moduleType = extras.getString("receiver_data_module_type");
        receiverData.fileName = fileName;
        receiverData.filePath = extras.getString("receiver_data_local_file_path");
        receiverData.patientConsentId = extras.getLong("receiver_data_patient_consent_id");
        receiverData.patientId = extras.getLong("receiver_data_patient_id");

        Intent intent = AwsS3FileUploadService.createUploadIntent(this, attributes,
                ConfigRepo.getInstance().getS3Config(), receiverData);
        // From Android O a background app must use startForegroundService, and the service must
        // then call startForeground soon after.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        return false;
    }
}
