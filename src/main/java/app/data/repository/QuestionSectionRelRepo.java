package app.data.repository;

import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.data.local.model.QuestionSectionRel;
import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import data.local.dao.QuestionSectionRelDao;

import app.dao.DaoSession;

/**
 * Repository for the question-to-section link rows; it has no getInstance or init, so it is built
 * directly.
 */
public class QuestionSectionRelRepo implements Repository {
    public QuestionSectionRelDao dao;
    public static QuestionSectionRelRepo instance;

    public QuestionSectionRelRepo(DaoSession daoSession) {
        dao = daoSession.questionSectionRelDao;
    }

    @Nullable
    @Override
    public TableEntity getById(long id) {
        return dao.o(id);
    }

    @Override
    public void save(TableEntity entity) {
        QuestionSectionRel questionSectionRel = (QuestionSectionRel) entity;
        dao.x(questionSectionRel);
    }

    @Override
    public boolean matchesSync(WeBaseEntity localRemoteId, RemoteIdSetter remoteIdSetter) {
        return SyncHelper.matchesSync(this, localRemoteId, remoteIdSetter);
    }
}
