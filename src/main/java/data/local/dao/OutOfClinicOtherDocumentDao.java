/*
 * Persists OutOfClinicOtherDocument records through greenDAO in a seven-column table holding five
 * optional text fields and a required attendee count. bindValues copies an entity into statement
 * slots in column order. readEntity and readKey rebuild objects or keys from cursor columns at a
 * given offset, and updateKeyAfterInsert records the row id SQLite assigns. Unlike the bridge DAOs
 * beside it, this one keeps no session reference and does not override attachEntity. The
 * createTable text, the bind slots, the cursor offsets and the Property ordinals all share one
 * column order.
 */
package data.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torrarex.cipla.breathefree.data.local.model.OutOfClinicOtherDocument;

import app.dao.DaoSession;

import app.util.LayoutUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

public class OutOfClinicOtherDocumentDao extends AbstractDao<OutOfClinicOtherDocument, Long> {
    /**
     * Has to equal the quoted name inside the createTable statement.
     */
    public static final String TABLENAME = "OUT_OF_CLINIC_OTHER_DOCUMENT";

    public OutOfClinicOtherDocumentDao(DaoConfig config, DaoSession daoSession) {

        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // TOTAL_ATTENDEE is the one column declared NOT NULL, matching the primitive long field;
        // the five TEXT columns map to nullable Strings.
        LayoutUtils.execSql("CREATE TABLE ", ifNotExists ? "IF NOT EXISTS " : "",
                "\"OUT_OF_CLINIC_OTHER_DOCUMENT\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"ACTIVITY_TYPE\" TEXT,\"THERAPY_NAME\" TEXT,\"ACTIVITY_WITH_TYPE\" TEXT,\"ACTIVITY_WITH_NAME\" TEXT,\"TOTAL_ATTENDEE\" INTEGER NOT NULL ,\"DESCRIPTION\" TEXT);",
                db);
    }

    /** Stores the inserted row id as the entity's id. */
    @Override
    public Long updateKeyAfterInsert(OutOfClinicOtherDocument entity, long rowId) {
        // After an insert with a null id, SQLite's AUTOINCREMENT value lands here, so later
        // updates and hasKey see it.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Slots run from 1 to 7 as ordinal plus one; for example, TotalAttendee, ordinal 5, binds at
     * slot 6.
     */
    @Override
    public void bindValues(SQLiteStatement stmt, OutOfClinicOtherDocument object) {
        OutOfClinicOtherDocument entity = (OutOfClinicOtherDocument) object;

        // Ensures that each String left null below ends up as NULL in the row, rather than as text
        // bound on an earlier use of the statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String activityType = entity.getActivityType();
        if (activityType != null) {
            stmt.bindString(2, activityType);
        }
 
        String therapyName = entity.getTherapyName();
        if (therapyName != null) {
            stmt.bindString(3, therapyName);
        }
 
        String activityWithType = entity.getActivityWithType();
        if (activityWithType != null) {
            stmt.bindString(4, activityWithType);
        }
 
        String activityWithName = entity.getActivityWithName();
        if (activityWithName != null) {
            stmt.bindString(5, activityWithName);
        }
        // totalAttendee is a primitive long, so it is bound every time, with 0 included.
        stmt.bindLong(6, entity.getTotalAttendee());
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(7, description);
        }
    }

    /**
     * Same slot order as the SQLiteStatement version, written against greenDAO's
     * DatabaseStatement; both need the same edits.
     */
    @Override
    public void bindValues(DatabaseStatement stmt, OutOfClinicOtherDocument object) {
        OutOfClinicOtherDocument entity = (OutOfClinicOtherDocument) object;

        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String activityType = entity.getActivityType();
        if (activityType != null) {
            stmt.bindString(2, activityType);
        }
 
        String therapyName = entity.getTherapyName();
        if (therapyName != null) {
            stmt.bindString(3, therapyName);
        }
 
        String activityWithType = entity.getActivityWithType();
        if (activityWithType != null) {
            stmt.bindString(4, activityWithType);
        }
 
        String activityWithName = entity.getActivityWithName();
        if (activityWithName != null) {
            stmt.bindString(5, activityWithName);
        }
        stmt.bindLong(6, entity.getTotalAttendee());
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(7, description);
        }
    }
 
    @Override
    public Long getKey(OutOfClinicOtherDocument entity){
        OutOfClinicOtherDocument mEntity = (OutOfClinicOtherDocument) entity;
        // A null entity gives a null key; hasKey below has no such guard.
        if(entity != null) {
            return mEntity.getId();
        } else {
            return null;
        }
 
    }

    @Override 
    public OutOfClinicOtherDocument readEntity(Cursor cursor, int offset) {

        // Reads columns offset through offset + 6; with offset 2, description comes from column 8.
        // Text columns are isNull-checked so that NULL stays a null String, while totalAttendee is
        // read directly because its column cannot be NULL.
        OutOfClinicOtherDocument entity = new OutOfClinicOtherDocument( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // activityType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // therapyName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // activityWithType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // activityWithName
            cursor.getLong(offset + 5), // totalAttendee
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // description
        );

        return entity;
    }

    @Override 
    public void readEntity(Cursor cursor, OutOfClinicOtherDocument mEntity, int offset) {

        // Writes the same seven columns into an existing object through its setters instead of
        // constructing a new one.
        OutOfClinicOtherDocument entity = (OutOfClinicOtherDocument) mEntity;
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setActivityType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTherapyName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setActivityWithType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setActivityWithName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTotalAttendee(cursor.getLong(offset + 5));
        entity.setDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override 
    public Long readKey(Cursor cursor, int offset){
        // Returns the _id at offset alone, or null if that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override 
    public final boolean isEntityUpdateable() {
        // Always true, declaring the entity mutable to greenDAO.
        return true;
    }

    /**
     * Ordinals 0 to 6 match the column positions; TotalAttendee is declared with long.class
     * because the field is primitive.
     */
    public static class Properties {

public static final Property Id = new Property(0, Long.class, "id", true, "_id");

public static final Property ActivityType = new Property(1, String.class, "activityType", false, "ACTIVITY_TYPE");

public static final Property TherapyName = new Property(2, String.class, "therapyName", false, "THERAPY_NAME");

public static final Property ActivityWithType = new Property(3, String.class, "activityWithType", false, "ACTIVITY_WITH_TYPE");

public static final Property ActivityWithName = new Property(4, String.class, "activityWithName", false, "ACTIVITY_WITH_NAME");

public static final Property TotalAttendee = new Property(5, long.class, "totalAttendee", false, "TOTAL_ATTENDEE");

public static final Property Description = new Property(6, String.class, "description", false, "DESCRIPTION");}

    @Override
    public boolean hasKey(OutOfClinicOtherDocument entity) {
        // Dereferences the entity without a null check, and returns false until an id has been
        // assigned.
        return entity.getId() != null;
    }

}
