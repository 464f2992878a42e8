/*
 * Maps Geography objects to the six columns of the GEOGRAPHY table for greenDAO. Rows are read
 * through readKey and the two readEntity methods and written through the two bindValues methods.
 * Here active sits at ordinal 1 and remoteId at ordinal 2, the reverse of their order in the other
 * DAOs in these files, so offsets must be checked when copying code between them. Unlike the
 * Doctor and BeltaVia DAOs, this DAO keeps no session field and does not override attachEntity.
 */
package data.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torrarex.cipla.breathefree.data.local.model.Geography;

import app.dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GEOGRAPHY".
*/
public class GeographyDao extends AbstractDao<Geography, Long> {

    public static final String TABLENAME = "GEOGRAPHY";

    /**
     * Properties of entity Geography.
    */
    public static class Properties {
        /**
         * The offsets and bind indexes below follow these ordinals: column n is read at offset+n
         * and bound at parameter n+1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Active = new Property(1, boolean.class, "active", false, "ACTIVE");
        public final static Property RemoteId = new Property(2, Long.class, "remoteId", false, "REMOTE_ID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Code = new Property(4, String.class, "code", false, "CODE");
        public final static Property Type = new Property(5, String.class, "type", false, "TYPE");
    }


    /**
     * The session is passed only to the base class; no field here keeps it.
     */
    public GeographyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public Long updateKeyAfterInsert(Geography entity, long rowId) {
        // Stores the new row id in the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Geography entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Geography readEntity(Cursor cursor, int offset) {
        // active is read at offset+1 and remoteId at offset+2, matching ordinals 1 and 2; name,
        // code and type stay null when their column is NULL.
        Geography entity = new Geography( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getShort(offset + 1) != 0, // active
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // remoteId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // code
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // type
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Geography entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0)); // id
        entity.setActive(cursor.getShort(offset + 1) != 0); // active
        entity.setRemoteId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2)); // remoteId
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3)); // name
        entity.setCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4)); // code
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5)); // type
     }
    
    @Override
    public void bindValues(DatabaseStatement stmt, Geography entity) {
        // Clearing the bindings first makes any null field below come out as NULL rather than as a
        // value left over from an earlier row.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // active is bound as 1 or 0 at parameter 2, before remoteId at parameter 3.
        stmt.bindLong(2, entity.getActive() ? 1L: 0L);
 
        Long remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindLong(3, remoteId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(5, code);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }
    }

    @Override
    public void bindValues(SQLiteStatement stmt, Geography entity) {
        // Binds the same values as the DatabaseStatement overload above, but for Android's
        // SQLiteStatement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getActive() ? 1L: 0L);
 
        Long remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindLong(3, remoteId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(5, code);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }
    }

    @Override
    public boolean hasKey(Geography entity) {
        // A null id marks an entity that has no row yet.
        return entity.getId() != null;
    }

}
