/*
 * greenDAO DAO that maps Chemist to the 15-column CHEMIST table, with the same bind and read
 * scheme as the other generated DAOs. It also supports a deep load: getSelectDeep builds, and
 * caches, a SELECT that left-joins CHEMIST_TYPE, LOCATION and GEOGRAPHY. loadCurrentDeep reads the
 * chemist's columns and then each joined block at the next offset, and loadDeep adds a primary-key
 * WHERE clause and expects at most one row. attachEntity gives each attached chemist the shared
 * DaoSession.
 */
package data.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torrarex.cipla.breathefree.data.local.model.Chemist;
import com.torrarex.cipla.breathefree.data.local.model.ChemistType;
import com.torrarex.cipla.breathefree.data.local.model.Geography;
import com.torrarex.cipla.breathefree.data.local.model.Location;

import org.greenrobot.greendao.internal.SqlUtils;

import app.dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CHEMIST".
 * Chemists with their type, location and geography (GEO_ID).
 */
public class ChemistDao extends AbstractDao<Chemist, Long> {

    public static final String TABLENAME = "CHEMIST";

    /**
     * Properties of entity Chemist.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals give the bind index minus one and the cursor offset. They must keep the order
         * used in bindValues and readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RemoteId = new Property(1, Long.class, "remoteId", false, "REMOTE_ID");
        public final static Property Active = new Property(2, boolean.class, "active", false, "ACTIVE");
        public final static Property Version = new Property(3, int.class, "version", false, "VERSION");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Code = new Property(5, String.class, "code", false, "CODE");
        public final static Property ContactPersonName = new Property(6, String.class, "contactPersonName", false, "CONTACT_PERSON_NAME");
        public final static Property ContactNumber = new Property(7, String.class, "contactNumber", false, "CONTACT_NUMBER");
        public final static Property EmailId = new Property(8, String.class, "emailId", false, "EMAIL_ID");
        public final static Property AddressLineOne = new Property(9, String.class, "addressLineOne", false, "ADDRESS_LINE_ONE");
        public final static Property AddressLineTwo = new Property(10, String.class, "addressLineTwo", false, "ADDRESS_LINE_TWO");
        /**
         * chemistTypeId is a primitive long, so it is never null and is always bound. locationId
         * and geoId are Long and may be NULL.
         */
        public final static Property ChemistTypeId = new Property(11, long.class, "chemistTypeId", false, "CHEMIST_TYPE_ID");
        public final static Property LocationId = new Property(12, Long.class, "locationId", false, "LOCATION_ID");
        public final static Property GeoId = new Property(13, Long.class, "geoId", false, "GEO_ID");
        public final static Property QuicklyAdded = new Property(14, boolean.class, "quicklyAdded", false, "QUICKLY_ADDED");
    }


    /**
     * The session is needed by attachEntity and to reach the chemistTypeDao, locationDao and
     * geographyDao used by the deep query.
     */
    private DaoSession daoSession;

    public ChemistDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Chemist entity) {
        // The statement may be reused, so clearing keeps a null field from inheriting the previous
        // chemist's value.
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
        // version is an int and is always bound. A NULL column would read back as 0.
        stmt.bindLong(4, entity.getVersion());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(6, code);
        }

        String contactPersonName = entity.getContactPersonName();
        if (contactPersonName != null) {
            stmt.bindString(7, contactPersonName);
        }

        String contactNumber = entity.getContactNumber();
        if (contactNumber != null) {
            stmt.bindString(8, contactNumber);
        }

        String emailId = entity.getEmailId();
        if (emailId != null) {
            stmt.bindString(9, emailId);
        }

        String addressLineOne = entity.getAddressLineOne();
        if (addressLineOne != null) {
            stmt.bindString(10, addressLineOne);
        }

        String addressLineTwo = entity.getAddressLineTwo();
        if (addressLineTwo != null) {
            stmt.bindString(11, addressLineTwo);
        }
        // Always bound, since the field is primitive. A chemist with no type set writes its
        // default value rather than NULL.
        stmt.bindLong(12, entity.getChemistTypeId());

        Long locationId = entity.getLocationId();
        if (locationId != null) {
            stmt.bindLong(13, locationId);
        }

        Long geoId = entity.getGeoId();
        if (geoId != null) {
            stmt.bindLong(14, geoId);
        }
        // Stored as 1 or 0 and read back as true for any non-zero value.
        stmt.bindLong(15, entity.getQuicklyAdded() ? 1L: 0L);
    }

    /**
     * Same binding for the platform SQLiteStatement; both overloads must write the same columns in
     * the same order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Chemist entity) {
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

        String contactPersonName = entity.getContactPersonName();
        if (contactPersonName != null) {
            stmt.bindString(7, contactPersonName);
        }

        String contactNumber = entity.getContactNumber();
        if (contactNumber != null) {
            stmt.bindString(8, contactNumber);
        }

        String emailId = entity.getEmailId();
        if (emailId != null) {
            stmt.bindString(9, emailId);
        }

        String addressLineOne = entity.getAddressLineOne();
        if (addressLineOne != null) {
            stmt.bindString(10, addressLineOne);
        }

        String addressLineTwo = entity.getAddressLineTwo();
        if (addressLineTwo != null) {
            stmt.bindString(11, addressLineTwo);
        }
        stmt.bindLong(12, entity.getChemistTypeId());

        Long locationId = entity.getLocationId();
        if (locationId != null) {
            stmt.bindLong(13, locationId);
        }

        Long geoId = entity.getGeoId();
        if (geoId != null) {
            stmt.bindLong(14, geoId);
        }
        stmt.bindLong(15, entity.getQuicklyAdded() ? 1L: 0L);
    }

    @Override
    protected final void attachEntity(Chemist entity) {
        // super.attachEntity handles greenDAO's own bookkeeping for the entity. The session is set
        // afterwards so that every chemist loaded or inserted through this DAO carries it.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Null when _id is NULL; otherwise the row id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Chemist readEntity(Cursor cursor, int offset) {
        // The arguments follow the Chemist constructor's parameter order. offset is 0 for a plain
        // query and is also 0 for the chemist block of the deep query.
        Chemist entity = new Chemist( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // remoteId
            cursor.getShort(offset + 2) != 0, // active
            cursor.getInt(offset + 3), // version
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // code
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // contactPersonName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // contactNumber
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // emailId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // addressLineOne
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // addressLineTwo
            cursor.getLong(offset + 11), // chemistTypeId
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // locationId
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // geoId
            cursor.getShort(offset + 14) != 0 // quicklyAdded
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Chemist entity, int offset) {
        // Refreshes an existing chemist in place from the row, using the same positions and null
        // rules as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRemoteId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setActive(cursor.getShort(offset + 2) != 0);
        entity.setVersion(cursor.getInt(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setContactPersonName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setContactNumber(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEmailId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAddressLineOne(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAddressLineTwo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setChemistTypeId(cursor.getLong(offset + 11));
        entity.setLocationId(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setGeoId(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setQuicklyAdded(cursor.getShort(offset + 14) != 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(Chemist entity, long rowId) {
        // Writing the new row id back means later updates, deletes and attachEntity calls work on
        // the right row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Chemist entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Chemist entity) {
        // False for a chemist that was never inserted or loaded.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows greenDAO to update and refresh Chemist rows.
        return true;
    }

    /**
     * Cached text of the deep SELECT, built on the first deep load and reused afterwards.
     */
    private String selectDeep;

    /** The chemist's columns, then those of its type, location and geography, joined on their ids. */
    protected String getSelectDeep() {
        // The SQL depends only on the fixed column lists of the four DAOs, so it is built once.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Chemist columns use alias T and come first. The type, location and geography columns
            // follow under T0, T1 and T2, and this order sets the offsets that loadCurrentDeep
            // reads.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.chemistTypeDao.getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.locationDao.getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.geographyDao.getAllColumns());
            builder.append(" FROM CHEMIST T");
            // LEFT JOINs keep the chemist even when a related row is missing; that block's columns
            // then come back NULL.
            builder.append(" LEFT JOIN CHEMIST_TYPE T0 ON T.\"CHEMIST_TYPE_ID\"=T0.\"_id\"");
            builder.append(" LEFT JOIN LOCATION T1 ON T.\"LOCATION_ID\"=T1.\"_id\"");
            builder.append(" LEFT JOIN GEOGRAPHY T2 ON T.\"GEO_ID\"=T2.\"_id\"");
            // The trailing space separates the FROM clause from the "WHERE " appended by loadDeep.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    protected Chemist loadCurrentDeep(Cursor cursor, boolean lock) {
        // Reads the chemist from offset 0. With lock set, greenDAO's identity scope is used under
        // its lock, so an already cached chemist object may be returned.
        Chemist entity = loadCurrent(cursor, 0, lock);
        // The first related block starts just after the chemist's own columns; with 15 chemist
        // columns, the type block starts at offset 15.
        int offset = getAllColumns().length;

        // loadCurrentOther returns null when the joined key columns are NULL, meaning no matching
        // type row was found.
        ChemistType chemistType = loadCurrentOther(daoSession.chemistTypeDao, cursor, offset);
        // The type is set only when one was found, while location and geography below are set even
        // when null, which clears any earlier value.
        if (chemistType != null) {
            entity.setChemistType(chemistType);
        }
        // Each offset step uses the related DAO's column count, in the same order as the SELECT.
        // Reordering either one would read the wrong columns.
        offset += daoSession.chemistTypeDao.getAllColumns().length;

        Location location = loadCurrentOther(daoSession.locationDao, cursor, offset);
        entity.setLocation(location);
        offset += daoSession.locationDao.getAllColumns().length;

        Geography geography = loadCurrentOther(daoSession.geographyDao, cursor, offset);
        entity.setGeography(geography);

        return entity;
    }

    /** Loads one chemist with its type, location and geography in a single query; null if none. */
    public Chemist loadDeep(Long key) {
        // Throws if the entity does not have exactly one primary-key column, since the WHERE
        // clause below binds a single key.
        assertSinglePk();
        if (key == null) {
            // A null key returns null without running a query.
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends an equality test on T's primary key with a ? placeholder, bound from keyArray.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();

        String[] keyArray = new String[] { key.toString() };
        // The key is passed as a string argument instead of being placed in the SQL text.
        Cursor cursor = db.rawQuery(sql, keyArray);

        try {
            // An empty cursor means no chemist has this id, so the result is null.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                // More than one row for a single primary key is treated as an error rather than
                // silently taking the first.
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true, so the loaded chemist goes through the identity scope under its lock.
            return loadCurrentDeep(cursor, true);
        } finally {
            // Runs on return and on throw alike, so the cursor is always closed.
            cursor.close();
        }
    }

}
