/*
 * Holds one upload service reference in a final field that is set once by the constructor.
 */
package app.s3.transfer;

import com.torrarex.cipla.breathefree.service.AwsS3FileUploadService;

public final class UploadServiceHolder {

    public final AwsS3FileUploadService uploadService;

    public UploadServiceHolder (final AwsS3FileUploadService uploadService) {

        this.uploadService = uploadService;
    }
}
