/*
 * Exposes the access key id and secret key of one AwsKeyPair to the AWS SDK through
 * AWSCredentials, reading the pair's fields on each call; the service argument is not stored.
 */
package app.s3.transfer;

import com.amazonaws.auth.AWSCredentials;
import com.torrarex.cipla.breathefree.service.AwsS3FileUploadService;

import app.sync.AwsKeyPair;

public class S3UploadCredentials implements AWSCredentials {
    public final AwsKeyPair keys;

    public S3UploadCredentials(final AwsS3FileUploadService uploadService, final AwsKeyPair keys) {
        this.keys = keys;
    }

    @Override
    public String getAWSAccessKeyId() {
        return this.keys.accessKeyId;
    }

    @Override
    public String getAWSSecretKey() {
        return this.keys.secretKey;
    }
}
