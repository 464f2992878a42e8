/*
 * Links an activity, by outOfClinicId, to a chemist, by chemistDocumentId, and can resolve both
 * related objects through a greenDAO DaoSession. Once __setDaoSession has attached a session, the
 * two relation getters load each object lazily through the session's DAOs and cache it against the
 * key it was loaded for. delete, refresh and update go to this entity's own DAO and throw
 * DaoException while detached. The Parcel form carries ids, the flag and any embedded objects, but
 * never the session or the cache keys.
 */
package com.torrarex.cipla.breathefree.data.local.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.dao.DaoSession;

import data.local.dao.OutOfClinicChemistDocumentBridgeDao;

import org.greenrobot.greendao.DaoException;

public class OutOfClinicChemistDocumentBridge implements TableEntity, Comparable<OutOfClinicChemistDocumentBridge>, Parcelable {

    /**
     * Android calls this to rebuild bridges from a Parcel; it hands the work to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<OutOfClinicChemistDocumentBridge> CREATOR = new Parcelable.Creator<OutOfClinicChemistDocumentBridge>() {
        @Override
        public OutOfClinicChemistDocumentBridge createFromParcel(Parcel source) {
            return new OutOfClinicChemistDocumentBridge(source);
        }

        @Override
        public OutOfClinicChemistDocumentBridge[] newArray(int size) {
            return new OutOfClinicChemistDocumentBridge[size];
        }
    };
    private Long id;
    private boolean active;
    private Long remoteId;
    private Long outOfClinicId;
    private Long chemistDocumentId;
    /**
     * A cached related object. It is treated as valid only while
     * outOfClinicActivityDocument__resolvedKey equals the current outOfClinicId.
     */
    private OutOfClinicActivity outOfClinicActivityDocument;

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;
    private Chemist chemistDocument;
    /**
     * Used for active entity operations.
     */
    private transient OutOfClinicChemistDocumentBridgeDao myDao;
    /**
     * Holds the foreign key each cached object was loaded for; null means not yet resolved. A
     * getter reloads whenever this differs from the live id.
     */
    private transient Long outOfClinicActivityDocument__resolvedKey;
    private transient Long chemistDocument__resolvedKey;

    /**
     * Sets keys only; the related objects load on the first getter call after a session is
     * attached.
     */
    public OutOfClinicChemistDocumentBridge(Long id, boolean active, Long remoteId, Long outOfClinicId,
                                            Long chemistDocumentId) {
        this.id = id;
        this.active = active;
        this.remoteId = remoteId;
        this.outOfClinicId = outOfClinicId;
        this.chemistDocumentId = chemistDocumentId;
    }

    public OutOfClinicChemistDocumentBridge() {
    }

    /**
     * Mirrors writeToParcel. The resolved keys stay null, so on a copy rebuilt this way the
     * relation getters try to load and throw DaoException, because no session is attached, even
     * when an embedded object came through the Parcel.
     */
    public OutOfClinicChemistDocumentBridge(Parcel in) {
        if (in.readByte() == 0) {
            this.id = null;
        } else {
            this.id = in.readLong();
        }
        this.active = in.readByte() != 0;
        if (in.readByte() == 0) {
            this.remoteId = null;
        } else {
            this.remoteId = in.readLong();
        }
        if (in.readByte() == 0) {
            this.outOfClinicId = null;
        } else {
            this.outOfClinicId = in.readLong();
        }
        if (in.readByte() == 0) {
            this.chemistDocumentId = null;
        } else {
            this.chemistDocumentId = in.readLong();
        }
        this.outOfClinicActivityDocument = in.readParcelable(OutOfClinicActivity.class.getClassLoader());
        this.chemistDocument = in.readParcelable(Chemist.class.getClassLoader());
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Takes the bridge DAO from the session. Passing null detaches the entity, after which
        // delete, refresh and update throw.
        myDao = daoSession != null ? daoSession.outOfClinicChemistDocumentBridgeDao : null;
    }

    /**
     * Deletes this entity. Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    public boolean getActive() {
        return this.active;
    }

    public Chemist getChemistDocument() {
        // Example: after setChemistDocumentId changes the id from 3 to 4, the resolved key 3 no
        // longer equals 4, so this loads chemist 4 and caches it.
        Long __key = this.chemistDocumentId;
        if (chemistDocument__resolvedKey == null || !chemistDocument__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The load runs outside the lock. The object and its key are then assigned together
            // under this object's lock.
            Chemist chemistDocumentNew = daoSession.chemistDao.load(__key);
            synchronized (this) {
                chemistDocument = chemistDocumentNew;
                chemistDocument__resolvedKey = __key;
            }
        }
        return chemistDocument;
    }

    public void setChemistDocument(Chemist chemistDocument) {
        synchronized (this) {
            this.chemistDocument = chemistDocument;
            // Takes the id from the given chemist and marks it as resolved, so the next getter
            // returns this object without a load. Passing null clears both the id and the key.
            chemistDocumentId = chemistDocument == null ? null : chemistDocument.getId();
            chemistDocument__resolvedKey = chemistDocumentId;
        }
    }

    public Long getChemistDocumentId() {
        return this.chemistDocumentId;
    }

    /**
     * Changes only the id and leaves the cached object. The next getChemistDocument call sees the
     * key mismatch and reloads.
     */
    public void setChemistDocumentId(Long chemistDocumentId) {
        this.chemistDocumentId = chemistDocumentId;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public OutOfClinicActivity getOutOfClinicActivityDocument() {
        // Same lazy pattern as getChemistDocument, keyed by outOfClinicId and loaded through
        // outOfClinicActivityDao.
        Long __key = this.outOfClinicId;
        if (outOfClinicActivityDocument__resolvedKey == null || !outOfClinicActivityDocument__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            OutOfClinicActivity outOfClinicActivityDocumentNew = daoSession.outOfClinicActivityDao.load(__key);
            synchronized (this) {
                outOfClinicActivityDocument = outOfClinicActivityDocumentNew;
                outOfClinicActivityDocument__resolvedKey = __key;
            }
        }
        return outOfClinicActivityDocument;
    }

    public void setOutOfClinicActivityDocument(OutOfClinicActivity outOfClinicActivityDocument) {
        synchronized (this) {
            this.outOfClinicActivityDocument = outOfClinicActivityDocument;
            // Takes the id from the given activity and marks it as resolved; passing null clears
            // both.
            outOfClinicId = outOfClinicActivityDocument == null ? null : outOfClinicActivityDocument.getId();
            outOfClinicActivityDocument__resolvedKey = outOfClinicId;
        }
    }

    public Long getOutOfClinicId() {
        return this.outOfClinicId;
    }

    /**
     * Changes only the key; the next getOutOfClinicActivityDocument call sees the mismatch and
     * reloads.
     */
    public void setOutOfClinicId(Long outOfClinicId) {
        this.outOfClinicId = outOfClinicId;
    }

    public Long getRemoteId() {
        return this.remoteId;
    }

    public void setRemoteId(Long remoteId) {
        this.remoteId = remoteId;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Reloads this entity. Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Saves changes of this entity. Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Returns 0 for every pair, so every bridge ranks equal. A stable sort such as
     * Collections.sort keeps the existing order.
     */
    @Override
    public int compareTo(OutOfClinicChemistDocumentBridge o) {
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order: id, the active byte, remoteId, outOfClinicId and chemistDocumentId (each Long
     * with a presence byte), then the activity object and the chemist object. The session, the DAO
     * and the resolved keys are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.id);
        }
        dest.writeByte((byte) (this.active ? 1 : 0));
        if (remoteId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.remoteId);
        }
        if (outOfClinicId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.outOfClinicId);
        }
        if (chemistDocumentId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.chemistDocumentId);
        }
        dest.writeParcelable(this.outOfClinicActivityDocument, flags);
        dest.writeParcelable(this.chemistDocument, flags);
    }
}
