/*
 * Stores CommonOption rows and looks them up by key, either as the active, ordered choices under
 * one key or as the single entry under a key. Lookup by remote id and syncing through SyncHelper
 * complete it, and its static instance comes from init and is read through getInstance.
 */
package app.data.repository;

import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.data.local.model.CommonOption;
import com.torrarex.cipla.breathefree.data.local.model.constants.CommonOptionTypeDef;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import data.local.dao.CommonOptionDao;

import app.dao.DaoSession;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class CommonOptionRepo implements Repository<CommonOption> {
    public CommonOptionDao dao;

    public static CommonOptionRepo instance;

    public CommonOptionRepo(DaoSession daoSession) {
        dao = daoSession.commonOptionDao;
    }

    public static CommonOptionRepo getInstance() {
        if (instance == null) {
            throw new RuntimeException("Repo not initialized");
        }

        return instance;
    }

    public static void init(DaoSession daoSession) {
        instance = new CommonOptionRepo(daoSession);
    }

    @Nullable
    @Override
    public CommonOption findById(long id) {
        return null;
    }

    @Override
    public void save(CommonOption entity) {
        CommonOption commonOption = (CommonOption) entity;
        // Writes by primary key, replacing any row with the same id.
        dao.insertOrReplace(commonOption);
    }

    /**
     * The two where calls are ANDed, so only active rows with this key come back, sorted by Order
     * ascending. For example, options with Order 3, 1 and 2 return as 1, 2, 3. No match gives an
     * empty list.
     */
    public List<CommonOption> getActiveOptionsByKey(@CommonOptionTypeDef String key) {
        QueryBuilder<CommonOption> builder = dao.queryBuilder();
        builder.where(CommonOptionDao.Properties.Key.eq(key));
        builder.where(CommonOptionDao.Properties.Active.eq(true));
        builder.orderAsc(CommonOptionDao.Properties.Order);
        return builder.list();
    }

    /**
     * Gives the one option stored under the key, or null when there is none.
     */
    @Nullable
    public CommonOption findUniqueEntryByKey(@CommonOptionTypeDef String key) {
        // unique() throws DaoException if the key matches more than one row, so this suits keys
        // that hold a single option.
        return dao.queryBuilder().where(CommonOptionDao.Properties.Key.eq(key)).unique();
    }

    @Override
    public boolean sync(WeBaseEntity localRemoteId, RemoteIdSetter<CommonOption> remoteIdSetter) {
        return SyncHelper.sync(this, localRemoteId, remoteIdSetter);
    }

    /**
     * Gives null when no row has this remote id.
     */
    @Nullable
    public CommonOption findByRemoteId(long remoteId) {
        return dao.queryBuilder().where(CommonOptionDao.Properties.RemoteId.eq(remoteId)).unique();
    }
}
