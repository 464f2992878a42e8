/*
 * Maps QuestionnaireReason objects to the three-column QUESTIONNAIRE_REASON table and back for the
 * AbstractDao base class. All three fields are boxed or String and nullable, so bindValues binds
 * each one only when it is present and readEntity turns NULL columns into null. After an insert,
 * updateKeyAfterInsert puts the assigned row id into the entity.
 */
package data.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torrarex.cipla.breathefree.data.local.model.QuestionnaireReason;

import app.dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "QUESTIONNAIRE_REASON".
 * Questionnaire reasons, as received from the server.
 */
public class QuestionnaireReasonDao extends AbstractDao<QuestionnaireReason, Long> {

    /**
     * Table read and written through the three Property columns.
     */
    public static final String TABLENAME = "QUESTIONNAIRE_REASON";

    /**
     * Properties of entity QuestionnaireReason.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A column's position maps to parameter position + 1 in bindValues and to cursor column
         * offset + position in readEntity; Id is the primary key _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RemoteId = new Property(1, Long.class, "remoteId", false, "REMOTE_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
    }

    /**
     * Passes the config and session through to the base class.
     */
    public QuestionnaireReasonDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, QuestionnaireReason entity) {
        // Because every field may be skipped below, clearing is what stops a reused statement from
        // carrying the previous entity's values; an all-null entity binds nothing and inserts a
        // row of NULLs apart from the assigned id.
        stmt.clearBindings();

        // A missing id leaves the key NULL, so insert assigns one.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindLong(2, remoteId);
        }

        // name goes to parameter 3 only when it is not null.
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
    }

    /**
     * Same binding on an Android SQLiteStatement; must match the overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, QuestionnaireReason entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindLong(2, remoteId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id from the entity's first column; NULL yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public QuestionnaireReason readEntity(Cursor cursor, int offset) {
        // Three columns from offset onward; with offset 4, name is read from column 6. Each is
        // tested with isNull first so a NULL stays null.
        QuestionnaireReason entity = new QuestionnaireReason( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // remoteId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // name
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, QuestionnaireReason entity, int offset) {
        // Refreshes an existing instance, overwriting all three fields.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRemoteId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }

    @Override
    protected final Long updateKeyAfterInsert(QuestionnaireReason entity, long rowId) {
        // Records the new row id on the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(QuestionnaireReason entity) {
        // Returns null for a null entity instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(QuestionnaireReason entity) {
        // Throws NullPointerException on a null entity; false means the entity has no id yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets the base class treat QuestionnaireReason objects as changeable in place, as
        // updateKeyAfterInsert and the refilling readEntity require.
        return true;
    }

}
