/*
 * Translates between QuestionSet objects and rows of the QUESTION_SET table for the AbstractDao
 * base class. bindValues writes the entity into a statement's parameters, and readEntity and
 * readKey read rows back from a cursor. Here ACTIVE comes second and REMOTE_ID third, so binding
 * and reading must follow that order and not the one used for other tables. After insert,
 * updateKeyAfterInsert records the assigned id on the entity.
 */
package data.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torrarex.cipla.breathefree.data.local.model.QuestionSet;

import app.dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "QUESTION_SET".
 * Question sets, as received from the server.
 */
public class QuestionSetDao extends AbstractDao<QuestionSet, Long> {

    /**
     * Table whose four columns are listed in Properties.
     */
    public static final String TABLENAME = "QUESTION_SET";

    /**
     * Properties of entity QuestionSet.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Positions set both the parameter index (position + 1) and the cursor column (offset +
         * position); Id maps to the primary key _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Active sits at position 1 here, before RemoteId, unlike the other entities in this
         * package.
         */
        public final static Property Active = new Property(1, boolean.class, "active", false, "ACTIVE");
        public final static Property RemoteId = new Property(2, Long.class, "remoteId", false, "REMOTE_ID");
        public final static Property Value = new Property(3, String.class, "value", false, "VALUE");
    }

    /**
     * Passes the table config and session to the base class.
     */
    public QuestionSetDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, QuestionSet entity) {
        // Clears leftovers from the previous use of this reused statement, so a null remoteId or
        // value ends up NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Parameter 2 is ACTIVE, always bound as 1 or 0 because the field is a primitive boolean.
        stmt.bindLong(2, entity.getActive() ? 1L: 0L);

        // Parameter 3 is REMOTE_ID, bound only when present.
        Long remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindLong(3, remoteId);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(4, value);
        }
    }

    /**
     * Same order as the DatabaseStatement version, for an Android SQLiteStatement; keep the two
     * identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, QuestionSet entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getActive() ? 1L: 0L);

        Long remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindLong(3, remoteId);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(4, value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The primary key is the first column; NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public QuestionSet readEntity(Cursor cursor, int offset) {
        // Column order follows Properties: with offset 0, active is column 1, remoteId column 2
        // and value column 3. Only nullable columns are checked with isNull; active maps any
        // non-zero to true.
        QuestionSet entity = new QuestionSet( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getShort(offset + 1) != 0, // active
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // remoteId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // value
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, QuestionSet entity, int offset) {
        // Overwrites all four fields of an existing instance from the row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setActive(cursor.getShort(offset + 1) != 0);
        entity.setRemoteId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setValue(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(QuestionSet entity, long rowId) {
        // Stores the database-assigned id in the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(QuestionSet entity) {
        // A null entity gives a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(QuestionSet entity) {
        // Dereferences the entity, so null throws NullPointerException; an id of null means not
        // yet inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Permits in-place changes to QuestionSet objects, as updateKeyAfterInsert and the second
        // readEntity make.
        return true;
    }

}
