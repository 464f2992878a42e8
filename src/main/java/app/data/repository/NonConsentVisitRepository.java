/*
 * Singleton repository over the non-consent-visit DAO. init creates it from a DAO session, and
 * getInstance throws a RuntimeException until then. Visits are loaded by primary key, saved with
 * insert-or-replace, and synced by passing the remote entity and id setter to SyncHelper.
 */
package app.data.repository;

import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.data.local.model.NonConsentVisit;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import app.dao.DaoSession;
import data.local.dao.NonConsentVisitDao;

public class NonConsentVisitRepository implements Repository<NonConsentVisit> {

    public static NonConsentVisitRepository instance;
    public NonConsentVisitDao nonConsentVisitDao;

    public NonConsentVisitRepository(DaoSession daoSession) {
        this.nonConsentVisitDao = daoSession.nonConsentVisitDao;
    }

    public static NonConsentVisitRepository getInstance() {
        if (instance == null) {
            throw new RuntimeException("Repo not initialized");
        }
        return instance;
    }

    public static void init(DaoSession daoSession) {
        instance = new NonConsentVisitRepository(daoSession);
    }

    @Nullable
    @Override
    public NonConsentVisit findById(long id) {
        // Gives null when no row has this key.
        return nonConsentVisitDao.load(id);
    }


    @Override
    public void save(NonConsentVisit tableEntity) {
        NonConsentVisit nonConsentVisit = (NonConsentVisit) tableEntity;
        // Overwrites a row with the same key, or inserts one when there is none.
        nonConsentVisitDao.insertOrReplace(nonConsentVisit);
    }

    @Override
    public boolean sync(WeBaseEntity weBaseEntity, RemoteIdSetter<NonConsentVisit> remoteIdSetter) {
        return SyncHelper.sync(this, weBaseEntity, remoteIdSetter);
    }
}
