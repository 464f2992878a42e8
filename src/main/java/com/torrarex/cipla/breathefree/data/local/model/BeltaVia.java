package com.torrarex.cipla.breathefree.data.local.model;

import data.local.dao.BeltaViaDao;

import app.dao.DaoSession;

import org.greenrobot.greendao.DaoException;

/**
 * Persistent joint-work record. Its two User links are stored as foreign-key ids and resolved
 * lazily through the attached DaoSession.
 */
public class BeltaVia implements TableEntity{
    private Long id;
    private Long remoteId;
    private boolean active;
    private long workDate;

     private Long beltaViaWithId;

    private User beltaViaWith;

     private Long activityCreatorId;

    private User activityCreator;
 
    /** Used to resolve relations */
    private transient DaoSession daoSession;
 
    /** Used for active entity operations. */
    private transient BeltaViaDao myDao;
 
    /**
     * Holds the key that beltaViaWith was last loaded for. When it differs from beltaViaWithId,
     * the cached User is stale and the next get reloads it.
     */
    private transient Long beltaViaWith__resolvedKey;
 
    private transient Long activityCreator__resolvedKey;
 
    /**
     * Takes only the foreign-key ids, not the User objects. The relations stay unresolved until
     * the first get after __setDaoSession has attached a session.
     */
    public BeltaVia(Long id, Long remoteId, boolean active, long workDate,
            Long beltaViaWithId, Long activityCreatorId) {
        this.id = id;
        this.remoteId = remoteId;
        this.active = active;
        this.workDate = workDate;
        this.beltaViaWithId = beltaViaWithId;
        this.activityCreatorId = activityCreatorId;
    }
 
    public BeltaVia() {
    }
 
    /**
     * Deletes this entity through its DAO.
     * Entity must be attached to an entity context.
     */
    public void delete() {
        // A detached entity has no DAO, for example one built with a constructor and never
        // attached. It fails fast here instead of with a NullPointerException.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }
 
    /**
     * Reloads this entity through its DAO.
     * Entity must be attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }
 
    /**
     * Updates this entity through its DAO.
     * Entity must be attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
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

    public long getWorkDate() {
        return this.workDate;
    }

    public void setWorkDate(long workDate) {
        this.workDate = workDate;
    }

    public Long getBeltaViaWithId() {
        return this.beltaViaWithId;
    }

    public void setBeltaViaWithId(Long beltaViaWithId) {
        this.beltaViaWithId = beltaViaWithId;
    }

    public Long getActivityCreatorId() {
        return this.activityCreatorId;
    }

    public void setActivityCreatorId(Long activityCreatorId) {
        this.activityCreatorId = activityCreatorId;
    }

    /** To-one relationship, resolved on first access. */
    public User getBeltaViaWith() {
        // The key is read once into a local, so the comparison and the load below use the same
        // value even if the id field changes in between.
        Long __key = this.beltaViaWithId;
        // A null beltaViaWithId leaves the resolved key null, so with no linked user this branch
        // runs and loads again on every call.
        if (beltaViaWith__resolvedKey == null
                || !beltaViaWith__resolvedKey.equals(__key)) {
            // The session is copied to a local so a concurrent __setDaoSession(null) cannot switch
            // it out between the null check and the load.
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The load runs outside the lock. Two threads may both load, but each then writes a
            // matching User and key pair under the lock.
            User beltaViaWithNew = daoSession.userDao.load(__key);
            // The User and its key are written together under the lock, so a setter running at the
            // same time cannot leave a User paired with another user's key.
            synchronized (this) {
                beltaViaWith = beltaViaWithNew;
                beltaViaWith__resolvedKey = __key;
            }
        }
        return beltaViaWith;
    }
 
    /**
     * This keeps the object, the id and the resolved key consistent. Passing null clears the link,
     * and the next get sees a null key and calls the load again.
     */
    public void setBeltaViaWith(User beltaViaWith) {
        synchronized (this) {
            this.beltaViaWith = beltaViaWith;
            beltaViaWithId = beltaViaWith == null ? null : beltaViaWith.getId();
            beltaViaWith__resolvedKey = beltaViaWithId;
        }
    }
 
    /** To-one relationship, resolved on first access. */
    public User getActivityCreator() {
        // This follows the same caching rule as getBeltaViaWith, keyed on activityCreatorId.
        Long __key = this.activityCreatorId;
        if (activityCreator__resolvedKey == null
                || !activityCreator__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            User activityCreatorNew = daoSession.userDao.load(__key);
            synchronized (this) {
                activityCreator = activityCreatorNew;
                activityCreator__resolvedKey = __key;
            }
        }
        return activityCreator;
    }
 
    /**
     * This keeps the object, the id and the resolved key consistent, so no reload is needed until
     * activityCreatorId is changed directly.
     */
    public void setActivityCreator(User activityCreator) {
        synchronized (this) {
            this.activityCreator = activityCreator;
            activityCreatorId = activityCreator == null ? null : activityCreator.getId();
            activityCreator__resolvedKey = activityCreatorId;
        }
    }
 
    /**
     * Passing null detaches the entity. After that, delete, refresh, update and any unresolved
     * relation get throw DaoException.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.beltaViaDao : null;
    }
 
}
