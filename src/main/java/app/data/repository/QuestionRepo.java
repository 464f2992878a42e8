package app.data.repository;

import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.data.local.model.Question;
import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import data.local.dao.QuestionDao;

import app.dao.DaoSession;

/**
 * Repository for Question rows; it has no getInstance or init, so it is reached through its
 * constructor or the public instance field.
 */
public class QuestionRepo  implements Repository {
    public QuestionDao dao;
    public static QuestionRepo instance;

    public QuestionRepo(DaoSession daoSession) {
        dao = daoSession.questionDao;
    }
    @Nullable
    @Override
    public TableEntity getById(long id) {
        return dao.o(id);
    }

    @Override
    public void save(TableEntity entity) {
        Question question = (Question) entity;
        dao.x(question);
    }

    @Override
    public boolean matchesSync(WeBaseEntity localRemoteId, RemoteIdSetter remoteIdSetter) {
        return SyncHelper.matchesSync(this, localRemoteId, remoteIdSetter);
    }
}
