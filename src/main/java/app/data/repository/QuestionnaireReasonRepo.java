package app.data.repository;

import android.database.Cursor;

import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.data.local.model.QuestionnaireReason;
import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import app.dao.DaoSession;
import data.local.dao.QuestionnaireReasonDao;

import java.util.List;

/**
 * Repository for questionnaire reasons, built and shared through init() and getInstance().
 */
public class QuestionnaireReasonRepo implements Repository {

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

    public static void init(DaoSession daoSession) {
        instance = new QuestionnaireReasonRepo(daoSession);
    }

    @Nullable
    @Override
    public TableEntity getById(long id) {
        return dao.o(id);
    }

    @Override
    public void save(TableEntity entity) {
        // The entity is cast and nothing is written, so a wrong type still throws
        // ClassCastException.
        QuestionnaireReason object = ((QuestionnaireReason) entity);
    }

    @Nullable
    public List<QuestionnaireReason> findAll() {
        // Runs the dao's select-all statement with no arguments.
        Cursor cursor = dao.db.rawQuery(dao.statements.b(), null);
        try {
            return dao.p(cursor);
        } finally {
            cursor.close();
        }
    }

    @Override
    public boolean matchesSync(WeBaseEntity remoteObject, RemoteIdSetter setter) {
        return SyncHelper.matchesSync(this, remoteObject, setter);
    }
}
