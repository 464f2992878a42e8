/*
 * Reads QuestionSection rows by question set: it joins sections to QuestionSet on QuestionSetId,
 * filters by the set's value and keeps active sections in ascending Order. One query also joins
 * QuestionSectionRel to keep only sections linked to a question. Both queries clear the DAO's
 * cached sections first, so results reflect the table as stored.
 */
package app.data.repository;

import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.data.local.model.QuestionSection;
import com.torrarex.cipla.breathefree.data.local.model.QuestionSectionRel;
import com.torrarex.cipla.breathefree.data.local.model.QuestionSet;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import data.local.dao.QuestionSectionDao;
import data.local.dao.QuestionSectionRelDao;
import data.local.dao.QuestionSetDao;

import app.dao.DaoSession;

import java.util.List;

import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;

public class QuestionSectionRepo implements Repository<QuestionSection> {
    public QuestionSectionDao dao;
    public static QuestionSectionRepo instance;

    public QuestionSectionRepo(DaoSession daoSession) {
        dao = daoSession.questionSectionDao;
    }

    /**
     * Throws until the static instance field has been assigned, since this class has no init.
     */
    public static QuestionSectionRepo getInstance() {
        if (instance == null) {
            throw new RuntimeException("repo not initialized");
        }

        return instance;
    }

    @Nullable
    @Override
    public QuestionSection findById(long id) {
        return dao.load(id);
    }

    @Override
    public void save(QuestionSection entity) {
        QuestionSection questionSection = (QuestionSection) entity;
        // Overwrites a row with the same primary key.
        dao.insertOrReplace(questionSection);
    }


    public List<QuestionSection> getSectionsByQuestionSetValue(String questionSetValue) {
        // detachAll() drops the cached sections before every query here, so the rows are read anew.
        dao.detachAll();
        QueryBuilder<QuestionSection> builder = dao.queryBuilder();
        builder.where(QuestionSectionDao.Properties.Active.eq(true));
        // The join matches QuestionSetId to the QuestionSet primary key, so a section whose set
        // has a different value is dropped. For example, sections with Order 2 and 1 in the
        // matching set come back as 1, 2.
        Join<?, ?> setJoin = builder.join(QuestionSectionDao.Properties.QuestionSetId, QuestionSet.class);
        setJoin.where(QuestionSetDao.Properties.Value.eq(questionSetValue));
        builder.orderAsc(QuestionSectionDao.Properties.Order);

        return builder.list();
    }

    // Active sections of the given question set that contain the given question, with SQL logging switched on
    public List<QuestionSection> findSectionsByQuestion(Long questionId, String questionSetValue) {
        QueryBuilder.LOG_SQL=true;
        QueryBuilder.LOG_VALUES=true;
        dao.detachAll();
        QueryBuilder<QuestionSection> builder = dao.queryBuilder();

        builder.where(QuestionSectionDao.Properties.Active.eq(true));
        Join<?, ?> setJoin = builder.join(QuestionSectionDao.Properties.QuestionSetId, QuestionSet.class);
        setJoin.where(QuestionSetDao.Properties.Value.eq(questionSetValue));

        // Links each section's Id to QuestionSectionRel.SectionId, and the where on QuestionId
        // keeps only sections the question is attached to. A section with no such rel row is
        // excluded.
        Join<?, ?> relJoin = builder.join(QuestionSectionDao.Properties.Id,
                QuestionSectionRel.class, QuestionSectionRelDao.Properties.SectionId);
        relJoin.where(QuestionSectionRelDao.Properties.QuestionId.eq(questionId));

        builder.orderAsc(QuestionSectionDao.Properties.Order);
        return builder.list();
    }

    @Override
    public boolean sync(WeBaseEntity localRemoteId, RemoteIdSetter<QuestionSection> remoteIdSetter) {
        return SyncHelper.sync(this, localRemoteId, remoteIdSetter);
    }


}
