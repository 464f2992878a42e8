package data.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torrarex.cipla.breathefree.data.local.model.Option;

import app.dao.DaoSession;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.query.Query;

/**
 * DAO for table "OPTION".
 */
public class OptionDao extends AbstractDao<Option, Long> {

    /**
     * Table name used in SQL for this DAO; OPTION is also an SQL keyword, so statements that use
     * it bare rely on it being quoted.
     */
    public static final String TABLENAME = "OPTION";
    /**
     * Built on first use by _queryQuestion_Options.
     */
    public Query<Option> optionQuery;

    /**
     * Properties of entity Option.
     */
    public static class Properties {
        /**
         * Positions here differ from OccupationDao: active sits at 1 and remoteId at 2. The reads
         * in both readEntity methods and the binds in both bindValues methods follow this order.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Active = new Property(1, boolean.class, "active", false, "ACTIVE");
        public final static Property RemoteId = new Property(2, Long.class, "remoteId", false, "REMOTE_ID");
        public final static Property DisplayText = new Property(3, String.class, "displayText", false, "DISPLAY_TEXT");
        public final static Property Order = new Property(4, int.class, "order", false, "ORDER");
        public final static Property ActionValue = new Property(5, String.class, "actionValue", false, "ACTION_VALUE");
        /**
         * Nullable link to a question row; a null here is stored as NULL, not 0.
         */
        public final static Property QuestionId = new Property(6, Long.class, "questionId", false, "QUESTION_ID");
    }

    public OptionDao(DaoConfig db, DaoSession session) {
        super(db, session);
    }

    // Rows of this table may be updated.
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    // Reads the primary key of the row starting at offset.
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Null is returned when the row has no key, so a 0 never stands in for a missing id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    // Builds a new entity from the row starting at offset.
    @Override
    public Option readEntity(Cursor cursor, int offset) {
        // Argument order must match the Option constructor; order is an int, so a NULL column
        // becomes 0.
        Option entity = new Option( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getShort(offset + 1) != 0, // active
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // remoteId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // displayText
                cursor.getInt(offset + 4), // order
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // actionValue
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // questionId
        );
        return entity;
    }

    // Fills an existing entity from the row starting at offset.
    @Override
    public void readEntity(Cursor cursor, Option object, int offset) {
        Option entity = (Option) object;
        // Every field is overwritten, so nothing from the entity's earlier state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setActive(cursor.getShort(offset + 1) != 0);
        entity.setRemoteId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setDisplayText(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOrder(cursor.getInt(offset + 4));
        entity.setActionValue(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setQuestionId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
    }

    // Stores the generated row id on the entity after insert.
    @Override
    public Long updateKeyAfterInsert(Option object, long rowId) {
        ((Option) object).setId(rowId);
        // The returned key is the same id that getKey reports for this entity.
        return rowId;
    }

    // Returns the entity's primary key, or null for no entity.
    @Override
    public Long getKey(Option object) {
        Option entity = (Option) object;
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    // Binds the entity's columns to the statement.
    @Override
    public void bindValues(SQLiteStatement stmt, Option object) {
        Option entity = (Option) object;
        // Clearing first matters because null fields are skipped below; otherwise the previous
        // entity's value would stay bound in that slot.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound at index 2 because active is the second property; 1 means true and 0 false.
        stmt.bindLong(2, entity.getActive() ? 1L: 0L);
 
        Long remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindLong(3, remoteId);
        }
 
        String displayText = entity.getDisplayText();
        if (displayText != null) {
            stmt.bindString(4, displayText);
        }
        // Always bound; an int has no null, so a missing order is stored as 0.
        stmt.bindLong(5, entity.getOrder());
 
        String actionValue = entity.getActionValue();
        if (actionValue != null) {
            stmt.bindString(6, actionValue);
        }
 
        Long question = entity.getQuestionId();
        if (question != null) {
            // A null questionId leaves index 7 unbound after the clear, so it is written as NULL.
            stmt.bindLong(7, question);
        }
    }

    // Binds the entity's columns to the statement.
    @Override
    public void bindValues(DatabaseStatement stmt, Option object) {
        Option entity = (Option) object;
        // Same clearing rule as the SQLiteStatement bindValues, applied to the wrapped statement
        // type.
        stmt.clearBindings();
 
        // Same bind order and null skipping as the SQLiteStatement bindValues; the two methods must
        // be kept in step.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getActive() ? 1L: 0L);
 
        Long remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindLong(3, remoteId);
        }
 
        String displayText = entity.getDisplayText();
        if (displayText != null) {
            stmt.bindString(4, displayText);
        }
        stmt.bindLong(5, entity.getOrder());
 
        String actionValue = entity.getActionValue();
        if (actionValue != null) {
            stmt.bindString(6, actionValue);
        }
 
        Long question = entity.getQuestionId();
        if (question != null) {
            stmt.bindLong(7, question);
        }
    }

    @Override
    public boolean hasKey(Option entity) {
        return entity.getId() != null;
    }

    /** Internal query to resolve the "options" to-many relationship of Question. */
    public List<Option> _queryQuestion_Options(Long questionId) {
        synchronized (this) {
            if (optionQuery == null) {
                QueryBuilder<Option> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.QuestionId.eq(null));
                optionQuery = queryBuilder.build();
            }
        }
        Query<Option> query = optionQuery.forCurrentThread();
        query.setParameter(0, questionId);
        return query.list();
    }

}
