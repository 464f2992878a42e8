/*
 * Converts Media objects to and from rows of the MEDIA table for the AbstractDao base class.
 * createTable issues the CREATE TABLE statement for the six columns, and the rest of the class has
 * to match that layout. bindValues copies an entity's fields into a prepared statement's
 * parameters for inserts and updates. readKey and the two readEntity methods read the same columns
 * back from a cursor row. After an insert, updateKeyAfterInsert writes the assigned row id into
 * the entity, which getKey and hasKey then report.
 */
package data.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torrarex.cipla.breathefree.data.local.model.Media;

import app.dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MEDIA".
 * Media files of the counselling tools.
 */
public class MediaDao extends AbstractDao<Media, Long> {

    /**
     * Must equal the table name used inside createTable.
     */
    public static final String TABLENAME = "MEDIA";

    /**
     * Properties of entity Media.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property positions give the statement parameter (position + 1) and the cursor column
         * (offset + position) used below; Id maps to the primary key _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RemoteId = new Property(1, Long.class, "remoteId", false, "REMOTE_ID");
        /**
         * The only non-null column in the table; stored as 1 or 0.
         */
        public final static Property Active = new Property(2, boolean.class, "active", false, "ACTIVE");
        public final static Property Path = new Property(3, String.class, "path", false, "PATH");
        public final static Property MimeType = new Property(4, String.class, "mimeType", false, "MIME_TYPE");
        /**
         * A nullable Long held in an INTEGER column, so a missing size stays NULL instead of 0.
         */
        public final static Property Size = new Property(5, Long.class, "size", false, "SIZE");
    }


    /**
     * Hands the table config and session straight to the base class.
     */
    public MediaDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The string ends with a space so it joins cleanly before the table name; passing false
        // gives a plain CREATE TABLE, which SQLite rejects if MEDIA already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is an autoincrementing primary key; ACTIVE is NOT NULL, which bindValues satisfies
        // by always binding it, while the other columns accept the NULL that bindValues leaves for
        // null fields.
        db.execSQL("CREATE TABLE " + constraint + "\"MEDIA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"REMOTE_ID\" INTEGER," + // 1: remoteId
                "\"ACTIVE\" INTEGER NOT NULL ," + // 2: active
                "\"PATH\" TEXT," + // 3: path
                "\"MIME_TYPE\" TEXT," + // 4: mimeType
                "\"SIZE\" INTEGER);"); // 5: size
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Media entity) {
        // Clearing is needed because the statement is reused: a null path, for instance, binds
        // nothing and would otherwise keep the last entity's path.
        stmt.clearBindings();

        Long id = entity.getId();
        // Skipped for a new entity, so parameter 1 stays NULL and the autoincrement key is
        // assigned on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindLong(2, remoteId);
        }
        // The primitive boolean is always bound, as 1 or 0.
        stmt.bindLong(3, entity.getActive() ? 1L: 0L);

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(4, path);
        }

        String mimeType = entity.getMimeType();
        if (mimeType != null) {
            stmt.bindString(5, mimeType);
        }

        // size is checked for null like the other boxed fields; a 2048-byte file binds 2048 at
        // parameter 6.
        Long size = entity.getSize();
        if (size != null) {
            stmt.bindLong(6, size);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload parameter for parameter, but on an Android
     * SQLiteStatement; both must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Media entity) {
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

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(4, path);
        }

        String mimeType = entity.getMimeType();
        if (mimeType != null) {
            stmt.bindString(5, mimeType);
        }

        Long size = entity.getSize();
        if (size != null) {
            stmt.bindLong(6, size);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset + 0 holds _id; NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Media readEntity(Cursor cursor, int offset) {
        // Reads six columns starting at offset, in Property order; with offset 0, mimeType is
        // column 4. Each nullable column goes through isNull so a NULL becomes null, while active
        // maps any non-zero value to true.
        Media entity = new Media( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // remoteId
            cursor.getShort(offset + 2) != 0, // active
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // path
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mimeType
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // size
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Media entity, int offset) {
        // Refills an existing Media from the row instead of creating one, overwriting all six
        // fields.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRemoteId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setActive(cursor.getShort(offset + 2) != 0);
        entity.setPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMimeType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSize(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }

    @Override
    protected final Long updateKeyAfterInsert(Media entity, long rowId) {
        // Writes the new row id into the entity so later saves update that row, and returns it as
        // the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Media entity) {
        // Null-safe: a null entity gives a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Media entity) {
        // A null entity throws NullPointerException here; an unsaved entity with no id gives
        // false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Marks Media objects as mutable in place, which updateKeyAfterInsert and the refilling
        // readEntity depend on.
        return true;
    }

}
