package data.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torrarex.cipla.breathefree.data.local.model.Occupation;

import app.dao.DaoSession;

import k.a.a.a;
import k.a.a.d_2;
import k.a.a.e.c_2;

/**
 * DAO for table "OCCUPATION".
 */
public class OccupationDao extends a {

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
         * The first argument is the column's position in a row; t, u and v read "offset +
         * position", and d and e bind at "position + 1", so reordering these entries also means
         * reordering the reads and binds.
         */
        public final static d_2 Id = new d_2(0, Long.class, "id", true, "_id");
        public final static d_2 RemoteId = new d_2(1, Long.class, "remoteId", false, "REMOTE_ID");
        /**
         * Stored as an integer: d binds 1 for true and 0 for false, and t reads any nonzero value
         * back as true.
         */
        public final static d_2 Active = new d_2(2, boolean.class, "active", false, "ACTIVE");
        public final static d_2 Version = new d_2(3, int.class, "version", false, "VERSION");
        public final static d_2 OccupationName = new d_2(4, String.class, "occupationName", false, "OCCUPATION_NAME");
        public final static d_2 Code = new d_2(5, String.class, "code", false, "CODE");
        public final static d_2 OccupationOrder = new d_2(6, int.class, "occupationOrder", false, "OCCUPATION_ORDER");
    }

    /**
     * The db and session are handed straight to the superclass; this class keeps no state of its
     * own.
     */
    public OccupationDao(k.a.a.g.a db, DaoSession session) {
        super(db, session);
    }

    // Rows of this table may be updated.
    @Override
    public final boolean n() {
        return true;
    }

    // Reads the primary key of the row starting at offset.
    @Override
    public Object v(Cursor cursor, int offset) {
        // Null is returned for a row with no id, so the caller gets no key instead of a 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    // Builds a new entity from the row starting at offset.
    @Override
    public Object t(Cursor cursor, int offset) {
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
    public void u(Cursor cursor, Object object, int offset) {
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
    public Object A(Object object, long rowId) {
        ((Occupation) object).setId(rowId);
        // The rowId is returned boxed as the key, matching what j reports for this entity.
        return rowId;
    }

    // Returns the entity's primary key, or null for no entity.
    @Override
    public Object j(Object object) {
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
    public void d(SQLiteStatement stmt, Object object) {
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
        // Booleans are stored as 1 or 0, matching the "!= 0" read in t and u.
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
    public void e(c_2 stmt, Object object) {
        Occupation entity = (Occupation) object;
        // Same clearing rule as d, applied to the wrapped statement type.
        stmt.d();
 
        // Same bind order and null skipping as d; the two methods must be kept in step.
        Long id = entity.getId();
        if (id != null) {
            stmt.c(1, id);
        }
 
        Long remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.c(2, remoteId);
        }
        stmt.c(3, entity.getActive() ? 1L: 0L);
        stmt.c(4, entity.getVersion());
 
        String occupationName = entity.getOccupationName();
        if (occupationName != null) {
            stmt.a(5, occupationName);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.a(6, code);
        }
        stmt.c(7, entity.getOccupationOrder());
    }

}
