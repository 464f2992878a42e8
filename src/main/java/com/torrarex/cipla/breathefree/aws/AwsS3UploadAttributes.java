/*
 * Passes an S3 transfer between Android components as a Parcelable. writeToParcel writes assetKey
 * and then objectKey, and CREATOR fills a new instance by reading the two strings back in that
 * same order.
 */
package com.torrarex.cipla.breathefree.aws;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable pair of an S3 transfer: the local file (assetKey) and the S3 object key (objectKey).
 */
public class AwsS3UploadAttributes implements Parcelable {
    public static final Creator<AwsS3UploadAttributes> CREATOR = new Creator<AwsS3UploadAttributes>() {
        @Override
        public AwsS3UploadAttributes createFromParcel(Parcel source) {
            AwsS3UploadAttributes attributes = new AwsS3UploadAttributes();
            // These reads must match the write order: assetKey first, then objectKey. Because both
            // are strings, reordering them would swap the values without any error.
            attributes.assetKey = source.readString();
            attributes.objectKey = source.readString();
            return attributes;
        }

        @Override
        public AwsS3UploadAttributes[] newArray(int size) {
            return new AwsS3UploadAttributes[size];
        }
    };
    public String assetKey;
    public String objectKey;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(assetKey);
        dest.writeString(objectKey);
    }
}
