package app.data.repository;

import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.data.local.model.Media;
import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import app.dao.DaoSession;
import data.local.dao.MediaDao;

import k.a.a.h.i_2;
import k.a.a.h.k_2;

public class MediaRepository implements Repository {

    public static MediaRepository instance;
    public MediaDao mediaDao;

    public MediaRepository(DaoSession daoSession) {
        this.mediaDao = daoSession.mediaDao;
    }

    /**
     * Throws until init has run, so init must come first.
     */
    public static MediaRepository getInstance() {
        if (instance == null) {
            throw new RuntimeException("Repo not initialized");
        }
        return instance;
    }

    public static void init(DaoSession daoSession) {
        instance = new MediaRepository(daoSession);
    }

    @Nullable
    @Override
    public TableEntity findById(long id) {
        return mediaDao.o(id);
    }

    @Override
    public void save(TableEntity tableEntity) {
        // Only Media entities are accepted; other types fail the cast.
        Media media = (Media) tableEntity;
        mediaDao.x(media);
    }

    /**
     * Looks up by local primary key, same as findById but typed.
     */
    @Nullable
    public Media findByLocalId(long localId) {
        return mediaDao.o(localId);
    }

    /**
     * Matches remote id only among active rows, so an inactive media row with that id yields null.
     */
    @Nullable
    public Media findByRemoteId(long remoteId) {
        i_2<Media> qb = new i_2<>(mediaDao);
        qb.a_4.a(MediaDao.Properties.Active.a(Boolean.TRUE), new k_2[]{MediaDao.Properties.RemoteId.a(remoteId)});
        return qb.p();
    }

    @Override
    public boolean sync(WeBaseEntity weBaseEntity, RemoteIdSetter remoteIdSetter) {
        return SyncHelper.sync(this, weBaseEntity, remoteIdSetter);
    }
}
