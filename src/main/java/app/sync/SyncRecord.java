package app.sync;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder of a sync key, value, note and optional start and end times.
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
    public String key;
    public String value;
    public Long startTime;
    public String note;
    public Long endTime;

    public SyncRecord() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
        // A nullable Long is written as a presence byte, 0 or 1, followed by the value only when
        // present; the reader must use exactly this order.
        if (startTime == null)
            dest.writeByte((byte) 0);
        else {
            dest.writeByte((byte) 1);
            dest.writeLong(startTime);
        }
        dest.writeString(note);
        if (endTime == null)
            dest.writeByte((byte) 0);
        else {
            dest.writeByte((byte) 1);
            dest.writeLong(endTime);
        }
    }

    /**
     * Reads the fields in the order writeToParcel wrote them; any change to one side must be
     * matched on the other.
     */
    public SyncRecord(Parcel in) {
        this.key = in.readString();
        this.value = in.readString();
        // A zero byte means the time was null and no long follows; for example 1 then 5000 reads
        // back as startTime 5000.
        if (in.readByte() == 0)
            this.startTime = null;
        else
            this.startTime = in.readLong();
        this.note = in.readString();
        if (in.readByte() == 0)
            this.endTime = null;
        else
            this.endTime = in.readLong();


    }
}
