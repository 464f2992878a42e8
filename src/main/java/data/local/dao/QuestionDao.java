/*
 * Maps Question objects to and from rows of the QUESTION table for the AbstractDao base class,
 * which calls these methods. Loading goes through readEntity, which builds a new object, or the
 * three-argument readEntity, which refreshes an existing one, plus readKey. Writing goes through
 * one of the two bindValues overloads, and after an insert updateKeyAfterInsert stores the new id,
 * while getKey and hasKey report it. Every read and bind follows the column order in Properties,
 * so row layout and statement parameter order must agree with it. attachEntity hands each entity
 * the session kept by the constructor.
 */
package data.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torrarex.cipla.breathefree.data.local.model.Question;

import app.dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "QUESTION".
 */
public class QuestionDao extends AbstractDao<Question, Long> {

    public static final String TABLENAME = "QUESTION";

    /**
     * Set once in the constructor and handed to each entity by attachEntity.
     */
    public DaoSession daoSession;




    /**
     * Passes config and session to AbstractDao and also keeps the session here, because
     * attachEntity needs it.
     */
    public QuestionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }
    


    /**
     * Column metadata: the first number is the cursor index used by both readEntity methods and
     * readKey, and bind index = column index + 1 in both bindValues methods. Reordering one entry
     * means changing all four methods.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Active and Compulsory are primitive booleans, so they are never bound as NULL, and a
         * NULL column read through getShort comes back as 0 and so false.
         */
        public static final Property Active = new Property(1, boolean.class, "active", false, "ACTIVE");
        public static final Property RemoteId = new Property(2, Long.class, "remoteId", false, "REMOTE_ID");
        public static final Property QuestionType = new Property(3, String.class, "questionType", false, "QUESTION_TYPE");
        public static final Property DisplayText = new Property(4, String.class, "displayText", false, "DISPLAY_TEXT");
        /**
         * ORDER is a primitive int, so unlike the nullable columns it has no null state: binds
         * always write a number and a NULL column reads as 0.
         */
        public static final Property Order = new Property(5, int.class, "order", false, "ORDER");
        public static final Property ActionValue = new Property(6, String.class, "actionValue", false, "ACTION_VALUE");
        public static final Property Compulsory = new Property(7, boolean.class, "compulsory", false, "COMPULSORY");
        public static final Property HintText = new Property(8, String.class, "hintText", false, "HINT_TEXT");
        /**
         * The range bounds are boxed Doubles and the date bounds are boxed Longs, so an unset
         * bound stays null through reading and binding instead of turning into 0.
         */
        public static final Property MinimumRange = new Property(9, Double.class, "minimumRange", false, "MINIMUM_RANGE");
        public static final Property MaximumRange = new Property(10, Double.class, "maximumRange", false, "MAXIMUM_RANGE");
        public static final Property MinimumDate = new Property(11, Long.class, "minimumDate", false, "MINIMUM_DATE");
        public static final Property MaximumDate = new Property(12, Long.class, "maximumDate", false, "MAXIMUM_DATE");
        public static final Property DateValidationMode = new Property(13, String.class, "dateValidationMode", false, "DATE_VALIDATION_MODE");
    }

    /**
     * Returning true lets existing QUESTION rows be updated through this DAO; final stops
     * subclasses from turning that off.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * A null entity gives a null key rather than an exception; otherwise this is the id, which is
     * itself null before the first insert.
     */
    @Override
    public Long getKey(Question entity) {
        Question question = (Question) entity;
        return question != null ? question.getId() : null;
    }

    @SuppressWarnings("Duplicates")
    public Question readEntity(Cursor cursor, int offset) {
        // Builds the entity through its all-fields constructor in column order. offset shifts
        // every index, so with offset 3 (another table's columns first in a joined row) Id is read
        // at cursor index 3 and DateValidationMode at 16. Each nullable column is checked with
        // isNull first, because getLong or getDouble on NULL gives 0 and would lose the difference
        // between unset and zero.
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

    /**
     * Must stay in step with the two-argument readEntity; a column added to one and not the other
     * would leave refreshed objects holding old values for it.
     */
    @SuppressWarnings("Duplicates")
    public void readEntity(Cursor cursor, Question entity, int offset) {
        Question question = (Question) entity;
        // Refreshes an existing instance in place from the same column layout that readEntity
        // reads.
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

    public Long readKey(Cursor cursor, int offset) {
        // Only the _id column is read, at the same offset rule as readEntity.
        return cursor.isNull(0 + offset) ? null : cursor.getLong(0 + offset);
    }

    /**
     * Copies the row id of the inserted row into the entity and returns it, so hasKey on the same
     * object is true afterwards.
     */
    @Override
    public Long updateKeyAfterInsert(Question entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Gives the entity this DAO's session so it can reach the session after being loaded or
     * inserted.
     */
    public void attachEntity(Question entity) {
        entity.__setDaoSession(this.daoSession);
    }

    /**
     * Fills the insert or update statement for one entity with parameters 1 to 14 in Properties
     * order. clearBindings comes first so that a null field, which is skipped below, leaves its
     * parameter NULL instead of keeping the previous entity's value.
     */
    @SuppressWarnings("Duplicates")
    public void bindValues(SQLiteStatement stmt, Question entity) {
        stmt.clearBindings();

        Question question = (Question) entity;

        // With a null id, parameter 1 stays NULL; the row id the insert produces then reaches the
        // entity through updateKeyAfterInsert.
        Long id = question.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Booleans are stored as 1 or 0, and readEntity reads any non-zero value as true.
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
        // order is a primitive int, so it is bound unconditionally, like the booleans at
        // parameters 2 and 8.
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

        // Range bounds are bound as doubles and only when set; a missing minimum or maximum stays
        // NULL and reads back as null.
        Double minimumRange = question.getMinimumRange();
        if (minimumRange != null) {
            stmt.bindDouble(10, minimumRange);
        }

        Double maximumRange = question.getMaximumRange();
        if (maximumRange != null) {
            stmt.bindDouble(11, maximumRange);
        }

        // Date bounds are bound as plain long values with no conversion here; a null leaves the
        // column NULL.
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

    /**
     * Each bind index here must match the SQLiteStatement overload and Properties; a change made
     * in only one of them would write different layouts depending on which statement type the
     * library passes.
     */
    @SuppressWarnings("Duplicates")
    public void bindValues(DatabaseStatement stmt, Question entity) {
        // Same binding as the SQLiteStatement bindValues, but on the library's statement wrapper;
        // clearing first stops values from a previous entity carrying over.
        stmt.clearBindings();

        Question question = (Question) entity;

        Long id = question.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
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

    /**
     * An entity counts as keyed only when its id is non-null; an id of 0 still counts as a key.
     */
    @Override
    public boolean hasKey(Question entity) {
        return entity.getId() != null;
    }

}
