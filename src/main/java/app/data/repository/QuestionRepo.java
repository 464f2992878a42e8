/*
 * Loads, upserts and syncs Question rows through the DAO taken from a DaoSession. Unlike most
 * repos here it has no init or getInstance, so callers build it with the constructor.
 */
package app.data.repository;

import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.data.local.model.Question;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import data.local.dao.QuestionDao;

import app.dao.DaoSession;

public class QuestionRepo  implements Repository<Question> {
    public QuestionDao dao;
    public static QuestionRepo instance;

    public QuestionRepo(DaoSession daoSession) {
        dao = daoSession.questionDao;
    }
    @Nullable
    @Override
    public Question findById(long id) {
        return dao.load(id);
    }

    @Override
    public void save(Question entity) {
        Question question = (Question) entity;
        // insertOrReplace overwrites a row with the same primary key.
        dao.insertOrReplace(question);
    }

    @Override
    public boolean sync(WeBaseEntity localRemoteId, RemoteIdSetter<Question> remoteIdSetter) {
        return SyncHelper.sync(this, localRemoteId, remoteIdSetter);
    }
}
