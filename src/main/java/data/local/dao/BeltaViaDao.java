/*
 * Maps BeltaVia objects to rows of the JOINT_WORK table for greenDAO, which calls these methods to
 * insert, update, load and refresh rows. Properties fixes each column's ordinal. The two
 * readEntity methods read column offset+ordinal, and the two bindValues methods bind parameter
 * ordinal+1, so a column change must be made in all five places. After an insert, the new row id
 * is written back into the entity, and attachEntity hands entities the session kept in daoSession.
 */
package data.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torrarex.cipla.breathefree.data.local.model.BeltaVia;

import app.dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "JOINT_WORK".
*/
public class BeltaViaDao extends AbstractDao<BeltaVia, Long> {

    /**
     * Table name this DAO maps BeltaVia rows to.
     */
    public static final String TABLENAME = "JOINT_WORK";

    /**
     * Properties of entity BeltaVia.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key column _id; these ordinals are the cursor offsets used
         * below and, plus one, the statement parameter indexes.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RemoteId = new Property(1, Long.class, "remoteId", false, "REMOTE_ID");
        public final static Property Active = new Property(2, boolean.class, "active", false, "ACTIVE");
        public final static Property WorkDate = new Property(3, long.class, "workDate", false, "WORK_DATE");
        /**
         * The field beltaViaWithId is stored in column JOINT_WORK_WITH_ID, so the field name and
         * the column name differ; a raw SQL query needs the column name.
         */
        public final static Property BeltaViaWithId = new Property(4, Long.class, "beltaViaWithId", false, "JOINT_WORK_WITH_ID");
        public final static Property ActivityCreatorId = new Property(5, Long.class, "activityCreatorId", false, "ACTIVITY_CREATOR_ID");
    }

    /**
     * Kept so attachEntity can give loaded BeltaVia objects this session.
     */
    public DaoSession daoSession;


    public BeltaViaDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Copies the row id returned by the insert into the entity so that later updates and deletes
     * find the row, and returns that same value as the key.
     */
    @Override
    public Long updateKeyAfterInsert(BeltaVia entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BeltaVia entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Attaches this DAO's session to each BeltaVia it loads or inserts.
     */
    @Override
    public void attachEntity(BeltaVia entity) {
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the key be read from a cursor whose entity columns do not start at
        // column 0; for example, offset 3 reads _id from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BeltaVia readEntity(Cursor cursor, int offset) {
        // Nullable Long columns are tested with isNull first, so a NULL stays null. The active
        // column is stored as an integer, so any nonzero value reads as true. workDate is a
        // primitive long and is read with no null check.
        BeltaVia entity = new BeltaVia( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // remoteId
            cursor.getShort(offset + 2) != 0, // active
            cursor.getLong(offset + 3), // workDate
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // beltaViaWithId
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // activityCreatorId
        );
        return entity;
    }
     
    /**
     * Refills an existing BeltaVia in place with the same column order.
     */
    @Override
    public void readEntity(Cursor cursor, BeltaVia entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0)); // id
        entity.setRemoteId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1)); // remoteId
        entity.setActive(cursor.getShort(offset + 2) != 0); // active
        entity.setWorkDate(cursor.getLong(offset + 3)); // workDate
        entity.setBeltaViaWithId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4)); // beltaViaWithId
        entity.setActivityCreatorId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5)); // activityCreatorId
     }
    
    @Override
    public void bindValues(DatabaseStatement stmt, BeltaVia entity) {
        // The statement can be reused across rows, so its bindings are cleared first; a null field
        // below is then left unbound and written as NULL instead of keeping the previous row's
        // value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindLong(2, remoteId);
        }
        // Booleans are stored as 1 or 0, which matches the != 0 test in readEntity.
        stmt.bindLong(3, entity.getActive() ? 1L: 0L);
        stmt.bindLong(4, entity.getWorkDate());
 
        Long beltaViaWithId = entity.getBeltaViaWithId();
        if (beltaViaWithId != null) {
            stmt.bindLong(5, beltaViaWithId);
        }
 
        Long activityCreatorId = entity.getActivityCreatorId();
        if (activityCreatorId != null) {
            stmt.bindLong(6, activityCreatorId);
        }
    }

    @Override
    public void bindValues(SQLiteStatement stmt, BeltaVia entity) {
        // Binds the same values as the DatabaseStatement overload, but for Android's
        // SQLiteStatement; both overloads must keep the same parameter order.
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
        stmt.bindLong(4, entity.getWorkDate());
 
        Long beltaViaWithId = entity.getBeltaViaWithId();
        if (beltaViaWithId != null) {
            stmt.bindLong(5, beltaViaWithId);
        }
 
        Long activityCreatorId = entity.getActivityCreatorId();
        if (activityCreatorId != null) {
            stmt.bindLong(6, activityCreatorId);
        }
    }

    @Override
    public boolean hasKey(BeltaVia entity) {
        // A null id means the entity has no row key yet.
        return entity.getId() != null;
    }

}
