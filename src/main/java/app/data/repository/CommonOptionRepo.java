package app.data.repository;

import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.data.local.model.CommonOption;
import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.local.model.constants.CommonOptionTypeDef;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import data.local.dao.CommonOptionDao;

import app.dao.DaoSession;

import java.util.List;

import k.a.a.h.QueryBuilder;

/**
 * Repository for CommonOption rows, reached through a shared instance that init must set first.
 */
public class CommonOptionRepo implements Repository {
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

    /**
     * Always returns null; options cannot be fetched by local id through this repository.
     */
    @Nullable
    @Override
    public TableEntity getById(long id) {
        return null;
    }

    @Override
    public void save(TableEntity entity) {
        CommonOption commonOption = (CommonOption) entity;
        dao.x(commonOption);
    }

    /**
     * Gives the active options for one key, sorted ascending by their Order column, so the list
     * comes back in display order.
     */
    public List<CommonOption> getActiveOptionsByKey(@CommonOptionTypeDef String key) {
        QueryBuilder<CommonOption> builder = new QueryBuilder<>(dao);
        builder.a_4.a(CommonOptionDao.Properties.Key.a(key));
        builder.a_4.a(CommonOptionDao.Properties.Active.a(true));
        builder.o(" ASC", CommonOptionDao.Properties.Order);
        return builder.n();
    }

    @Override
    public boolean matchesSync(WeBaseEntity localRemoteId, RemoteIdSetter remoteIdSetter) {
        return SyncHelper.matchesSync(this, localRemoteId, remoteIdSetter);
    }
}
