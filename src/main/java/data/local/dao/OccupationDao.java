package data.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torrarex.cipla.breathefree.data.local.model.Occupation;

import app.dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "OCCUPATION".
 */
public class OccupationDao extends AbstractDao<Occupation, Long> {

    /**
     * Table name used in SQL for this DAO; renaming it without renaming the table makes every
     * statement miss the table.
     */
    public static final String TABLENAME = "OCCUPATION";

    /**
     * Properties of entity Occupation.
     */
    public static class Properties {
        /**
         * The first argument is the column's position in a row; both readEntity methods and readKey
         * read "offset + position", and both bindValues methods bind at "position + 1", so
         * reordering these entries also means reordering the reads and binds.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RemoteId = new Property(1, Long.class, "remoteId", false, "REMOTE_ID");
        /**
         * Stored as an integer: bindValues binds 1 for true and 0 for false, and readEntity reads
         * any nonzero value back as true.
         */
        public final static Property Active = new Property(2, boolean.class, "active", false, "ACTIVE");
        public final static Property Version = new Property(3, int.class, "version", false, "VERSION");
        public final static Property OccupationName = new Property(4, String.class, "occupationName", false, "OCCUPATION_NAME");
        public final static Property Code = new Property(5, String.class, "code", false, "CODE");
        public final static Property OccupationOrder = new Property(6, int.class, "occupationOrder", false, "OCCUPATION_ORDER");
    }

    /**
     * The db and session are handed straight to the superclass; this class keeps no state of its
     * own.
     */
    public OccupationDao(DaoConfig db, DaoSession session) {
        super(db, session);
    }

    // Rows of this table may be updated.
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    // Reads the primary key of the row starting at offset.
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Null is returned for a row with no id, so the caller gets no key instead of a 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    // Builds a new entity from the row starting at offset.
    @Override
    public Occupation readEntity(Cursor cursor, int offset) {
        // Argument order must match the Occupation constructor; id, remoteId, occupationName and
        // code may come back null, but active, version and occupationOrder always get a value.
        Occupation entity = new Occupation( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // remoteId
                cursor.getShort(offset + 2) != 0, // active
                cursor.getInt(offset + 3), // version
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // occupationName
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // code
                cursor.getInt(offset + 6) // occupationOrder
        );
        return entity;
    }

    // Fills an existing entity from the row starting at offset.
    @Override
    public void readEntity(Cursor cursor, Occupation object, int offset) {
        Occupation entity = (Occupation) object;
        // Every field is overwritten, so stale values on the reused entity never survive a reload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRemoteId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setActive(cursor.getShort(offset + 2) != 0);
        entity.setVersion(cursor.getInt(offset + 3));
        entity.setOccupationName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // A null occupationOrder column yields 0 here, because getInt has no null form.
        entity.setOccupationOrder(cursor.getInt(offset + 6));
    }

    // Stores the generated row id on the entity after insert.
    @Override
    public Long updateKeyAfterInsert(Occupation object, long rowId) {
        ((Occupation) object).setId(rowId);
        // The rowId is returned boxed as the key, matching what getKey reports for this entity.
        return rowId;
    }

    // Returns the entity's primary key, or null for no entity.
    @Override
    public Long getKey(Occupation object) {
        Occupation entity = (Occupation) object;
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    // Binds the entity's columns to the statement.
    @Override
    public void bindValues(SQLiteStatement stmt, Occupation object) {
        Occupation entity = (Occupation) object;
        // Clearing first matters because null fields are skipped below; without it a reused
        // statement would keep the previous entity's value in that slot.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indices are one-based, so column 0 binds at 1; a null id leaves the slot
            // unbound, which SQLite treats as NULL.
            stmt.bindLong(1, id);
        }
 
        Long remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindLong(2, remoteId);
        }
        // Booleans are stored as 1 or 0, matching the "!= 0" read in both readEntity methods.
        stmt.bindLong(3, entity.getActive() ? 1L: 0L);
        stmt.bindLong(4, entity.getVersion());
 
        String occupationName = entity.getOccupationName();
        if (occupationName != null) {
            stmt.bindString(5, occupationName);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(6, code);
        }
        stmt.bindLong(7, entity.getOccupationOrder());
    }

    // Binds the entity's columns to the statement.
    @Override
    public void bindValues(DatabaseStatement stmt, Occupation object) {
        Occupation entity = (Occupation) object;
        // Same clearing rule as the SQLiteStatement bindValues, applied to the wrapped statement
        // type.
        stmt.clearBindings();
 
        // Same bind order and null skipping as the SQLiteStatement bindValues; the two methods must
        // be kept in step.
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
 
        String occupationName = entity.getOccupationName();
        if (occupationName != null) {
            stmt.bindString(5, occupationName);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(6, code);
        }
        stmt.bindLong(7, entity.getOccupationOrder());
    }

    @Override
    public boolean hasKey(Occupation entity) {
        return entity.getId() != null;
    }

}
