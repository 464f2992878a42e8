/*
 * Uploads the zip built earlier in the chain to an Amazon S3 bucket, using credentials, bucket and
 * region from a parcelable in the Bundle. It returns a Boolean, true only when putObject
 * completes. A missing file or a failed upload yields false, and only missing credentials throw.
 */
package renneren;

import android.os.Bundle;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.regions.RegionUtils;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.torrarex.cipla.breathefree.data.local.model.User;

import app.sync.AwsKeyPair;
import app.data.repository.UserRepository;
import task.NamedTask;

import java.io.File;

public class S3UploadTask extends NamedTask {
    public S3UploadTask() {
        super("zip-upload");
    }

    @Override
    public Object execute(Object input) {
        final Bundle bundle = (Bundle) input;
        boolean isUploaded = false;
        final String tempPath = bundle.getString("troubleshoot-zip-path");
        final String zipFileName = bundle.getString("zip-file-name");
        final String s3RequestModule = bundle.getString("s3-request-module");
        final String zipFilePathname = tempPath + zipFileName;

        // The task cannot continue without the parcelable credentials, so it throws here, before
        // any file is checked.
        AwsKeyPair s3UploadCredentials = bundle.getParcelable("s3-cred");
        if (s3UploadCredentials == null) {
            throw new IllegalStateException("Missing AwsS3UploadCredentials while performing s3 upload");
        }

        File userLogFile = new File(zipFilePathname);
        // If the zip is absent or is a directory, no upload is tried and the result stays false.
        if (userLogFile.exists() && userLogFile.isFile()) {
            // The object key is the module followed by the file name. For example, module "logs"
            // and file "a.zip" give "logs/a.zip".
            String keyName = String.format("%s/%s", s3RequestModule, zipFileName);
            try {
                BasicAWSCredentials awsCredentials = new BasicAWSCredentials(
                        s3UploadCredentials.accessKeyId, s3UploadCredentials.secretKey);

                PutObjectRequest putObjectRequest = new PutObjectRequest(s3UploadCredentials.bucket, keyName, userLogFile);
                AmazonS3Client s3Client = new AmazonS3Client(awsCredentials);
                // The region string from the credentials is resolved through RegionUtils before
                // the put.
                s3Client.setRegion(RegionUtils.getRegion(s3UploadCredentials.region));
                s3Client.putObject(putObjectRequest);
                isUploaded = true;
            } catch (Exception e) {
                // Upload failures are recorded in Crashlytics only when a user is found for the
                // auth token. In either case the exception is swallowed and false is returned.
                User user = UserRepository.getInstance().findByAuthToken();
                if (user != null) {
                    FirebaseCrashlytics.getInstance().setUserId(String.valueOf(user.getRemoteId()));
                    FirebaseCrashlytics.getInstance().log("S3 database file upload error for user: " + user.getRemoteId());
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }
        return isUploaded;
    }
}
