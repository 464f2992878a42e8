/*
 * Stores one clinic row whose doctorId, locationId and geographyId point at other tables, and
 * turns those ids into Doctor, Location and Geography objects on demand through the DaoSession
 * given by __setDaoSession. Each relation getter compares the id it last resolved with the current
 * id and queries only when they differ, while each relation setter updates the object, the id and
 * that resolved key together so they stay in step. The relation getters, delete, refresh, update
 * and getNameWithAddress need a session to have been attached first, or they throw DaoException
 * wherever a query is required.
 */
package com.torrarex.cipla.breathefree.data.local.model;

import data.local.dao.ClinicDao;

import app.dao.DaoSession;

import org.greenrobot.greendao.DaoException;

/**
 * A clinic of a doctor, with its location and geography.
 */
public class Clinic implements TableEntity {

    private Long id;
    private Long remoteId;
    private boolean active;
    private int version;
    private String clinicVenue;
    private String name;
    /**
     * The three ids below are the stored links; the doctor, location and geography objects are
     * only caches filled from them.
     */
    private Long doctorId;
    private Long locationId;
    private Long geographyId;
    private Doctor doctor;
    private Location location;
    private Geography geography;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ClinicDao myDao;

    /**
     * Id for which doctor was last loaded or set; null means nothing is cached yet, so the next
     * getDoctor queries.
     */
    private transient Long doctor__resolvedKey;

    private transient Long location__resolvedKey;

    private transient Long geography__resolvedKey;

    public Clinic(Long id, Long remoteId, boolean active, int version, String clinicVenue, String name, Long doctorId, Long locationId, Long geographyId) {
        this.id = id;
        this.remoteId = remoteId;
        this.active = active;
        this.version = version;
        this.clinicVenue = clinicVenue;
        this.name = name;
        this.doctorId = doctorId;
        this.locationId = locationId;
        this.geographyId = geographyId;
    }

    public Clinic() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getRemoteId() {
        return this.remoteId;
    }

    public void setRemoteId(Long remoteId) {
        this.remoteId = remoteId;
    }

    public boolean getActive() {
        return this.active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getVersion() {
        return this.version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getClinicVenue() {
        return this.clinicVenue;
    }

    public void setClinicVenue(String clinicVenue) {
        this.clinicVenue = clinicVenue;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getDoctorId() {
        return this.doctorId;
    }

    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    public Long getLocationId() {
        return this.locationId;
    }

    public void setLocationId(Long locationId) {
        this.locationId = locationId;
    }

    public Long getGeographyId() {
        return this.geographyId;
    }

    public void setGeographyId(Long geographyId) {
        this.geographyId = geographyId;
    }

    /** To-one relationship, resolved on first access. */
    public Doctor getDoctor() {
        // Reads the id once so the comparison, the load and the cached key all use the same value.
        Long __key = this.doctorId;
        // Example: doctorId 5 with resolved key 5 returns the cached doctor, but after
        // setDoctorId(7) the keys differ and the doctor is loaded again.
        if (doctor__resolvedKey == null || !doctor__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock; only the two assignments are synchronized, so the
            // object and its key change together.
            Doctor doctorNew = daoSession.doctorDao.load(__key);
            synchronized (this) {
                doctor = doctorNew;
                doctor__resolvedKey = __key;
            }
        }
        return doctor;
    }

    public void setDoctor(Doctor doctor) {
        synchronized (this) {
            this.doctor = doctor;
            // Passing null clears doctorId as well, and recording the new id as resolved lets the
            // next getDoctor return this object without a query.
            doctorId = doctor == null ? null : doctor.getId();
            doctor__resolvedKey = doctorId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Location getLocation() {
        Long __key = this.locationId;
        if (location__resolvedKey == null || !location__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Same lazy scheme as getDoctor, keyed on locationId and cached in
            // location__resolvedKey.
            Location locationNew = daoSession.locationDao.load(__key);
            synchronized (this) {
                location = locationNew;
                location__resolvedKey = __key;
            }
        }
        return location;
    }

    public void setLocation(Location location) {
        synchronized (this) {
            this.location = location;
            locationId = location == null ? null : location.getId();
            location__resolvedKey = locationId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Geography getGeography() {
        Long __key = this.geographyId;
        if (geography__resolvedKey == null || !geography__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Same lazy scheme as getDoctor, keyed on geographyId and cached in
            // geography__resolvedKey.
            Geography geographyNew = daoSession.geographyDao.load(__key);
            synchronized (this) {
                geography = geographyNew;
                geography__resolvedKey = __key;
            }
        }
        return geography;
    }

    public void setGeography(Geography geography) {
        synchronized (this) {
            this.geography = geography;
            geographyId = geography == null ? null : geography.getId();
            geography__resolvedKey = geographyId;
        }
    }

    /** The clinic's name followed by the name of its location, when it has one. */
    public String getNameWithAddress() {
        // Goes through getLocation, so a detached clinic whose location is not cached throws
        // DaoException here.
        Location location = getLocation();
        // Example: name A with location name B gives "A, B"; no location, or a location without a
        // name, gives just A.
        if (location == null || location.getLocationName() == null) {
            return name;
        }
        return name + ", " + location.getLocationName();
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao stays null until __setDaoSession receives a non-null session.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the clinic: both fields become null, so later relation loads and
        // delete, refresh and update throw.
        myDao = daoSession != null ? daoSession.clinicDao : null;
    }
}
