package app.data.repository;

import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.local.model.User;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import app.dao.DaoSession;
import data.local.dao.UserDao;

import k.a.a.h.i_2;
import k.a.a.h.k_2;

public class UserRepository implements Repository {

    public static UserRepository instance;
    public UserDao userDao;

    public UserRepository(DaoSession daoSession) {
        this.userDao = daoSession.userDao;
    }

    /**
     * Throws until init has run, so init must come first.
     */
    public static UserRepository getInstance() {
        if (instance == null) {
            throw new RuntimeException("Repo not initialized");
        }
        return instance;
    }

    public static void init(DaoSession daoSession) {
        instance = new UserRepository(daoSession);
    }

    @Nullable
    @Override
    public TableEntity findById(long id) {
        return userDao.o(id);
    }


    @Override
    public void save(TableEntity tableEntity) {
        // Only User entities are accepted; other types fail the cast.
        User user = (User) tableEntity;
        userDao.x(user);
    }

    @Nullable
    public User findByRemoteId(long remoteId) {
        i_2<User> qb = new i_2<>(userDao);
        qb.a_4.a(UserDao.Properties.RemoteId.a(remoteId), new k_2[0]);
        return qb.p();
    }

    /**
     * Returns the first user whose auth token matches the condition, limited to one row.
     */
    @Nullable
    public User findByAuthToken() {
        i_2<User> qb = new i_2<>(userDao);
        qb.a_4.a(UserDao.Properties.AuthToken.d(), new k_2[0]);
        qb.m(1);
        return qb.p();
    }

    /**
     * Maps the two educator types to labels; any other type gives null, and a null type throws
     * from the switch.
     */
    public String getEducatorTypeLabel(User user) {
        String type = user.getType();
        switch (type) {
            case "full_time_educator":
                return "Full Time";
            case "part_time_educator":
                return "Part Time";
            default:
                return null;
        }

    }

    @Override
    public boolean sync(WeBaseEntity weBaseEntity, RemoteIdSetter remoteIdSetter) {
        return SyncHelper.sync(this, weBaseEntity, remoteIdSetter);
    }
}
