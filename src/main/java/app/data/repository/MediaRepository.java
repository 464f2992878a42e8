/*
 * Singleton repository over the media DAO. init creates it, and getInstance throws until init has
 * run. Rows are read by local key through findById or findByLocalId, or by remote id among active
 * rows only. They are saved with insert-or-replace and synced through SyncHelper.
 */
package app.data.repository;

import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.data.local.model.Media;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import app.dao.DaoSession;
import data.local.dao.MediaDao;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class MediaRepository implements Repository<Media> {

    public static MediaRepository instance;
    public MediaDao mediaDao;

    public MediaRepository(DaoSession daoSession) {
        this.mediaDao = daoSession.mediaDao;
    }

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
    public Media findById(long id) {
        return mediaDao.load(id);
    }

    @Override
    public void save(Media tableEntity) {
        Media media = (Media) tableEntity;
        mediaDao.insertOrReplace(media);
    }

    @Nullable
    public Media findByLocalId(long localId) {
        // Same primary-key load as findById; null when absent.
        return mediaDao.load(localId);
    }

    @Nullable
    public Media findByRemoteId(long remoteId) {
        QueryBuilder<Media> qb = mediaDao.queryBuilder();
        // Both conditions must hold, so an inactive row with this remote id is not found and the
        // result is null.
        qb.where(MediaDao.Properties.Active.eq(Boolean.TRUE), new WhereCondition[]{MediaDao.Properties.RemoteId.eq(remoteId)});
        // Throws if more than one active row has the remote id.
        return qb.unique();
    }

    @Override
    public boolean sync(WeBaseEntity weBaseEntity, RemoteIdSetter<Media> remoteIdSetter) {
        return SyncHelper.sync(this, weBaseEntity, remoteIdSetter);
    }
}
