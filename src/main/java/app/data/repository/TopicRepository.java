package app.data.repository;

import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.local.model.Topic;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import data.local.dao.TopicDao;

import app.dao.DaoSession;

import k.a.a.h.QueryBuilder;
import k.a.a.h.WhereCondition;

/**
 * Repository for topics; init must be called before getInstance.
 */
public class TopicRepository implements Repository {
    public static final String TAG = "f1";
    public TopicDao topicDao;

    public static TopicRepository instance;

    public TopicRepository(DaoSession daoSession) {
        this.topicDao = daoSession.topicDao;
    }

    /**
     * Throws when init has not run yet, since a DaoSession is needed.
     */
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
    public void save(TableEntity obj) {
        this.topicDao.x((Topic) obj);
    }

    /**
     * Looks up by id through a query rather than the DAO's key load, returning null when none
     * matches.
     */
    @Nullable
    @Override
    public Topic findById(long id) {
        QueryBuilder<Topic> queryBuilder = new QueryBuilder<>(this.topicDao);
        WhereCondition condition = TopicDao.Properties.Id.a(id);
        WhereCondition[] moreConditions = new WhereCondition[0];
        queryBuilder.a_4.a(condition, moreConditions);
        return (Topic) queryBuilder.p();
    }

    @Override
    public boolean sync(WeBaseEntity webEntity, RemoteIdSetter remoteIdSetter) {
        return SyncHelper.sync(this, webEntity, remoteIdSetter);
    }
}
