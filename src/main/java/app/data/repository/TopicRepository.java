/*
 * Keeps one shared repository over the topic DAO: init builds it, and getInstance returns it or
 * throws until init has run. It saves by insert-or-replace and finds topics by local id or remote
 * id with queries. TopicSubscribeCallback and TopicUnsubscribeCallback use its DAO and TAG to
 * store subscription results.
 */
package app.data.repository;

import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.data.local.model.Topic;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import data.local.dao.TopicDao;

import app.dao.DaoSession;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class TopicRepository implements Repository<Topic> {
    /**
     * The log tag used by both topic subscription callbacks.
     */
    public static final String TAG = "f1";
    public TopicDao dao;

    public static TopicRepository instance;

    public TopicRepository(DaoSession daoSession) {
        this.dao = daoSession.topicDao;
    }

    public static TopicRepository getInstance() {
        if (instance != null) {
            return instance;
        }
        throw new RuntimeException("Repo not initialized");
    }

    public static void init(DaoSession session) {
        instance = new TopicRepository(session);
    }

    @Override
    public void save(Topic entity) {
        // Replaces a stored topic that has the same primary key.
        this.dao.insertOrReplace(entity);
    }

    /**
     * Looks the id up with a query rather than a direct load. It gives null when there is no match
     * and throws if more than one row matches.
     */
    @Nullable
    @Override
    public Topic findById(long id) {
        QueryBuilder<Topic> queryBuilder = this.dao.queryBuilder();
        WhereCondition condition = TopicDao.Properties.Id.eq(id);
        WhereCondition[] moreConditions = new WhereCondition[0];
        queryBuilder.where(condition, moreConditions);
        return (Topic) queryBuilder.unique();
    }

    @Override
    public boolean sync(WeBaseEntity webEntity, RemoteIdSetter<Topic> remoteIdSetter) {
        return SyncHelper.sync(this, webEntity, remoteIdSetter);
    }

    /**
     * Gives null when no row has this remote id.
     */
    @Nullable
    public Topic findByRemoteId(long remoteId) {
        // Gives null when no topic has this remote id and throws when several do.
        return dao.queryBuilder().where(TopicDao.Properties.RemoteId.eq(remoteId)).unique();
    }
}
