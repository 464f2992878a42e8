/*
 * Maps CounsellingCenter objects to and from rows of the eleven-column COUNSELLING_CENTER table,
 * keyed by a nullable Long id in "_id". Each field goes straight into its column with no
 * converter: nullable Long and String fields are left unbound when null and read back as null,
 * while active and version are bound each time. Unlike the activity DAO, this one keeps the
 * DaoSession it was built with and hands it to entities through attachEntity. Property ordinals,
 * bind positions (ordinal+1) and cursor indexes (offset+ordinal) must stay aligned whenever a
 * column is added or moved.
 */
package data.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torrarex.cipla.breathefree.data.local.model.CounsellingCenter;

import app.dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CounsellingCenterDao extends AbstractDao<CounsellingCenter, Long> {

    public static final String TABLENAME = "COUNSELLING_CENTER";

    /**
     * Ordinals 0 to 10 here correspond to bind positions 1 to 11 and cursor indexes offset+0 to
     * offset+10.
     */
    public static class Properties {

        public static final Property Id = new Property(0, Long.class, "id", true, "_id");

        public static final Property RemoteId = new Property(1, Long.class, "remoteId", false, "REMOTE_ID");

        public static final Property Active = new Property(2, boolean.class, "active", false, "ACTIVE");

        public static final Property Version = new Property(3, int.class, "version", false, "VERSION");

        public static final Property CenterName = new Property(4, String.class, "centerName", false, "CENTER_NAME");

        public static final Property CenterCode = new Property(5, String.class, "centerCode", false, "CENTER_CODE");

        public static final Property VenueRemoteId = new Property(6, Long.class, "venueRemoteId", false, "VENUE_REMOTE_ID");

        public static final Property VenueType = new Property(7, String.class, "venueType", false, "VENUE_TYPE");

        public static final Property DeviceUsed = new Property(8, String.class, "deviceUsed", false, "DEVICE_USED");

        /**
         * locationId and geographyId are the last two columns, bound at positions 10 and 11 and
         * read from offset+9 and offset+10.
         */
        public static final Property LocationId = new Property(9, Long.class, "locationId", false, "LOCATION_ID");

        public static final Property GeographyId = new Property(10, Long.class, "geographyId", false, "GEOGRAPHY_ID");
    }

    /**
     * Session given to the constructor, kept so attachEntity can pass it on to each entity it is
     * called with.
     */
    public DaoSession daoSession;

    public CounsellingCenterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // The base class receives the session too, but this DAO needs its own reference for
        // attachEntity.
        this.daoSession = daoSession;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public void bindValues(SQLiteStatement stmt, CounsellingCenter entity) {
        CounsellingCenter counsellingCenter = (CounsellingCenter) entity;
        // Without this, a column skipped for a null field would keep whatever the previous entity
        // bound into the reused statement.
        stmt.clearBindings();

        Long Id = counsellingCenter.getId();
        if (Id != null) {
            stmt.bindLong(1, Id.longValue());
        }

        Long RemoteId = counsellingCenter.getRemoteId();
        if (RemoteId != null) {
            stmt.bindLong(2, RemoteId.longValue());
        }
        // The boolean is written as 1 or 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(3, counsellingCenter.getActive() ? 1L: 0L);
        stmt.bindLong(4, counsellingCenter.getVersion());

        String CenterName = counsellingCenter.getCenterName();
        if (CenterName != null) {
            stmt.bindString(5, CenterName);
        }

        String CenterCode = counsellingCenter.getCenterCode();
        if (CenterCode != null) {
            stmt.bindString(6, CenterCode);
        }

        Long VenueRemoteId = counsellingCenter.getVenueRemoteId();
        if (VenueRemoteId != null) {
            stmt.bindLong(7, VenueRemoteId.longValue());
        }

        String VenueType = counsellingCenter.getVenueType();
        if (VenueType != null) {
            stmt.bindString(8, VenueType);
        }

        String DeviceUsed = counsellingCenter.getDeviceUsed();
        if (DeviceUsed != null) {
            stmt.bindString(9, DeviceUsed);
        }

        Long locationId = counsellingCenter.getLocationId();
        if (locationId != null) {
            // bindLong takes a primitive, so the Long is unboxed here; the null check above keeps
            // that unboxing from throwing.
            stmt.bindLong(10, locationId);
        }

        Long geographyId = counsellingCenter.getGeographyId();
        if (geographyId != null) {
            stmt.bindLong(11, geographyId);
        }
    }

    @Override
    public void bindValues(DatabaseStatement stmt, CounsellingCenter entity) {
        CounsellingCenter counsellingCenter = (CounsellingCenter) entity;
        stmt.clearBindings();

        Long Id = counsellingCenter.getId();
        if (Id != null) {
            stmt.bindLong(1, Id.longValue());
        }

        Long RemoteId = counsellingCenter.getRemoteId();
        if (RemoteId != null) {
            stmt.bindLong(2, RemoteId.longValue());
        }
        stmt.bindLong(3, counsellingCenter.getActive() ? 1L: 0L);
        stmt.bindLong(4, counsellingCenter.getVersion());

        String CenterName = counsellingCenter.getCenterName();
        if (CenterName != null) {
            stmt.bindString(5, CenterName);
        }

        String CenterCode = counsellingCenter.getCenterCode();
        if (CenterCode != null) {
            stmt.bindString(6, CenterCode);
        }

        Long VenueRemoteId = counsellingCenter.getVenueRemoteId();
        if (VenueRemoteId != null) {
            stmt.bindLong(7, VenueRemoteId.longValue());
        }

        String VenueType = counsellingCenter.getVenueType();
        if (VenueType != null) {
            stmt.bindString(8, VenueType);
        }

        String DeviceUsed = counsellingCenter.getDeviceUsed();
        if (DeviceUsed != null) {
            stmt.bindString(9, DeviceUsed);
        }

        Long locationId = counsellingCenter.getLocationId();
        if (locationId != null) {
            stmt.bindLong(10, locationId);
        }

        Long geographyId = counsellingCenter.getGeographyId();
        if (geographyId != null) {
            stmt.bindLong(11, geographyId);
        }
    }

    @Override
    public Long getKey(CounsellingCenter entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public CounsellingCenter readEntity(Cursor cursor, int offset) {
        CounsellingCenter entity = new CounsellingCenter(
                cursor.isNull(offset + 0) ? null: Long.valueOf(cursor.getLong(offset + 0)), // Id
                cursor.isNull(offset + 1) ? null: Long.valueOf(cursor.getLong(offset + 1)), // RemoteId
                cursor.getShort(offset + 2) != 0, // Active
                cursor.getInt(offset + 3), // Version
                cursor.isNull(offset + 4) ? null: cursor.getString(offset + 4), // CenterName
                cursor.isNull(offset + 5) ? null: cursor.getString(offset + 5), // CenterCode
                cursor.isNull(offset + 6) ? null: Long.valueOf(cursor.getLong(offset + 6)), // VenueRemoteId
                cursor.isNull(offset + 7) ? null: cursor.getString(offset + 7), // VenueType
                cursor.isNull(offset + 8) ? null: cursor.getString(offset + 8), // DeviceUsed
                cursor.isNull(offset + 9) ? null: Long.valueOf(cursor.getLong(offset + 9)), // locationId
                cursor.isNull(offset + 10) ? null: Long.valueOf(cursor.getLong(offset + 10)) // geographyId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CounsellingCenter entity, int offset) {
        CounsellingCenter counsellingCenter = (CounsellingCenter) entity;
        counsellingCenter.setId(cursor.isNull(offset + 0) ? null: Long.valueOf(cursor.getLong(offset + 0)));
        counsellingCenter.setRemoteId(cursor.isNull(offset + 1) ? null: Long.valueOf(cursor.getLong(offset + 1)));
        counsellingCenter.setActive(cursor.getShort(offset + 2) != 0);
        counsellingCenter.setVersion(cursor.getInt(offset + 3));
        counsellingCenter.setCenterName(cursor.isNull(offset + 4) ? null: cursor.getString(offset + 4));
        counsellingCenter.setCenterCode(cursor.isNull(offset + 5) ? null: cursor.getString(offset + 5));
        counsellingCenter.setVenueRemoteId(cursor.isNull(offset + 6) ? null: Long.valueOf(cursor.getLong(offset + 6)));
        counsellingCenter.setVenueType(cursor.isNull(offset + 7) ? null: cursor.getString(offset + 7));
        counsellingCenter.setDeviceUsed(cursor.isNull(offset + 8) ? null: cursor.getString(offset + 8));
        counsellingCenter.setLocationId(cursor.isNull(offset + 9) ? null: Long.valueOf(cursor.getLong(offset + 9)));
        counsellingCenter.setGeographyId(cursor.isNull(offset + 10) ? null: Long.valueOf(cursor.getLong(offset + 10)));
    }

    @Override
    public Long updateKeyAfterInsert(CounsellingCenter entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null: Long.valueOf(cursor.getLong(offset + 0));
    }

    @Override
    public void attachEntity(CounsellingCenter entity) {
        entity.__setDaoSession(daoSession);
    }

    @Override
    public boolean hasKey(CounsellingCenter entity) {
        return entity.getId() != null;
    }

}
