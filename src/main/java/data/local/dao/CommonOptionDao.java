/*
 * Maps CommonOption objects to and from rows of the COMMON_OPTION table, and can create that
 * table. The column order in Properties, the CREATE TABLE text, the 1-based bind indexes and the
 * 0-based cursor offsets all follow positions 0 to 6, so a change to one must be made in all of
 * them. Primitive fields (active, version, order) are always bound and are NOT NULL columns.
 * Nullable fields are bound only when set and rely on clearBindings to become NULL. After an
 * insert, the SQLite row id is written back as the entity's id.
 */
package data.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torrarex.cipla.breathefree.data.local.model.CommonOption;

import app.dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;

/**
 * DAO for table "COMMON_OPTION".
 */
public class CommonOptionDao extends AbstractDao<CommonOption, Long> {

    public static final String TABLENAME = "COMMON_OPTION";

    /**
     * Properties of entity CommonOption.
     */
    public static class Properties {
        /**
         * Position 0 is the key column _id; the other six positions run in the same order as the
         * table's columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RemoteId = new Property(1, Long.class, "remoteId", false, "REMOTE_ID");
        public final static Property Active = new Property(2, boolean.class, "active", false, "ACTIVE");
        public final static Property Version = new Property(3, int.class, "version", false, "VERSION");
        public final static Property Key = new Property(4, String.class, "key", false, "KEY");
        public final static Property Value = new Property(5, String.class, "value", false, "VALUE");
        public final static Property Order = new Property(6, int.class, "order", false, "ORDER");
    }


    public CommonOptionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public Long getKey(CommonOption entity){
        return entity != null ? entity.getId() : null;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public void bindValues(DatabaseStatement stmt, CommonOption object) {
        CommonOption entity = (CommonOption) object;
        // Resets all seven parameters to NULL, so a skipped null key or value is stored as NULL
        // rather than kept from an earlier bind.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindLong(2, remoteId);
        }
        // The boolean is stored as 1 or 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(3, entity.getActive() ? 1L: 0L);
        stmt.bindLong(4, entity.getVersion());
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(5, key);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(6, value);
        }
        // order is a primitive int, so it is always bound, which the NOT NULL ORDER column needs.
        stmt.bindLong(7, entity.getOrder());
    }

    @Override
    public void bindValues(SQLiteStatement stmt, CommonOption object) {
        // Same binding for the platform statement type; its indexes must match the
        // DatabaseStatement overload.
        CommonOption entity = (CommonOption) object;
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
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(5, key);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(6, value);
        }
        stmt.bindLong(7, entity.getOrder());
    }

    @Override
    public CommonOption readEntity(Cursor cursor, int offset) {
        // Builds a new entity from seven columns starting at offset. Only id, remoteId, key and
        // value are checked for NULL, because only those fields can hold null.
        CommonOption entity = new CommonOption(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // remoteId
            cursor.getShort(offset + 2) != 0, // active
            cursor.getInt(offset + 3), // version
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // key
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // value
            cursor.getInt(offset + 6) // order
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CommonOption object, int offset) {
        // Refills an existing entity in place with the same column reading as the constructor form
        // above.
        CommonOption entity = (CommonOption) object;
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRemoteId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setActive(cursor.getShort(offset + 2) != 0);
        entity.setVersion(cursor.getInt(offset + 3));
        entity.setKey(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setValue(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOrder(cursor.getInt(offset + 6));
     }
    
    @Override
    public Long updateKeyAfterInsert(CommonOption entity, long rowId) {
        // _id is declared INTEGER PRIMARY KEY, which in SQLite is the row id itself, so the
        // returned rowId is the stored key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /** Creates the underlying database table. */
    public static void createCommonOptionTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a second call does nothing; with false, it fails because the
        // table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every name is quoted because KEY, VALUE and ORDER clash with SQL keywords. AUTOINCREMENT
        // keeps SQLite from reusing the id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"REMOTE_ID\" INTEGER," + // 1: remoteId
                "\"ACTIVE\" INTEGER NOT NULL ," + // 2: active
                "\"VERSION\" INTEGER NOT NULL ," + // 3: version
                "\"KEY\" TEXT," + // 4: key
                "\"VALUE\" TEXT," + // 5: value
                "\"ORDER\" INTEGER NOT NULL );"); // 6: order
    }

    @Override
    public boolean hasKey(CommonOption entity) {
        // Treats an entity as keyed only once its id is set, such as after updateKeyAfterInsert.
        return entity.getId() != null;
    }

}
