/*
 * Carries four AWS settings between Android components as a Parcelable. writeToParcel writes the
 * four strings in one fixed order, and CREATOR reads them back through the constructor in that
 * same order, so the fields arrive unchanged.
 */
package app.sync;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder of the AWS access key id, secret key, S3 bucket and region read from Config.
 */
public class AwsKeyPair implements Parcelable {
    public static final Creator<AwsKeyPair> CREATOR = new Creator<AwsKeyPair>() {
        @Override
        public AwsKeyPair createFromParcel(Parcel source) {
            // Java evaluates the arguments left to right, so the reads must follow the write
            // order: access key id, secret key, bucket, region. All four are strings, so a
            // mismatch would not fail; it would silently swap the values.
            return new AwsKeyPair(source.readString(), source.readString(), source.readString(),
                    source.readString());
        }

        @Override
        public AwsKeyPair[] newArray(int size) {
            return new AwsKeyPair[size];
        }
    };
    public final String accessKeyId;
    public final String secretKey;
    public final String bucket;
    public final String region;

    public AwsKeyPair(String accessKeyId, String secretKey, String bucket, String region) {
        this.accessKeyId = accessKeyId;
        this.secretKey = secretKey;
        this.bucket = bucket;
        this.region = region;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accessKeyId);
        dest.writeString(secretKey);
        dest.writeString(bucket);
        dest.writeString(region);
    }
}
