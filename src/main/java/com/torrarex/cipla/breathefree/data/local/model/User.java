/*
 * Holds an employee both as a table row and as an Android Parcelable, so the same object can be
 * stored locally and passed between components. Besides the profile fields, it carries the auth,
 * refresh and sync token strings and a list of Geography objects. getFullName builds a display
 * name from the three name parts, and isActive returns the same flag as getActive. writeToParcel
 * and the Parcel constructor must write and read the fields in the same order, because a Parcel
 * holds only values.
 */
package com.torrarex.cipla.breathefree.data.local.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * An employee: the educator who is logged in, and the colleagues and buddies who work with him.
 */
public class User implements TableEntity, Parcelable {

    /**
     * Boxed and nullable, like remoteId, so the Parcel code puts a presence byte before each of
     * them.
     */
    private Long id;
    private Long remoteId;
    private boolean active;
    private int version;
    private String username;
    private String firstName;
    private String middleName;
    private String lastName;
    private String email;
    private String profilePic;
    /**
     * The token strings are ordinary fields that writeToParcel writes like any other string, so
     * any component that receives the Parcel receives them too.
     */
    private String authToken;
    private String refreshToken;
    private String syncToken;
    private String code;
    private String type;
    private String gender;
    private String contactNo;
    /**
     * Primitive long, so an unset birth date reads as 0 rather than null; this class fixes no unit
     * for it.
     */
    private long birthDate;
    /**
     * Primitive flag, false for a new User().
     */
    private boolean quicklyAddedBuddy;
    /**
     * Written with writeTypedList and read back through Geography.CREATOR, so Geography must be
     * Parcelable and keep its own write and read order in step.
     */
    private List<Geography> geographies;

    /**
     * Takes all twenty fields in declaration order; the geographies list is stored as given, not
     * copied.
     */
    public User(Long id, Long remoteId, boolean active, int version, String username, String firstName, String middleName, String lastName, String email, String profilePic, String authToken, String refreshToken, String syncToken, String code, String type, String gender, String contactNo, long birthDate, boolean quicklyAddedBuddy, List<Geography> geographies) {
        this.id = id;
        this.remoteId = remoteId;
        this.active = active;
        this.version = version;
        this.username = username;
        this.firstName = firstName;
        this.middleName = middleName;
        this.lastName = lastName;
        this.email = email;
        this.profilePic = profilePic;
        this.authToken = authToken;
        this.refreshToken = refreshToken;
        this.syncToken = syncToken;
        this.code = code;
        this.type = type;
        this.gender = gender;
        this.contactNo = contactNo;
        this.birthDate = birthDate;
        this.quicklyAddedBuddy = quicklyAddedBuddy;
        this.geographies = geographies;
    }

    public User() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getRemoteId() {
        return this.remoteId;
    }

    public void setRemoteId(Long remoteId) {
        this.remoteId = remoteId;
    }

    public boolean getActive() {
        return this.active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getVersion() {
        return this.version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getUsername() {
        return this.username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getMiddleName() {
        return this.middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getLastName() {
        return this.lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getProfilePic() {
        return this.profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public String getAuthToken() {
        return this.authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public String getRefreshToken() {
        return this.refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getSyncToken() {
        return this.syncToken;
    }

    public void setSyncToken(String syncToken) {
        this.syncToken = syncToken;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGender() {
        return this.gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getContactNo() {
        return this.contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public long getBirthDate() {
        return this.birthDate;
    }

    public void setBirthDate(long birthDate) {
        this.birthDate = birthDate;
    }

    public boolean isQuicklyAddedBuddy() {
        return this.quicklyAddedBuddy;
    }

    public void setQuicklyAddedBuddy(boolean quicklyAddedBuddy) {
        this.quicklyAddedBuddy = quicklyAddedBuddy;
    }

    public List<Geography> getGeographies() {
        return this.geographies;
    }

    public void setGeographies(List<Geography> geographies) {
        this.geographies = geographies;
    }

    /** First, middle and last name, each that is given, joined with spaces. */
    public String getFullName() {
        // Example: first " X ", middle "  ", last "Y" gives "X Y", because the blank middle part
        // is skipped and the other parts are trimmed.
        StringBuilder fullName = new StringBuilder();
        for (String part : new String[]{firstName, middleName, lastName}) {
            // Blank parts count as missing, so a middle name made only of spaces adds no double
            // space.
            if (part != null && !part.trim().isEmpty()) {
                // A space goes in only between kept parts, so the result never starts or ends with
                // one.
                if (fullName.length() > 0) {
                    fullName.append(' ');
                }
                fullName.append(part.trim());
            }
        }
        // If all three parts are null or blank, the result is an empty string, not null.
        return fullName.toString();
    }

    /** The same as getActive(), under the name that Kotlin callers use for the property. */
    public boolean isActive() {
        return this.active;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeLong cannot carry null, so each nullable Long gets a 0 or 1 byte first, and the
        // reader takes the long only after a 1.
        if (this.id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.id);
        }
        if (this.remoteId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.remoteId);
        }
        // Each boolean travels as one byte: 1 for true, 0 for false.
        dest.writeByte(this.active ? (byte) 1 : (byte) 0);
        dest.writeInt(this.version);
        // writeString accepts null and readString returns it as null, so null names and tokens
        // come through unchanged.
        dest.writeString(this.username);
        dest.writeString(this.firstName);
        dest.writeString(this.middleName);
        dest.writeString(this.lastName);
        dest.writeString(this.email);
        dest.writeString(this.profilePic);
        dest.writeString(this.authToken);
        dest.writeString(this.refreshToken);
        dest.writeString(this.syncToken);
        dest.writeString(this.code);
        dest.writeString(this.type);
        dest.writeString(this.gender);
        dest.writeString(this.contactNo);
        // birthDate is primitive, so it is written directly, with no presence byte.
        dest.writeLong(this.birthDate);
        dest.writeByte(this.quicklyAddedBuddy ? (byte) 1 : (byte) 0);
        // A null list is written so that createTypedArrayList reads it back as null.
        dest.writeTypedList(this.geographies);
    }

    protected User(Parcel in) {
        // Reads in the same order writeToParcel writes; a field added to one method must be added
        // at the same spot in the other, or every later value is read from the wrong place.
        this.id = in.readByte() == 0 ? null : in.readLong();
        this.remoteId = in.readByte() == 0 ? null : in.readLong();
        this.active = in.readByte() != 0;
        this.version = in.readInt();
        this.username = in.readString();
        this.firstName = in.readString();
        this.middleName = in.readString();
        this.lastName = in.readString();
        this.email = in.readString();
        this.profilePic = in.readString();
        this.authToken = in.readString();
        this.refreshToken = in.readString();
        this.syncToken = in.readString();
        this.code = in.readString();
        this.type = in.readString();
        this.gender = in.readString();
        this.contactNo = in.readString();
        this.birthDate = in.readLong();
        this.quicklyAddedBuddy = in.readByte() != 0;
        // Builds a new ArrayList of Geography objects through Geography.CREATOR.
        this.geographies = in.createTypedArrayList(Geography.CREATOR);
    }

    /**
     * Android uses this to rebuild User objects and arrays from a Parcel; it calls the protected
     * Parcel constructor.
     */
    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
