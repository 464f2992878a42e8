package app.data.repository;

import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.data.local.model.QuestionSet;
import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import data.local.dao.QuestionSetDao;

import app.dao.DaoSession;

/**
 * Repository for QuestionSet rows; it has no getInstance or init, so it is built directly.
 */
public class QuestionSetRepo implements Repository {
    public QuestionSetDao dao;
    public static QuestionSetRepo instance;

    public QuestionSetRepo(DaoSession daoSession) {
        dao = daoSession.questionSetDao;
    }
    @Nullable
    @Override
    public TableEntity getById(long id) {
        return dao.o(id);
    }

    @Override
    public void save(TableEntity entity) {
        QuestionSet questionSet = (QuestionSet) entity;
        dao.x(questionSet);
    }

    @Override
    public boolean matchesSync(WeBaseEntity localRemoteId, RemoteIdSetter remoteIdSetter) {
        return SyncHelper.matchesSync(this, localRemoteId, remoteIdSetter);
    }
}
