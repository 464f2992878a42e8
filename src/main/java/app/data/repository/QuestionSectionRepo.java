package app.data.repository;

import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.data.local.model.QuestionSection;
import com.torrarex.cipla.breathefree.data.local.model.QuestionSectionRel;
import com.torrarex.cipla.breathefree.data.local.model.QuestionSet;
import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import data.local.dao.QuestionSectionDao;
import data.local.dao.QuestionSectionRelDao;
import data.local.dao.QuestionSetDao;

import app.dao.DaoSession;

import java.util.List;

import k.a.a.h.Join;
import k.a.a.h.QueryBuilder;

/**
 * Repository for QuestionSection rows; getInstance needs the instance field to be set from
 * outside, because this class has no init.
 */
public class QuestionSectionRepo implements Repository {
    public QuestionSectionDao dao;
    public static QuestionSectionRepo instance;

    public QuestionSectionRepo(DaoSession daoSession) {
        dao = daoSession.questionSectionDao;
    }

    public static QuestionSectionRepo getInstance() {
        if (instance == null) {
            throw new RuntimeException("repo not initialized");
        }

        return instance;
    }

    @Nullable
    @Override
    public TableEntity getById(long id) {
        return dao.o(id);
    }

    @Override
    public void save(TableEntity entity) {
        QuestionSection questionSection = (QuestionSection) entity;
        dao.x(questionSection);
    }


    /**
     * Gives the active sections of the question set with the given value, joined through
     * QuestionSetId and sorted ascending by Order.
     */
    public List<QuestionSection> getSectionsByQuestionSetValue(String questionSetValue) {
        // dao.h() is called before every query here, and the result goes unused.
        dao.h();
        QueryBuilder<QuestionSection> builder = new QueryBuilder<>(dao);
        builder.a_4.a(QuestionSectionDao.Properties.Active.a(true));
        Join<?, ?> setJoin = builder.l(QuestionSectionDao.Properties.QuestionSetId, QuestionSet.class);
        setJoin.f.a(QuestionSetDao.Properties.Value.a(questionSetValue));
        builder.o(" ASC", QuestionSectionDao.Properties.Order);

        return builder.n();
    }

    // Active sections of the given question set that contain the given question, with SQL logging switched on
    public List<QuestionSection> findSectionsByQuestion(Long questionId, String questionSetValue) {
        QueryBuilder.i=true;
        QueryBuilder.j=true;
        dao.h();
        QueryBuilder<QuestionSection> builder = new QueryBuilder<>(dao);

        builder.a_4.a(QuestionSectionDao.Properties.Active.a(true));
        Join<?, ?> setJoin = builder.l(QuestionSectionDao.Properties.QuestionSetId, QuestionSet.class);
        setJoin.f.a(QuestionSetDao.Properties.Value.a(questionSetValue));

        // The second join links section Id to the link table's SectionId, keeping only sections
        // that hold the given question.
        Join<?, ?> relJoin = builder.a("T", QuestionSectionDao.Properties.Id,
                builder.e.g.a(QuestionSectionRel.class), QuestionSectionRelDao.Properties.SectionId);
        relJoin.f.a(QuestionSectionRelDao.Properties.QuestionId.a(questionId));

        builder.o(" ASC", QuestionSectionDao.Properties.Order);
        return builder.n();
    }

    @Override
    public boolean matchesSync(WeBaseEntity localRemoteId, RemoteIdSetter remoteIdSetter) {
        return SyncHelper.matchesSync(this, localRemoteId, remoteIdSetter);
    }


}
