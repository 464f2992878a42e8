package com.torrarex.cipla.breathefree.data.local.model;

import data.local.dao.CounsellingToolDownloadDao;

import app.dao.DaoSession;

import org.greenrobot.greendao.DaoException;

/**
 * A download of a counselling tool by an employee; the tool is sent with it and not stored.
 */
public class CounsellingToolDownload implements TableEntity {

    private Long id;
    private Long remoteId;
    private boolean active;
    /**
     * The employee is a plain field with no lazy loading; nothing here resolves it through the
     * DaoSession.
     */
    private User employee;
    /**
     * Boxed, so it may be null.
     */
    private Long downloadedTime;
    /**
     * Not set by the full constructor. It is only held while the object lives and is assigned only
     * through setCounsellingTool.
     */
    private CounsellingTool counsellingTool;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CounsellingToolDownloadDao myDao;

    public CounsellingToolDownload(Long id, Long remoteId, boolean active, User employee, Long downloadedTime) {
        this.id = id;
        this.remoteId = remoteId;
        this.active = active;
        this.employee = employee;
        this.downloadedTime = downloadedTime;
    }

    public CounsellingToolDownload() {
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

    public User getEmployee() {
        return this.employee;
    }

    public void setEmployee(User employee) {
        this.employee = employee;
    }

    public Long getDownloadedTime() {
        return this.downloadedTime;
    }

    public void setDownloadedTime(Long downloadedTime) {
        this.downloadedTime = downloadedTime;
    }

    public CounsellingTool getCounsellingTool() {
        return this.counsellingTool;
    }

    public void setCounsellingTool(CounsellingTool counsellingTool) {
        this.counsellingTool = counsellingTool;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Like refresh and update, this needs a DAO from __setDaoSession and throws on a detached
        // download.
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
        // A null session clears both the session and the DAO.
        myDao = daoSession != null ? daoSession.counsellingToolDownloadDao : null;
    }
}
