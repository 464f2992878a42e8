/*
 * Loads, upserts and syncs QuestionSet rows, whose value field is what QuestionSectionRepo filters
 * sections by. getInstance throws a RuntimeException until the static instance has been set.
 */
package app.data.repository;

import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.data.local.model.QuestionSet;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import data.local.dao.QuestionSetDao;

import app.dao.DaoSession;

/**
 * Repository for QuestionSet rows; QuestionAnswerRepo.init sets the instance that getInstance gives.
 */
public class QuestionSetRepo implements Repository<QuestionSet> {
    public QuestionSetDao dao;
    public static QuestionSetRepo instance;

    public QuestionSetRepo(DaoSession daoSession) {
        dao = daoSession.questionSetDao;
    }

    public static QuestionSetRepo getInstance() {
        if (instance == null) {
            throw new RuntimeException("repo not initialized");
        }

        return instance;
    }

    @Nullable
    @Override
    public QuestionSet findById(long id) {
        return dao.load(id);
    }

    @Override
    public void save(QuestionSet entity) {
        QuestionSet questionSet = (QuestionSet) entity;
        // insertOrReplace writes by primary key, so saving a set with an existing id replaces that
        // row.
        dao.insertOrReplace(questionSet);
    }

    @Override
    public boolean sync(WeBaseEntity localRemoteId, RemoteIdSetter<QuestionSet> remoteIdSetter) {
        // Hands this repo, the entity and its id setter to SyncHelper and returns its result.
        return SyncHelper.sync(this, localRemoteId, remoteIdSetter);
    }
}
