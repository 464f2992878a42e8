/*
 * Moves Speciality objects to and from rows of the SPECIALITY table for the AbstractDao base
 * class. bindValues fills a statement's six parameters from an entity, skipping null boxed and
 * String fields so they stay NULL. readKey and the two readEntity methods read the same six
 * columns from a cursor starting at a given offset. updateKeyAfterInsert then copies the row id
 * assigned on insert into the entity. The Property positions are the single source of column order
 * for all of these.
 */
package data.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torrarex.cipla.breathefree.data.local.model.Speciality;

import app.dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SPECIALITY".
 * Doctors' specialities, as received from the server.
 */
public class SpecialityDao extends AbstractDao<Speciality, Long> {

    /**
     * Table whose six columns are the Properties below.
     */
    public static final String TABLENAME = "SPECIALITY";

    /**
     * Properties of entity Speciality.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Position n is bound as parameter n + 1 and read from cursor column offset + n; Id is the
         * only primary key, column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RemoteId = new Property(1, Long.class, "remoteId", false, "REMOTE_ID");
        /**
         * Boolean kept as an integer, written 1 or 0.
         */
        public final static Property Active = new Property(2, boolean.class, "active", false, "ACTIVE");
        /**
         * Primitive int, so it has no null form on the entity side.
         */
        public final static Property Version = new Property(3, int.class, "version", false, "VERSION");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Code = new Property(5, String.class, "code", false, "CODE");
    }

    /**
     * Gives the table config and session to the base class.
     */
    public SpecialityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Speciality entity) {
        // Required before binding, because the statement is reused and skipped null fields would
        // otherwise keep the previous entity's values.
        stmt.clearBindings();

        // When id is null parameter 1 stays NULL and the database assigns the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindLong(2, remoteId);
        }
        // true binds 1 and false binds 0.
        stmt.bindLong(3, entity.getActive() ? 1L: 0L);
        // Bound on every call, with no null check, because version is an int.
        stmt.bindLong(4, entity.getVersion());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(6, code);
        }
    }

    /**
     * Copy of the DatabaseStatement binding for an Android SQLiteStatement; the two must stay the
     * same.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Speciality entity) {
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

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(6, code);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id is at the entity's first column; NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Speciality readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset + 5 in Property order; with offset 1, version is column 4
        // and code column 6. Nullable columns pass through isNull so NULL becomes null, and active
        // is true for any non-zero value.
        Speciality entity = new Speciality( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // remoteId
            cursor.getShort(offset + 2) != 0, // active
            cursor.getInt(offset + 3), // version
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // code
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Speciality entity, int offset) {
        // Fills an existing instance from the row, overwriting all six fields.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRemoteId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setActive(cursor.getShort(offset + 2) != 0);
        entity.setVersion(cursor.getInt(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }

    @Override
    protected final Long updateKeyAfterInsert(Speciality entity, long rowId) {
        // Sets the entity's id to the inserted row id and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Speciality entity) {
        // A null entity gives a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Speciality entity) {
        // A null entity throws NullPointerException; a null id means the entity was never
        // inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class Speciality objects may be changed in place, which the key update
        // and refilling readEntity do.
        return true;
    }

}
