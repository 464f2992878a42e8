/*
 * Maps User objects to and from rows of the USER table for greenDAO's AbstractDao, covering twenty
 * columns. Reads go from a Cursor through readKey or one of the two readEntity methods. Writes go
 * through one of the two bindValues methods into a prepared statement. Every one of these methods
 * uses the same fixed column order defined in Properties, so positions must agree everywhere. The
 * single geographyListConverter instance is shared by reads and writes, turning the geographies
 * list into one text column and back. After an insert, updateKeyAfterInsert copies the new row id
 * into the entity, and getKey and hasKey read it from there.
 */
package data.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torrarex.cipla.breathefree.data.local.model.Geography;
import com.torrarex.cipla.breathefree.data.local.model.User;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.converter.GeographyListDocumentConverter;

import app.dao.DaoSession;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO class for {@link User} model
 * API for interacting with USER table
 */
public class UserDao extends AbstractDao<User, Long> {

    /**
     * Table name handed to greenDAO, where it is used to build the SQL statements for this DAO.
     */
    public static final String TABLENAME = "USER";

    // Converts the geographies list to and from its database string
    public final GeographyListDocumentConverter geographyListConverter = new GeographyListDocumentConverter();


    /**
     * Only forwards the config and session to AbstractDao, which holds the table metadata and the
     * owning session.
     */
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Each property's first argument is its column ordinal and must match the cursor offsets read
     * in both readEntity methods. Statement bind indexes are one higher because SQLite parameters
     * are 1-based, e.g. Geographies is ordinal 19, read at offset + 19 and bound at index 20.
     */
    public static class Properties {
        /**
         * The true flag marks this as the primary key, stored in the "_id" column; readKey and
         * getKey both work on this column alone.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RemoteId = new Property(1, Long.class, "remoteId", false, "REMOTE_ID");
        /**
         * Booleans have no SQLite type, so active and quicklyAddedBuddy are stored as integers:
         * bindValues writes 1 or 0, and readEntity treats any non-zero value as true.
         */
        public final static Property Active = new Property(2, boolean.class, "active", false, "ACTIVE");
        public final static Property Version = new Property(3, int.class, "version", false, "VERSION");
        public final static Property Username = new Property(4, String.class, "username", false, "USERNAME");
        public final static Property FirstName = new Property(5, String.class, "firstName", false, "FIRST_NAME");
        public final static Property MiddleName = new Property(6, String.class, "middleName", false, "MIDDLE_NAME");
        public final static Property LastName = new Property(7, String.class, "lastName", false, "LAST_NAME");
        public final static Property Email = new Property(8, String.class, "email", false, "EMAIL");
        public final static Property ProfilePic = new Property(9, String.class, "profilePic", false, "PROFILE_PIC");
        public final static Property AuthToken = new Property(10, String.class, "authToken", false, "AUTH_TOKEN");
        public final static Property RefreshToken = new Property(11, String.class, "refreshToken", false, "REFRESH_TOKEN");
        public final static Property SyncToken = new Property(12, String.class, "syncToken", false, "SYNC_TOKEN");
        public final static Property Code = new Property(13, String.class, "code", false, "CODE");
        public final static Property Type = new Property(14, String.class, "type", false, "TYPE");
        public final static Property Gender = new Property(15, String.class, "gender", false, "GENDER");
        public final static Property ContactNo = new Property(16, String.class, "contactNo", false, "CONTACT_NO");
        /**
         * BirthDate is a primitive long, so unlike the Long and String columns it is always bound
         * and never written as NULL by this DAO.
         */
        public final static Property BirthDate = new Property(17, long.class, "birthDate", false, "BIRTH_DATE");
        public final static Property QuicklyAddedBuddy = new Property(18, boolean.class, "quicklyAddedBuddy", false, "QUICKLY_ADDED_BUDDY");
        /**
         * Declared as String even though the entity holds a List of Geography, because the column
         * stores the converter's text form of that list.
         */
        public final static Property Geographies = new Property(19, String.class, "geographies", false, "GEOGRAPHIES");
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at the given offset, without building an entity; a NULL id
        // comes back as null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Arguments are passed by position to the User constructor, so their order must match its
        // parameters as well as the column ordinals; swapping two String columns such as firstName
        // (5) and lastName (7) would still compile but would load each value into the wrong field.
        User entity = new User(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // remoteId
                cursor.getShort(offset + 2) != 0, // active
                cursor.getInt(offset + 3), // version
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // username
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // firstName
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // middleName
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // lastName
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // email
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // profilePic
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // authToken
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // refreshToken
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // syncToken
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // code
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // type
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // gender
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // contactNo
                cursor.getLong(offset + 17), // birthDate
                cursor.getShort(offset + 18) != 0, // quicklyAddedBuddy
                cursor.isNull(offset + 19) ? null : this.geographyListConverter.convertToEntityProperty(cursor.getString(offset + 19)) // geographies
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, User obj, int offset) {
        // The cast has no effect, because obj is already typed as User.
        User entity = (User) obj;
        // Same column order and null handling as readEntity, but fills an existing entity in place
        // instead of building a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRemoteId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setActive(cursor.getShort(offset + 2) != 0);
        entity.setVersion(cursor.getInt(offset + 3));
        entity.setUsername(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFirstName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMiddleName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLastName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEmail(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setProfilePic(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAuthToken(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRefreshToken(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSyncToken(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCode(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setType(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setGender(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setContactNo(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // BirthDate and the two boolean columns skip the isNull check, because their fields are
        // primitives and cannot hold null.
        entity.setBirthDate(cursor.getLong(offset + 17));
        entity.setQuicklyAddedBuddy(cursor.getShort(offset + 18) != 0);
        // The converter runs only when the column holds a value, so a NULL column gives a null
        // list rather than passing null into the converter.
        entity.setGeographies(cursor.isNull(offset + 19) ? null : this.geographyListConverter.convertToEntityProperty(cursor.getString(offset + 19)));
    }

    /**
     * Called after an insert with the row id SQLite returns; storing it as the entity id lets
     * later getKey and hasKey calls see the row as persisted.
     */
    @Override
    public Long updateKeyAfterInsert(User obj, long rowId) {
        ((User) obj).setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(User obj) {
        User entity = (User) obj;
        // A null entity yields a null key instead of throwing, unlike hasKey, which dereferences
        // the entity directly.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true fits the in-place readEntity, which refreshes an existing User through
        // its setters rather than replacing it.
        return true;
    }

    @Override
    public void bindValues(DatabaseStatement stmt, User obj) {
        User entity = (User) obj;
        // The statement may be reused for several entities, and each null field below skips its
        // bind. Clearing first makes every skipped parameter NULL, so a field left empty on this
        // entity is never filled with the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so the row is written without a caller-chosen key;
        // updateKeyAfterInsert then records the id SQLite reports.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindLong(2, remoteId);
        }
        // Bind indexes run one above the Properties ordinals: active is ordinal 2 and is bound at
        // index 3, written as 1L for true and 0L for false.
        stmt.bindLong(3, entity.getActive() ? 1L : 0L);
        // The int version is widened to long, because the statement only binds integers as long.
        stmt.bindLong(4, entity.getVersion());

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(5, username);
        }

        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(6, firstName);
        }

        String middleName = entity.getMiddleName();
        if (middleName != null) {
            stmt.bindString(7, middleName);
        }

        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(8, lastName);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(9, email);
        }

        String profilePic = entity.getProfilePic();
        if (profilePic != null) {
            stmt.bindString(10, profilePic);
        }

        String authToken = entity.getAuthToken();
        if (authToken != null) {
            stmt.bindString(11, authToken);
        }

        String refreshToken = entity.getRefreshToken();
        if (refreshToken != null) {
            stmt.bindString(12, refreshToken);
        }

        String syncToken = entity.getSyncToken();
        if (syncToken != null) {
            stmt.bindString(13, syncToken);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(14, code);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(15, type);
        }

        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(16, gender);
        }

        String contactNo = entity.getContactNo();
        if (contactNo != null) {
            stmt.bindString(17, contactNo);
        }
        // Always bound, so the zero default of the primitive is stored as 0 rather than NULL.
        stmt.bindLong(18, entity.getBirthDate());
        stmt.bindLong(19, entity.isQuicklyAddedBuddy() ? 1L : 0L);

        // A null list leaves index 20 NULL after clearBindings, which readEntity turns back into a
        // null list; a non-null list is stored as the converter's string.
        List<Geography> geographies = entity.getGeographies();
        if (geographies != null) {
            stmt.bindString(20, geographyListConverter.convertToDatabaseValue(geographies));
        }
    }

    @Override
    public void bindValues(SQLiteStatement stmt, User obj) {
        // Same cast as in the other overload. This method has to stay index-for-index identical to
        // the DatabaseStatement version, because each overload can be the one used for writing.
        User entity = (User) obj;
        // Same reason as in the DatabaseStatement bindValues: null fields skip their bind, so stale
        // values from the previous row must be wiped here or they would leak into this row.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindLong(2, remoteId);
        }
        // The same 1/0 boolean encoding and version widening as the other overload, at the same
        // indexes 3 and 4.
        stmt.bindLong(3, entity.getActive() ? 1L : 0L);
        stmt.bindLong(4, entity.getVersion());

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(5, username);
        }

        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(6, firstName);
        }

        String middleName = entity.getMiddleName();
        if (middleName != null) {
            stmt.bindString(7, middleName);
        }

        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(8, lastName);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(9, email);
        }

        String profilePic = entity.getProfilePic();
        if (profilePic != null) {
            stmt.bindString(10, profilePic);
        }

        String authToken = entity.getAuthToken();
        if (authToken != null) {
            stmt.bindString(11, authToken);
        }

        String refreshToken = entity.getRefreshToken();
        if (refreshToken != null) {
            stmt.bindString(12, refreshToken);
        }

        String syncToken = entity.getSyncToken();
        if (syncToken != null) {
            stmt.bindString(13, syncToken);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(14, code);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(15, type);
        }

        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(16, gender);
        }

        String contactNo = entity.getContactNo();
        if (contactNo != null) {
            stmt.bindString(17, contactNo);
        }
        // BirthDate and quicklyAddedBuddy are bound at 18 and 19 whatever their values, matching
        // ordinals 17 and 18.
        stmt.bindLong(18, entity.getBirthDate());
        stmt.bindLong(19, entity.isQuicklyAddedBuddy() ? 1L : 0L);

        List<Geography> geographies = entity.getGeographies();
        // Serialized through the same converter instance that both readEntity methods use to read
        // it back, so both directions share one format.
        if (geographies != null) {
            stmt.bindString(20, geographyListConverter.convertToDatabaseValue(geographies));
        }
    }

    @Override
    public boolean hasKey(User entity) {
        // Only a non-null id counts as having a key; an entity whose id was never set or returned
        // by an insert reports false.
        return entity.getId() != null;
    }

}
