/*
 * Maps Location objects to the seven columns of the LOCATION table for greenDAO. Properties sets
 * the ordinals, readKey and readEntity read column offset+ordinal, and bindValues binds parameter
 * ordinal+1. The columns start with the same id, remoteId, active and version prefix as the Doctor
 * DAO, followed by locationName, pincode and code as nullable strings. After an insert, the row id
 * is stored back in the entity; this DAO keeps no session.
 */
package data.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torrarex.cipla.breathefree.data.local.model.Location;

import app.dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOCATION".
*/
public class LocationDao extends AbstractDao<Location, Long> {

    public static final String TABLENAME = "LOCATION";

    /**
     * Properties of entity Location.
    */
    public static class Properties {
        /**
         * id at ordinal 0 is the _id primary key; the other ordinals fix the cursor offsets and
         * bind positions used below.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RemoteId = new Property(1, Long.class, "remoteId", false, "REMOTE_ID");
        public final static Property Active = new Property(2, boolean.class, "active", false, "ACTIVE");
        public final static Property Version = new Property(3, int.class, "version", false, "VERSION");
        public final static Property LocationName = new Property(4, String.class, "locationName", false, "LOCATION_NAME");
        /**
         * pincode is a String column that is bound with bindString and read with getString, so it
         * is stored as text rather than as a number.
         */
        public final static Property Pincode = new Property(5, String.class, "pincode", false, "PINCODE");
        public final static Property Code = new Property(6, String.class, "code", false, "CODE");
    }


    public LocationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public Long updateKeyAfterInsert(Location entity, long rowId) {
        // Puts the row id from the insert into the entity, so hasKey returns true afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Location entity) {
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
        // For example, with offset 0 the key comes from column 0, and a NULL there returns null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Location readEntity(Cursor cursor, int offset) {
        // version at offset+3 is a primitive int read directly, while the three string columns at
        // offsets 4 to 6 stay null when their column is NULL.
        Location entity = new Location( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // remoteId
            cursor.getShort(offset + 2) != 0, // active
            cursor.getInt(offset + 3), // version
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // locationName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pincode
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // code
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Location entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0)); // id
        entity.setRemoteId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1)); // remoteId
        entity.setActive(cursor.getShort(offset + 2) != 0); // active
        entity.setVersion(cursor.getInt(offset + 3)); // version
        entity.setLocationName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4)); // locationName
        entity.setPincode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5)); // pincode
        entity.setCode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6)); // code
     }
    
    @Override
    public void bindValues(DatabaseStatement stmt, Location entity) {
        // The bindings are cleared because a null string below is skipped rather than bound, which
        // leaves that parameter NULL instead of holding an earlier row's value.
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
        // version is bound at parameter 4, the index after active. For example, a Location with
        // pincode null and a non-null code leaves parameter 6 unbound and binds parameter 7.
        stmt.bindLong(4, entity.getVersion());
 
        String locationName = entity.getLocationName();
        if (locationName != null) {
            stmt.bindString(5, locationName);
        }
 
        String pincode = entity.getPincode();
        if (pincode != null) {
            stmt.bindString(6, pincode);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(7, code);
        }
    }

    @Override
    public void bindValues(SQLiteStatement stmt, Location entity) {
        // Mirrors the overload above for Android's SQLiteStatement, using identical indexes.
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
 
        String locationName = entity.getLocationName();
        if (locationName != null) {
            stmt.bindString(5, locationName);
        }
 
        String pincode = entity.getPincode();
        if (pincode != null) {
            stmt.bindString(6, pincode);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(7, code);
        }
    }

    @Override
    public boolean hasKey(Location entity) {
        // Returns true when id is set, either from a loaded row or from updateKeyAfterInsert.
        return entity.getId() != null;
    }

}
