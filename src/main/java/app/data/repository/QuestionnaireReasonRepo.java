/*
 * Reads QuestionnaireReason rows through a greenDAO DAO held by a static instance that init builds
 * from a DaoSession. Reasons are loaded by primary key, by remote id or all at once. save writes
 * nothing, so rows enter only through other paths such as SyncHelper.
 */
package app.data.repository;

import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.data.local.model.QuestionnaireReason;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import app.dao.DaoSession;
import data.local.dao.QuestionnaireReasonDao;

import java.util.List;

public class QuestionnaireReasonRepo implements Repository<QuestionnaireReason> {

    public QuestionnaireReasonDao dao;
    public static QuestionnaireReasonRepo instance;

    public QuestionnaireReasonRepo(DaoSession daoSession) {
        dao = daoSession.questionnaireReasonDao;
    }

    public static QuestionnaireReasonRepo getInstance() {
        if (instance == null) {
            throw new RuntimeException("Repo not initialized");
        }
        return instance;
    }

    /**
     * Each call replaces the shared instance; getInstance throws until the first call.
     */
    public static void init(DaoSession daoSession) {
        instance = new QuestionnaireReasonRepo(daoSession);
    }

    @Nullable
    @Override
    public QuestionnaireReason findById(long id) {
        return dao.load(id);
    }

    @Override
    public void save(QuestionnaireReason entity) {
        // Nothing is written here.
    }

    /**
     * loadAll gives every stored reason row; an empty table gives an empty list.
     */
    @Nullable
    public List<QuestionnaireReason> findAll() {
        return dao.loadAll();
    }

    /**
     * Gives null when no row has this remote id.
     */
    @Nullable
    public QuestionnaireReason findByRemoteId(long remoteId) {
        // unique() throws if two rows share the same remote id.
        return dao.queryBuilder().where(QuestionnaireReasonDao.Properties.RemoteId.eq(remoteId)).unique();
    }

    @Override
    public boolean sync(WeBaseEntity remoteObject, RemoteIdSetter<QuestionnaireReason> setter) {
        return SyncHelper.sync(this, remoteObject, setter);
    }
}
