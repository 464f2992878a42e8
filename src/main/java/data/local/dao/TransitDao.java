/*
 * Maps Transit entities, trips with a from and a to location, to rows of the TRANSIT table for
 * greenDAO's AbstractDao. Property n of Properties is bound to statement parameter n + 1 and read
 * from cursor column offset + n. The property list, both bindValues overloads and both readEntity
 * methods must therefore change together. All eleven columns hold plain values and need no
 * converters. The row id is the key, and updateKeyAfterInsert writes it back after an insert.
 */
package data.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torrarex.cipla.breathefree.data.local.model.Transit;

import app.dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TRANSIT".
 * Trips entered as a day's work.
 */
public class TransitDao extends AbstractDao<Transit, Long> {

    public static final String TABLENAME = "TRANSIT";

    /**
     * Properties of entity Transit.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id, ordinal 0 in column _id, is the only primary key. The ordinals run from 0 to 10 with
         * no gaps, which bindValues' parameters 1 to 11 and readEntity's offsets 0 to 10 rely on.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RemoteId = new Property(1, Long.class, "remoteId", false, "REMOTE_ID");
        public final static Property Active = new Property(2, boolean.class, "active", false, "ACTIVE");
        public final static Property Version = new Property(3, int.class, "version", false, "VERSION");
        public final static Property Date = new Property(4, Long.class, "date", false, "DATE");
        public final static Property WorkType = new Property(5, String.class, "workType", false, "WORK_TYPE");
        /**
         * The trip's two endpoints are separate text columns at ordinals 6 and 7, so they bind as
         * parameters 7 and 8.
         */
        public final static Property FromLocation = new Property(6, String.class, "fromLocation", false, "FROM_LOCATION");
        public final static Property ToLocation = new Property(7, String.class, "toLocation", false, "TO_LOCATION");
        public final static Property Comments = new Property(8, String.class, "comments", false, "COMMENTS");
        public final static Property Duration = new Property(9, String.class, "duration", false, "DURATION");
        public final static Property StartDate = new Property(10, Long.class, "startDate", false, "START_DATE");
    }

    /**
     * Hands the configuration and the owning session to AbstractDao, which prepares the statements
     * bound below.
     */
    public TransitDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Used with greenDAO's DatabaseStatement. The SQLiteStatement overload after it binds the same
     * eleven parameters and must be kept identical.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Transit entity) {
        // Cleared because statements are reused: each parameter that a null check skips must go in
        // as NULL, not as the previous trip's value.
        stmt.clearBindings();

        // With no id, the key parameter stays NULL on insert and the database assigns the row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindLong(2, remoteId);
        }
        // Active is stored as 1 or 0, and version, a primitive, is always bound; every other field
        // is skipped when it is null.
        stmt.bindLong(3, entity.getActive() ? 1L: 0L);
        stmt.bindLong(4, entity.getVersion());

        Long date = entity.getDate();
        if (date != null) {
            stmt.bindLong(5, date);
        }

        String workType = entity.getWorkType();
        if (workType != null) {
            stmt.bindString(6, workType);
        }

        String fromLocation = entity.getFromLocation();
        if (fromLocation != null) {
            stmt.bindString(7, fromLocation);
        }

        String toLocation = entity.getToLocation();
        if (toLocation != null) {
            stmt.bindString(8, toLocation);
        }

        String comments = entity.getComments();
        if (comments != null) {
            stmt.bindString(9, comments);
        }

        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(10, duration);
        }

        // Start date is a Long, as date is, so both are stored as integers; a null leaves
        // parameter 11 as NULL.
        Long startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindLong(11, startDate);
        }
    }

    /**
     * Mirror of the DatabaseStatement overload, for the platform's SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Transit entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindLong(2, remoteId);
        }
        stmt.bindLong(3, entity.getActive() ? 1L: 0L);
        stmt.bindLong(4, entity.getVersion());

        Long date = entity.getDate();
        if (date != null) {
            stmt.bindLong(5, date);
        }

        String workType = entity.getWorkType();
        if (workType != null) {
            stmt.bindString(6, workType);
        }

        String fromLocation = entity.getFromLocation();
        if (fromLocation != null) {
            stmt.bindString(7, fromLocation);
        }

        String toLocation = entity.getToLocation();
        if (toLocation != null) {
            stmt.bindString(8, toLocation);
        }

        String comments = entity.getComments();
        if (comments != null) {
            stmt.bindString(9, comments);
        }

        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(10, duration);
        }

        Long startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindLong(11, startDate);
        }
    }

    /**
     * Reads the key from the first column of this entity's block; NULL gives null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Creates a Transit from columns offset through offset + 10 in Properties order; with offset
     * 11, for example, the start date comes from column 21.
     */
    @Override
    public Transit readEntity(Cursor cursor, int offset) {
        Transit entity = new Transit( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // remoteId
            cursor.getShort(offset + 2) != 0, // active
            cursor.getInt(offset + 3), // version
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // date
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // workType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // fromLocation
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // toLocation
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // comments
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // duration
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10) // startDate
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the same columns, the id included. A NULL
     * column sets the field to null rather than leaving the old value.
     */
    @Override
    public void readEntity(Cursor cursor, Transit entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRemoteId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        // Any nonzero stored value reads as active.
        entity.setActive(cursor.getShort(offset + 2) != 0);
        entity.setVersion(cursor.getInt(offset + 3));
        entity.setDate(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setWorkType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFromLocation(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setToLocation(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setComments(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDuration(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStartDate(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
     }

    /**
     * Stores the row id of a fresh insert in the entity and returns it as the key, so row 7
     * becomes id 7.
     */
    @Override
    protected final Long updateKeyAfterInsert(Transit entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Null for a null entity and also for one that has not been inserted.
     */
    @Override
    public Long getKey(Transit entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once an id is set, either by an insert or by loading a row.
     */
    @Override
    public boolean hasKey(Transit entity) {
        return entity.getId() != null;
    }

    /**
     * Lets the base class set the key and the field values on existing entity objects, after an
     * insert and on reload.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
