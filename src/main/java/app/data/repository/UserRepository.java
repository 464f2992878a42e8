/*
 * Singleton repository over the user DAO. init creates it, and getInstance throws until then. The
 * session user is the row whose auth token is non-null. insertUser adds that row only when there
 * is none, and findByAuthToken reads it back. Users can also be found by local or remote id, and
 * an educator type can be turned into a display label.
 */
package app.data.repository;

import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.data.local.model.User;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import app.dao.DaoSession;
import data.local.dao.UserDao;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class UserRepository implements Repository<User> {

    public static UserRepository instance;
    public UserDao dao;

    public UserRepository(DaoSession daoSession) {
        this.dao = daoSession.userDao;
    }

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
    public User findById(long id) {
        // Gives null when no row has this key.
        return dao.load(id);
    }


    @Override
    public void save(User tableEntity) {
        User user = (User) tableEntity;
        dao.insertOrReplace(user);
    }

    @Nullable
    public User findByRemoteId(long remoteId) {
        QueryBuilder<User> qb = dao.queryBuilder();
        qb.where(UserDao.Properties.RemoteId.eq(remoteId));
        // greenDAO's unique throws if two rows share the remote id.
        return qb.unique();
    }

    @Nullable
    public User findByAuthToken() {
        QueryBuilder<User> qb = dao.queryBuilder();
        qb.where(UserDao.Properties.AuthToken.isNotNull());
        // Limiting to one row keeps unique from throwing if several users hold tokens; which row
        // is returned is then left to the database.
        qb.limit(1);
        return qb.unique();
    }

    /**
     * Adds the signed-in user, marked as the session user by a non-null auth token, unless a
     * session user is there already.
     */
    public void insertUser(String email) {
        if (findByAuthToken() != null) {
            return;
        }
        User user = new User();
        user.setUsername(email);
        // An empty token is still non-null, so findByAuthToken finds this user and a second call
        // adds nothing.
        user.setAuthToken("");
        dao.insert(user);
    }

    public String getEducatorTypeLabel(User user) {
        String type = user.getType();
        // A null type throws NullPointerException in the string switch. Any type other than the
        // two listed gives null; for example "part_time_educator" gives "Part Time".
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
    public boolean sync(WeBaseEntity weBaseEntity, RemoteIdSetter<User> remoteIdSetter) {
        return SyncHelper.sync(this, weBaseEntity, remoteIdSetter);
    }
}
