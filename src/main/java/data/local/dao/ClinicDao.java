/*
 * Maps Clinic objects to and from rows of the CLINIC table for the greenDAO base class, which
 * calls these methods when it inserts, loads or refreshes rows. Properties fixes each field's
 * column position. Both bindValues overloads use that order as 1-based bind indexes, and both
 * readEntity methods use it as 0-based cursor offsets, so adding or moving a column means changing
 * all four together. The id is the key: it is filled from the row id after an insert, and hasKey
 * checks whether it is set. _queryDoctor_Clinics builds one query on first use and reuses it to
 * list the clinics whose DOCTOR_ID equals a given value.
 */
package data.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torrarex.cipla.breathefree.data.local.model.Clinic;

import app.dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * DAO for table "CLINIC".
 */
public class ClinicDao extends AbstractDao<Clinic, Long> {

    public static final String TABLENAME = "CLINIC";
    public DaoSession daoSession;
    /**
     * Null until the first call to _queryDoctor_Clinics builds it, then reused. Go through that
     * method, which takes a per-thread copy before setting the parameter.
     */
    public Query<Clinic> doctor_ClinicsQuery;


    /**
     * Properties of entity Clinic.
     */
    public static class Properties {
        /**
         * The first argument is the column position: bindValues binds it at position plus one, and
         * readEntity reads it at offset plus position. The fourth argument marks the primary key,
         * and only Id has it.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RemoteId = new Property(1, Long.class, "remoteId", false, "REMOTE_ID");
        public final static Property Active = new Property(2, boolean.class, "active", false, "ACTIVE");
        public final static Property Version = new Property(3, int.class, "version", false, "VERSION");
        public final static Property ClinicVenue = new Property(4, String.class, "clinicVenue", false, "CLINIC_VENUE");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        public final static Property DoctorId = new Property(6, Long.class, "doctorId", false, "DOCTOR_ID");
        public final static Property LocationId = new Property(7, Long.class, "locationId", false, "LOCATION_ID");
        public final static Property GeographyId = new Property(8, Long.class, "geographyId", false, "GEOGRAPHY_ID");
    }

    public ClinicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // Kept so that attachEntity can hand the same session to every Clinic it is given.
        this.daoSession = daoSession;
    }

    @Override
    public Long getKey(Clinic entity){
        // Returns null both for a null entity and for one whose id is not yet set, so the result
        // can't tell these apart.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row: with offset 0 the id is
        // column 0, with offset 9 it is column 9.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public void bindValues(DatabaseStatement stmt, Clinic object) {
        Clinic entity = (Clinic) object;
        // Clearing first resets every parameter to NULL. A null field skipped below is then stored
        // as NULL instead of keeping the previous entity's value on a reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindLong(2, remoteId);
        }
        // The boolean is stored as 1 or 0 in an integer column. readEntity reads it back
        // as "not zero".
        stmt.bindLong(3, entity.getActive() ? 1L: 0L);
        // version is a primitive int, so it is always bound, and 0 is stored as 0 rather than
        // NULL.
        stmt.bindLong(4, entity.getVersion());
 
        String clinicVenue = entity.getClinicVenue();
        if (clinicVenue != null) {
            stmt.bindString(5, clinicVenue);
        }
        // Unlike the other object fields, name is bound without a null check, so a Clinic must
        // have a non-null name here. The platform SQLiteStatement.bindString rejects null.
        stmt.bindString(6, entity.getName());
 
        Long doctorId = entity.getDoctorId();
        if (doctorId != null) {
            stmt.bindLong(7, doctorId);
        }
 
        Long locationId = entity.getLocationId();
        if (locationId != null) {
            stmt.bindLong(8, locationId);
        }
 
        Long geographyId = entity.getGeographyId();
        if (geographyId != null) {
            stmt.bindLong(9, geographyId);
        }
    }

    @Override
    public void bindValues(SQLiteStatement stmt, Clinic object) {
        Clinic entity = (Clinic) object;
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
 
        String clinicVenue = entity.getClinicVenue();
        if (clinicVenue != null) {
            stmt.bindString(5, clinicVenue);
        }
        stmt.bindString(6, entity.getName());
 
        Long doctorId = entity.getDoctorId();
        if (doctorId != null) {
            stmt.bindLong(7, doctorId);
        }
 
        Long locationId = entity.getLocationId();
        if (locationId != null) {
            stmt.bindLong(8, locationId);
        }
 
        Long geographyId = entity.getGeographyId();
        if (geographyId != null) {
            stmt.bindLong(9, geographyId);
        }
    }

    @Override
    public void attachEntity(Clinic entity) {
        // Every attached Clinic gets the one session that was passed to the constructor.
        entity.__setDaoSession(this.daoSession);
    }

    @Override
    public Clinic readEntity(Cursor cursor, int offset) {
        // Nullable columns go through isNull first because getLong and getString on a NULL column
        // don't give null for numbers. Active is read as "not zero", so a stored 2 becomes true.
        Clinic entity = new Clinic(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // remoteId
            cursor.getShort(offset + 2) != 0, // active
            cursor.getInt(offset + 3), // version
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // clinicVenue
            cursor.getString(offset + 5), // name
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // doctorId
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // locationId
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8) // geographyId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Clinic object, int offset) {
        // Refills an existing Clinic in place, reading columns exactly as the constructor form
        // above does, so the two must change together.
        Clinic entity = (Clinic) object;
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRemoteId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setActive(cursor.getShort(offset + 2) != 0);
        entity.setVersion(cursor.getInt(offset + 3));
        entity.setClinicVenue(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setName(cursor.getString(offset + 5));
        entity.setDoctorId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setLocationId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setGeographyId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
     }
    
    @Override
    public Long updateKeyAfterInsert(Clinic entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity. An entity inserted with a null
        // id comes back with, say, id 42, and hasKey then returns true.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public boolean hasKey(Clinic entity) {
        // Unlike getKey, this calls a method on the entity, so the argument must not be null.
        return entity.getId() != null;
    }

    /** Internal query to resolve the "clinics" to-many relationship of Doctor. */
    public List<Clinic> _queryDoctor_Clinics(Long doctorId) {
        // Only one thread at a time can test and build the cached query, so it is built once.
        synchronized (this) {
            if (doctor_ClinicsQuery == null) {
                QueryBuilder<Clinic> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter slot 0; the real doctor id is set on each call
                // below.
                queryBuilder.where(Properties.DoctorId.eq(null));
                doctor_ClinicsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives the calling thread its own instance, so the setParameter call
        // below doesn't change the value another thread sees.
        Query<Clinic> query = doctor_ClinicsQuery.forCurrentThread();
        query.setParameter(0, doctorId);
        return query.list();
    }

}
