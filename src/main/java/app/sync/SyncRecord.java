package app.sync;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable receiver data of an S3 upload: module type, file name and path, and the patient
 * consent and patient ids.
 */
public class SyncRecord implements Parcelable {
    public static final Creator<SyncRecord> CREATOR = new Creator<SyncRecord>() {
        @Override
        public SyncRecord createFromParcel(Parcel source) {
            return new SyncRecord(source);
        }

        @Override
        public SyncRecord[] newArray(int size) {
            return new SyncRecord[size];
        }
    };
    public String moduleType;
    public String fileName;
    public Long patientConsentId;
    public String filePath;
    public Long patientId;

    public SyncRecord() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(moduleType);
        dest.writeString(fileName);
        // A nullable Long is written as a presence byte, 0 or 1, followed by the value only when
        // present; the reader must use exactly this order.
        if (patientConsentId == null)
            dest.writeByte((byte) 0);
        else {
            dest.writeByte((byte) 1);
            dest.writeLong(patientConsentId);
        }
        dest.writeString(filePath);
        if (patientId == null)
            dest.writeByte((byte) 0);
        else {
            dest.writeByte((byte) 1);
            dest.writeLong(patientId);
        }
    }

    /**
     * Reads the fields in the order writeToParcel wrote them; any change to one side must be
     * matched on the other.
     */
    public SyncRecord(Parcel in) {
        this.moduleType = in.readString();
        this.fileName = in.readString();
        // A zero byte means the id was null and no long follows; for example 1 then 5000 reads
        // back as patientConsentId 5000.
        if (in.readByte() == 0)
            this.patientConsentId = null;
        else
            this.patientConsentId = in.readLong();
        this.filePath = in.readString();
        if (in.readByte() == 0)
            this.patientId = null;
        else
            this.patientId = in.readLong();


    }
}
