/*
 * Maps QuestionAnswer entities to rows of the QUESTION_ANSWER table for greenDAO. It binds fields
 * at 1-based indexes and reads them back at the cursor offset plus each field's ordinal. The
 * constraints list, the Question document and the AnswerJson answer are each stored as a string
 * column through a converter instance held by the DAO. It also loads the answers belonging to a
 * patient visit, using a query filtered on PATIENT_VISIT_ID that is built once under a lock and
 * then used through a per-thread copy.
 */
package data.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torrarex.cipla.breathefree.data.local.model.Question;
import com.torrarex.cipla.breathefree.data.local.model.QuestionAnswer;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.converter.AnswerConverter;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.converter.ConstraintConverter;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.converter.QuestionDocumentConverter;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.questionanswer.AnswerJson;

import app.dao.DaoSession;

import java.util.List;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class QuestionAnswerDao extends AbstractDao<QuestionAnswer, Long> {

    public static final String TABLENAME = "QUESTION_ANSWER";
    /**
     * The converters are shared by every bind and read. Each one turns its value into a single
     * string for the column and turns that string back into the field's type.
     */
    public final ConstraintConverter constraintConverter = new ConstraintConverter();
    public final QuestionDocumentConverter questionDocumentConverter = new QuestionDocumentConverter();
    public final AnswerConverter answerConverter = new AnswerConverter();

    /**
     * Here Active is ordinal 1 and RemoteId ordinal 2, the reverse of ProductDao, so the bind
     * indexes and offsets below follow this class's own order. For example, active is bound at
     * index 2 and read at offset + 1.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Active = new Property(1, boolean.class, "active", false, "ACTIVE");
        public final static Property RemoteId = new Property(2, Long.class, "remoteId", false, "REMOTE_ID");
        public final static Property QuestionId = new Property(3, Long.class, "questionId", false, "QUESTION_ID");
        public final static Property QuestionRemoteId = new Property(4, Long.class, "questionRemoteId", false, "QUESTION_REMOTE_ID");
        public final static Property Constraints = new Property(5, String.class, "constraints", false, "CONSTRAINTS");
        public final static Property QuestionDocument = new Property(6, String.class, "questionDocument", false, "QUESTION_DOCUMENT");
        public final static Property PatientVisitId = new Property(7, Long.class, "patientVisitId", false, "PATIENT_VISIT_ID");
        public final static Property Answer = new Property(8, String.class, "answer", false, "ANSWER");
    }

    /**
     * Built on first use by _queryPatientVisit_QuestionAnswers.
     */
    public Query<QuestionAnswer> answerQuery;


    /**
     * Unlike ProductDao, this class keeps no session and does not override attachEntity.
     */
    public QuestionAnswerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * The SQLite row id returned by the insert becomes the entity's id, which makes hasKey true
     * from then on.
     */
    @Override
    public Long updateKeyAfterInsert(QuestionAnswer entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Bindings are cleared first because the statement is reused, so a null field below stays NULL
     * rather than inheriting the previous entity's value.
     */
    @Override
    public void bindValues(SQLiteStatement stmt, QuestionAnswer entityObj) {
        QuestionAnswer entity = (QuestionAnswer) entityObj;

        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // active is a primitive, so 1 or 0 is bound on every call.
        stmt.bindLong(2, entity.getActive() ? 1L : 0L);

        Long remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindLong(3, remoteId);
        }

        Long questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindLong(4, questionId);
        }

        Long questionRemoteId = entity.getQuestionRemoteId();
        if (questionRemoteId != null) {
            stmt.bindLong(5, questionRemoteId);
        }

        // Converted only when the list is not null. A null list leaves CONSTRAINTS as NULL, and
        // readEntity turns that back into null without calling the converter.
        List<String> constraints = entity.getConstraints();
        if (constraints != null) {
            stmt.bindString(6, constraintConverter.convertToDatabaseValue(constraints));
        }

        Question questionDocument = entity.getQuestionDocument();
        if (questionDocument != null) {
            stmt.bindString(7, questionDocumentConverter.convertToDatabaseValue(questionDocument));
        }

        Long patientVisitId = entity.getPatientVisitId();
        if (patientVisitId != null) {
            stmt.bindLong(8, patientVisitId);
        }

        AnswerJson answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(9, answerConverter.convertToDatabaseValue(answer));
        }
    }

    /**
     * Same indexes and converters as the SQLiteStatement overload, so the two have to change
     * together.
     */
    @Override
    public void bindValues(DatabaseStatement stmt, QuestionAnswer entityObj) {
        QuestionAnswer entity = (QuestionAnswer) entityObj;

        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getActive() ? 1L : 0L);

        Long remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindLong(3, remoteId);
        }

        Long questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindLong(4, questionId);
        }

        Long questionRemoteId = entity.getQuestionRemoteId();
        if (questionRemoteId != null) {
            stmt.bindLong(5, questionRemoteId);
        }

        List<String> constraints = entity.getConstraints();
        if (constraints != null) {
            stmt.bindString(6, constraintConverter.convertToDatabaseValue(constraints));
        }

        Question questionDocument = entity.getQuestionDocument();
        if (questionDocument != null) {
            stmt.bindString(7, questionDocumentConverter.convertToDatabaseValue(questionDocument));
        }

        Long patientVisitId = entity.getPatientVisitId();
        if (patientVisitId != null) {
            stmt.bindLong(8, patientVisitId);
        }

        AnswerJson answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(9, answerConverter.convertToDatabaseValue(answer));
        }
    }

    /**
     * Gives null both for a null entity and for one that has no id yet.
     */
    @Override
    public Long getKey(QuestionAnswer entityObj) {
        QuestionAnswer entity = (QuestionAnswer) entityObj;
        return entity != null ? entity.getId() : null;
    }

    /**
     * Reads only the _id column, returning null when it holds NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Each column is read at offset plus its Properties ordinal, in the order the QuestionAnswer
     * constructor takes them. The three JSON-backed columns are converted only when they are not
     * NULL.
     */
    @Override
    public QuestionAnswer readEntity(Cursor cursor, int offset) {
        QuestionAnswer entity = new QuestionAnswer(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getShort(offset + 1) != 0, // active
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // remoteId
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // questionId
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // questionRemoteId
                cursor.isNull(offset + 5) ? null : constraintConverter.convertToEntityProperty(cursor.getString(offset + 5)), // constraints
                cursor.isNull(offset + 6) ? null : questionDocumentConverter.convertToEntityProperty(cursor.getString(offset + 6)), // questionDocument
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // patientVisitId
                cursor.isNull(offset + 8) ? null : answerConverter.convertToEntityProperty(cursor.getString(offset + 8)) // answer
        );
        return entity;
    }

    /**
     * Refreshes an existing instance in place with the same offsets and null handling as the
     * constructor form.
     */
    @Override
    public void readEntity(Cursor cursor, QuestionAnswer entityObj, int offset) {
        QuestionAnswer entity = (QuestionAnswer) entityObj;

        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setActive(cursor.getShort(offset + 1) != 0);
        entity.setRemoteId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setQuestionId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setQuestionRemoteId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setConstraints(cursor.isNull(offset + 5) ? null : constraintConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setQuestionDocument(cursor.isNull(offset + 6) ? null : questionDocumentConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setPatientVisitId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setAnswer(cursor.isNull(offset + 8) ? null : answerConverter.convertToEntityProperty(cursor.getString(offset + 8)));
    }

    /**
     * Returning true lets greenDAO run updates on these rows.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * A null id means the entity has not been stored yet.
     */
    @Override
    public boolean hasKey(QuestionAnswer entity) {
        return entity.getId() != null;
    }

    /** Internal query to resolve the "questionAnswers" to-many relationship of PatientVisit. */
    public List<QuestionAnswer> _queryPatientVisit_QuestionAnswers(Long patientVisitId) {
        // The null check and the assignment happen under this DAO's lock, so two threads arriving
        // at the same time cannot both build and store the query.
        synchronized (this) {
            if (answerQuery == null) {
                QueryBuilder<QuestionAnswer> queryBuilder = queryBuilder();
                // The null in eq(null) only reserves parameter 0, which setParameter fills in on
                // each call.
                queryBuilder.where(Properties.PatientVisitId.eq(null));
                answerQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a copy for the calling thread, so setting the parameter here does
        // not affect another thread using the same cached query.
        Query<QuestionAnswer> query = answerQuery.forCurrentThread();
        query.setParameter(0, patientVisitId);
        // Returns every row whose PATIENT_VISIT_ID equals the argument; for example, 7 gives all
        // answers stored with visit 7. No condition on ACTIVE is added, so inactive rows are
        // returned as well.
        return query.list();
    }

}
