/*
 * Holds one counselling tool row and loads its category and media lazily through a greenDAO
 * DaoSession. Each relation keeps a foreign key (counsellingCategoryId or mediaId), a cached
 * object and the key that object was loaded for. A getter reloads only when the current key
 * differs from that resolved key, and the matching setter stores the object, the key and the
 * resolved key together. A tool must be attached with __setDaoSession before the relation getters,
 * delete, refresh or update are used; otherwise they throw DaoException.
 */
package com.torrarex.cipla.breathefree.data.local.model;

import data.local.dao.CounsellingToolDao;

import app.dao.DaoSession;

import org.greenrobot.greendao.DaoException;

/**
 * A counselling tool (video, document ...) of a category, with its media file.
 */
public class CounsellingTool implements TableEntity {

    private Long id;
    private String fileName;
    private String title;
    private String description;
    private Long remoteId;
    private boolean active;
    private String createdOn;
    /**
     * Foreign key read by getCounsellingToolCategory; changing it through the setter makes the
     * next get load the new category.
     */
    private Long counsellingCategoryId;
    /**
     * Foreign key read by getMedia, with the same reload rule as counsellingCategoryId.
     */
    private Long mediaId;
    private String type;
    private String status;
    private CounsellingToolCategory counsellingToolCategory;
    private Media media;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CounsellingToolDao myDao;

    /**
     * Key for which counsellingToolCategory was last loaded or set; null means no load has been
     * recorded.
     */
    private transient Long counsellingToolCategory__resolvedKey;

    /**
     * Key for which media was last loaded or set, compared with mediaId on each getMedia call.
     */
    private transient Long media__resolvedKey;

    /**
     * Leaves both relation objects and the session unset, so the first relation get goes to the
     * DAO and needs the tool attached first.
     */
    public CounsellingTool(Long id, String fileName, String title, String description, Long remoteId, boolean active, String createdOn, Long counsellingCategoryId, Long mediaId, String type, String status) {
        this.id = id;
        this.fileName = fileName;
        this.title = title;
        this.description = description;
        this.remoteId = remoteId;
        this.active = active;
        this.createdOn = createdOn;
        this.counsellingCategoryId = counsellingCategoryId;
        this.mediaId = mediaId;
        this.type = type;
        this.status = status;
    }

    public CounsellingTool() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFileName() {
        return this.fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public String getCreatedOn() {
        return this.createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public Long getCounsellingCategoryId() {
        return this.counsellingCategoryId;
    }

    public void setCounsellingCategoryId(Long counsellingCategoryId) {
        this.counsellingCategoryId = counsellingCategoryId;
    }

    public Long getMediaId() {
        return this.mediaId;
    }

    public void setMediaId(Long mediaId) {
        this.mediaId = mediaId;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /** To-one relationship, resolved on first access. */
    public CounsellingToolCategory getCounsellingToolCategory() {
        Long __key = this.counsellingCategoryId;
        // Example: after category 5 is loaded, setCounsellingCategoryId(7) makes the keys differ
        // (5 vs 7) and forces a load of 7; while the key stays 5, the cached object is returned.
        // With a null key the resolved key is also null, so every call goes back to the DAO.
        if (counsellingToolCategory__resolvedKey == null || !counsellingToolCategory__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // A tool built by a constructor and never attached has no session, so it cannot
                // resolve the relation.
                throw new DaoException("Entity is detached from DAO context");
            }
            // The load runs outside the lock; only storing the object and its key is synchronized,
            // so those two always change together.
            CounsellingToolCategory counsellingToolCategoryNew = daoSession.counsellingToolCategoryDao.load(__key);
            synchronized (this) {
                counsellingToolCategory = counsellingToolCategoryNew;
                counsellingToolCategory__resolvedKey = __key;
            }
        }
        return counsellingToolCategory;
    }

    public void setCounsellingToolCategory(CounsellingToolCategory counsellingToolCategory) {
        synchronized (this) {
            this.counsellingToolCategory = counsellingToolCategory;
            // Takes the key from the category itself so the relation and counsellingCategoryId
            // stay in step. A null category, or one without an id, sets both keys to null, and the
            // next get asks the DAO again.
            counsellingCategoryId = counsellingToolCategory == null ? null : counsellingToolCategory.getId();
            counsellingToolCategory__resolvedKey = counsellingCategoryId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Media getMedia() {
        Long __key = this.mediaId;
        // Same rule as the category: reloads only when mediaId no longer matches the key the
        // cached media was resolved for.
        if (media__resolvedKey == null || !media__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            Media mediaNew = daoSession.mediaDao.load(__key);
            synchronized (this) {
                media = mediaNew;
                media__resolvedKey = __key;
            }
        }
        return media;
    }

    public void setMedia(Media media) {
        synchronized (this) {
            this.media = media;
            // Sets mediaId and the resolved key to the given media's id, so the next getMedia
            // returns this object without a load, unless the media is null or has no id.
            mediaId = media == null ? null : media.getId();
            media__resolvedKey = mediaId;
        }
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is set only by __setDaoSession, so a detached tool cannot delete itself.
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
        // Passing null detaches the tool by clearing both the session and myDao; the relation
        // getters and the write methods then throw.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.counsellingToolDao : null;
    }
}
