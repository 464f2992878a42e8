package data.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torrarex.cipla.breathefree.data.local.model.Question;

import app.dao.DaoSession;

import k.a.a.a;
import k.a.a.d_2;
import k.a.a.e.c_2;

/**
 * DAO for table "QUESTION".
 */
public class QuestionDao extends a {

    /**
     * Name of the SQLite table that these column definitions and statement bindings are written
     * against.
     */
    public static final String TABLENAME = "QUESTION";

    public DaoSession daoSession;




    public QuestionDao(k.a.a.g.a config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }
    


    /**
     * Column metadata: the first number is the cursor index used by t, u and v, and bind index =
     * column index + 1 in d and e. Reordering one entry means changing all four methods.
     */
    public static class Properties {
        public static final d_2 Id = new d_2(0, Long.class, "id", true, "_id");
        public static final d_2 Active = new d_2(1, boolean.class, "active", false, "ACTIVE");
        public static final d_2 RemoteId = new d_2(2, Long.class, "remoteId", false, "REMOTE_ID");
        public static final d_2 QuestionType = new d_2(3, String.class, "questionType", false, "QUESTION_TYPE");
        public static final d_2 DisplayText = new d_2(4, String.class, "displayText", false, "DISPLAY_TEXT");
        public static final d_2 Order = new d_2(5, int.class, "order", false, "ORDER");
        public static final d_2 ActionValue = new d_2(6, String.class, "actionValue", false, "ACTION_VALUE");
        public static final d_2 Compulsory = new d_2(7, boolean.class, "compulsory", false, "COMPULSORY");
        public static final d_2 HintText = new d_2(8, String.class, "hintText", false, "HINT_TEXT");
        public static final d_2 MinimumRange = new d_2(9, Double.class, "minimumRange", false, "MINIMUM_RANGE");
        public static final d_2 MaximumRange = new d_2(10, Double.class, "maximumRange", false, "MAXIMUM_RANGE");
        public static final d_2 MinimumDate = new d_2(11, Long.class, "minimumDate", false, "MINIMUM_DATE");
        public static final d_2 MaximumDate = new d_2(12, Long.class, "maximumDate", false, "MAXIMUM_DATE");
        public static final d_2 DateValidationMode = new d_2(13, String.class, "dateValidationMode", false, "DATE_VALIDATION_MODE");
    }

    @Override
    public final boolean n() {
        return true;
    }

    @Override
    public Object j(Object entity) {
        Question question = (Question) entity;
        // A null entity gives a null key rather than an exception, so callers can pass an unsaved
        // or absent question.
        return question != null ? question.getId() : null;
    }

    @SuppressWarnings("Duplicates")
    public Object t(Cursor cursor, int offset) {
        // Reads columns from offset onward, so the same row can be read when QUESTION columns sit
        // after other tables' columns in a joined cursor. Nullable columns become null, but
        // ACTIVE, ORDER and COMPULSORY have primitive types, so a SQL NULL there reads as false or
        // 0.
        Question question =
                new Question(cursor.isNull(0 + offset) ? null : cursor.getLong(0 + offset),
                        cursor.getShort(1 + offset) != 0,
                        cursor.isNull(2 + offset) ? null : cursor.getLong(2 + offset),
                        cursor.isNull(3 + offset) ? null : cursor.getString(3 + offset),
                        cursor.isNull(4 + offset) ? null : cursor.getString(4 + offset),
                        cursor.getInt(5 + offset),
                        cursor.isNull(6 + offset) ? null : cursor.getString(6 + offset),
                        cursor.getShort(7 + offset) != 0,
                        cursor.isNull(8 + offset) ? null : cursor.getString(8 + offset),
                        cursor.isNull(9 + offset) ? null : cursor.getDouble(9 + offset),
                        cursor.isNull(10 + offset) ? null : cursor.getDouble(10 + offset),
                        cursor.isNull(11 + offset) ? null : cursor.getLong(11 + offset),
                        cursor.isNull(12 + offset) ? null : cursor.getLong(12 + offset),
                        cursor.isNull(13 + offset) ? null : cursor.getString(13 + offset)
                );
        return question;
    }

    @SuppressWarnings("Duplicates")
    public void u(Cursor cursor, Object entity, int offset) {
        Question question = (Question) entity;
        // Refreshes an existing instance in place from the same column layout that t reads.
        question.setId(cursor.isNull(0 + offset) ? null : cursor.getLong(0 + offset));
        question.setActive(cursor.getShort(1 + offset) != 0);
        question.setRemoteId(cursor.isNull(2 + offset) ? null : cursor.getLong(2 + offset));
        question.setQuestionType(cursor.isNull(3 + offset) ? null : cursor.getString(3 + offset));
        question.setDisplayText(cursor.isNull(4 + offset) ? null : cursor.getString(4 + offset));
        question.setOrder(cursor.getInt(5 + offset));
        question.setActionValue(cursor.isNull(6 + offset) ? null : cursor.getString(6 + offset));
        question.setCompulsory(cursor.getShort(7 + offset) != 0);
        question.setHintText(cursor.isNull(8 + offset) ? null : cursor.getString(8 + offset));
        question.setMinimumRange(cursor.isNull(9 + offset) ? null : cursor.getDouble(9 + offset));
        question.setMaximumRange(cursor.isNull(10 + offset) ? null : cursor.getDouble(10 + offset));
        question.setMinimumDate(cursor.isNull(11 + offset) ? null : cursor.getLong(11 + offset));
        question.setMaximumDate(cursor.isNull(12 + offset) ? null : cursor.getLong(12 + offset));
        question.setDateValidationMode(cursor.isNull(13 + offset) ? null : cursor.getString(13 + offset));
    }

    public Object v(Cursor cursor, int offset) {
        // Only the _id column is read, at the same offset rule as t.
        return cursor.isNull(0 + offset) ? null : cursor.getLong(0 + offset);
    }

    @Override
    public Object A(Object entity, long rowId) {
        ((Question) entity).setId(rowId);
        return rowId;
    }

    public void b(Object entity) {
        ((Question) entity).__setDaoSession(this.daoSession);
    }

    @SuppressWarnings("Duplicates")
    public void d(SQLiteStatement stmt, Object entity) {
        // Bindings persist between uses of a compiled statement, so a null field would otherwise
        // keep the previous entity's value instead of being written as NULL.
        stmt.clearBindings();

        Question question = (Question) entity;

        Long id = question.getId();
        if (id != null) {
            // With no id bound, _id stays NULL and SQLite assigns a new row id on insert.
            stmt.bindLong(1, id);
        }
        // Booleans are stored as 1 or 0, and t reads any non-zero value as true.
        stmt.bindLong(2, question.getActive() ? 1L : 0L);

        Long remoteId = question.getRemoteId();
        if (remoteId != null) {
            stmt.bindLong(3, remoteId);
        }

        String questionType = question.getQuestionType();
        if (questionType != null) {
            stmt.bindString(4, questionType);
        }

        String displayText = question.getDisplayText();
        if (displayText != null) {
            stmt.bindString(5, displayText);
        }
        // ORDER is a primitive int, so it is always bound, with 0 as its default.
        stmt.bindLong(6, question.getOrder());

        String actionValue = question.getActionValue();
        if (actionValue != null) {
            stmt.bindString(7, actionValue);
        }
        stmt.bindLong(8, question.getCompulsory() ? 1L : 0L);

        String hintText = question.getHintText();
        if (hintText != null) {
            stmt.bindString(9, hintText);
        }

        Double minimumRange = question.getMinimumRange();
        if (minimumRange != null) {
            stmt.bindDouble(10, minimumRange);
        }

        Double maximumRange = question.getMaximumRange();
        if (maximumRange != null) {
            stmt.bindDouble(11, maximumRange);
        }

        Long minimumDate = question.getMinimumDate();
        if (minimumDate != null) {
            stmt.bindLong(12, minimumDate);
        }

        Long maximumDate = question.getMaximumDate();
        if (maximumDate != null) {
            stmt.bindLong(13, maximumDate);
        }

        String dateValidationMode = question.getDateValidationMode();
        if (dateValidationMode != null) {
            stmt.bindString(14, dateValidationMode);
        }
    }

    @SuppressWarnings("Duplicates")
    public void e(c_2 stmt, Object entity) {
        // Same binding as d, but on the library's statement wrapper; clearing first stops values
        // from a previous entity carrying over.
        stmt.d();

        Question question = (Question) entity;

        Long id = question.getId();
        if (id != null) {
            stmt.c(1, id);
        }
        stmt.c(2, question.getActive() ? 1L : 0L);

        Long remoteId = question.getRemoteId();
        if (remoteId != null) {
            stmt.c(3, remoteId);
        }

        String questionType = question.getQuestionType();
        if (questionType != null) {
            stmt.a(4, questionType);
        }

        String displayText = question.getDisplayText();
        if (displayText != null) {
            stmt.a(5, displayText);
        }
        stmt.c(6, question.getOrder());

        String actionValue = question.getActionValue();
        if (actionValue != null) {
            stmt.a(7, actionValue);
        }
        stmt.c(8, question.getCompulsory() ? 1L : 0L);

        String hintText = question.getHintText();
        if (hintText != null) {
            stmt.a(9, hintText);
        }

        Double minimumRange = question.getMinimumRange();
        if (minimumRange != null) {
            stmt.b(10, minimumRange);
        }

        Double maximumRange = question.getMaximumRange();
        if (maximumRange != null) {
            stmt.b(11, maximumRange);
        }

        Long minimumDate = question.getMinimumDate();
        if (minimumDate != null) {
            stmt.c(12, minimumDate);
        }

        Long maximumDate = question.getMaximumDate();
        if (maximumDate != null) {
            stmt.c(13, maximumDate);
        }

        String dateValidationMode = question.getDateValidationMode();
        if (dateValidationMode != null) {
            stmt.a(14, dateValidationMode);
        }
    }
}
