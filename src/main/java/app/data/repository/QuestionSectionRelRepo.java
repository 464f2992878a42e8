/*
 * Loads, upserts and syncs QuestionSectionRel rows, the links between questions and sections that
 * QuestionSectionRepo joins on. It defines no init or getInstance, so an instance comes from the
 * constructor with a DaoSession.
 */
package app.data.repository;

import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.data.local.model.QuestionSectionRel;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import data.local.dao.QuestionSectionRelDao;

import app.dao.DaoSession;

public class QuestionSectionRelRepo implements Repository<QuestionSectionRel> {
    public QuestionSectionRelDao dao;
    public static QuestionSectionRelRepo instance;

    public QuestionSectionRelRepo(DaoSession daoSession) {
        dao = daoSession.questionSectionRelDao;
    }

    @Nullable
    @Override
    public QuestionSectionRel findById(long id) {
        return dao.load(id);
    }

    @Override
    public void save(QuestionSectionRel entity) {
        QuestionSectionRel questionSectionRel = (QuestionSectionRel) entity;
        // insertOrReplace keeps one row per primary key, overwriting an existing one.
        dao.insertOrReplace(questionSectionRel);
    }

    @Override
    public boolean sync(WeBaseEntity localRemoteId, RemoteIdSetter<QuestionSectionRel> remoteIdSetter) {
        return SyncHelper.sync(this, localRemoteId, remoteIdSetter);
    }
}
