/*
 * Converts Topic objects to and from rows of the TOPIC table for the AbstractDao base class, and
 * createTable lays out its five columns. Each topic carries a name plus two flags, active and
 * isSubscribe, both written as integers. bindValues puts an entity into a statement's parameters
 * for inserts and updates, and readEntity and readKey read rows back from a cursor. After an
 * insert, updateKeyAfterInsert stores the assigned id in the entity.
 */
package data.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torrarex.cipla.breathefree.data.local.model.Topic;

import app.dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TOPIC".
 * Notification topics and whether this device is subscribed to each.
 */
public class TopicDao extends AbstractDao<Topic, Long> {

    /**
     * Must match the table name used in createTable.
     */
    public static final String TABLENAME = "TOPIC";

    /**
     * Properties of entity Topic.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Position n is statement parameter n + 1 and cursor column offset + n; Id is the primary
         * key _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RemoteId = new Property(1, Long.class, "remoteId", false, "REMOTE_ID");
        public final static Property Active = new Property(2, boolean.class, "active", false, "ACTIVE");
        public final static Property TopicName = new Property(3, String.class, "topicName", false, "TOPIC_NAME");
        /**
         * Second boolean column; like Active it is NOT NULL in the table and is always bound.
         */
        public final static Property IsSubscribe = new Property(4, boolean.class, "isSubscribe", false, "IS_SUBSCRIBE");
    }

    /**
     * Passes config and session to the base class.
     */
    public TopicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With the trailing space the clause sits directly before the table name; with false,
        // CREATE TABLE fails if TOPIC already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id autoincrements; ACTIVE and IS_SUBSCRIBE are NOT NULL, matching the unconditional
        // binds below, while REMOTE_ID and TOPIC_NAME allow NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TOPIC\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"REMOTE_ID\" INTEGER," + // 1: remoteId
                "\"ACTIVE\" INTEGER NOT NULL ," + // 2: active
                "\"TOPIC_NAME\" TEXT," + // 3: topicName
                "\"IS_SUBSCRIBE\" INTEGER NOT NULL );"); // 4: isSubscribe
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Topic entity) {
        // The statement is reused, so clearing keeps a skipped null field from inheriting the
        // previous topic's value.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL so insert assigns the autoincrement key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindLong(2, remoteId);
        }
        // active goes to parameter 3 as 1 or 0.
        stmt.bindLong(3, entity.getActive() ? 1L: 0L);

        String topicName = entity.getTopicName();
        if (topicName != null) {
            stmt.bindString(4, topicName);
        }
        // isSubscribe goes to parameter 5 as 1 or 0; a subscribed topic binds 1.
        stmt.bindLong(5, entity.getIsSubscribe() ? 1L: 0L);
    }

    /**
     * Same binding for an Android SQLiteStatement; any change must match the DatabaseStatement
     * overload.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Topic entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindLong(2, remoteId);
        }
        stmt.bindLong(3, entity.getActive() ? 1L: 0L);

        String topicName = entity.getTopicName();
        if (topicName != null) {
            stmt.bindString(4, topicName);
        }
        stmt.bindLong(5, entity.getIsSubscribe() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The first column of the entity holds the key; NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Topic readEntity(Cursor cursor, int offset) {
        // Five columns from offset in Property order; with offset 0, topicName is column 3 and
        // isSubscribe column 4. Both flags read as true for any non-zero value, and the nullable
        // columns go through isNull.
        Topic entity = new Topic( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // remoteId
            cursor.getShort(offset + 2) != 0, // active
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // topicName
            cursor.getShort(offset + 4) != 0 // isSubscribe
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Topic entity, int offset) {
        // Overwrites all five fields of an existing instance from the row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRemoteId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setActive(cursor.getShort(offset + 2) != 0);
        entity.setTopicName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsSubscribe(cursor.getShort(offset + 4) != 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(Topic entity, long rowId) {
        // Puts the inserted row id into the entity so later saves hit that row, and returns it.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Topic entity) {
        // Null-safe: a null entity gives a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Topic entity) {
        // A null entity throws NullPointerException; false means no id has been assigned yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets the base class change Topic objects in place, as updateKeyAfterInsert and the
        // refilling readEntity do.
        return true;
    }

}
