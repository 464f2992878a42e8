/*
 * Maps CounsellingToolDownload entities to rows of the COUNSELLING_TOOL_DOWNLOAD table for
 * greenDAO's AbstractDao. readKey and readEntity turn cursor rows into entities, bindValues fills
 * insert and update statements, and updateKeyAfterInsert stores the new row id in the entity. The
 * employee field is a User object kept in a TEXT column, so each read passes the stored string
 * through userDocumentConverter and each write turns the User back into a string. The session
 * given to the constructor is kept and set on each entity in attachEntity.
 */
package data.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torrarex.cipla.breathefree.data.local.model.CounsellingToolDownload;
import com.torrarex.cipla.breathefree.data.local.model.User;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.converter.UserDocumentConverter;

import app.dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COUNSELLING_TOOL_DOWNLOAD".
*/
public class CounsellingToolDownloadDao extends AbstractDao<CounsellingToolDownload, Long> {

    public static final String TABLENAME = "COUNSELLING_TOOL_DOWNLOAD";
    /**
     * Session stored at construction and handed to entities in attachEntity.
     */
    public DaoSession daoSession;


    /**
     * Properties of entity CounsellingToolDownload and their column names.
*/
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RemoteId = new Property(1, Long.class, "remoteId", false, "REMOTE_ID");
        public final static Property Active = new Property(2, boolean.class, "active", false, "ACTIVE");
        /**
         * Declared String because that is the stored column type; the entity field itself is a
         * User, converted on every read and write.
         */
        public final static Property Employee = new Property(3, String.class, "employee", false, "EMPLOYEE");
        public final static Property DownloadedTime = new Property(4, Long.class, "downloadedTime", false, "DOWNLOADED_TIME");
    }


    /**
     * One converter instance shared by all reads and writes of this DAO. Its string format is what
     * the EMPLOYEE column holds, and rows written earlier are still read back through it.
     */
    public final UserDocumentConverter userDocumentConverter = new UserDocumentConverter();

    public CounsellingToolDownloadDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true; otherwise creating the table when
        // it already exists fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The order id, remoteId, active, employee, downloadedTime must match the Properties
        // ordinals and the cursor offsets.
        db.execSQL("CREATE TABLE " + constraint + "\"COUNSELLING_TOOL_DOWNLOAD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"REMOTE_ID\" INTEGER," + // 1: remoteId
                "\"ACTIVE\" INTEGER NOT NULL ," + // 2: active
                "\"EMPLOYEE\" TEXT," + // 3: employee
                "\"DOWNLOADED_TIME\" INTEGER);"); // 4: downloadedTime
    }


    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(CounsellingToolDownload entity) {
        CounsellingToolDownload counsellingToolDownload = (CounsellingToolDownload) entity;
        return counsellingToolDownload != null ? counsellingToolDownload.getId() : null;
    }


    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin; with offset 0 the id is
        // column 0 and downloadedTime is column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /**
     * @inheritdoc
     */
    @Override
    public CounsellingToolDownload readEntity(Cursor cursor, int offset) {
        // Arguments must follow the CounsellingToolDownload constructor. A NULL EMPLOYEE column
        // gives a null employee without calling the converter; otherwise the text is converted
        // into a User.
        CounsellingToolDownload entity = new CounsellingToolDownload(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // remoteId
            cursor.getShort(offset + 2) != 0, // active
            cursor.isNull(offset + 3) ? null : userDocumentConverter.convertToEntityProperty(cursor.getString(offset + 3)), // employee
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // downloadedTime
        );
        return entity;
    }
     
    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, CounsellingToolDownload entity, int offset) {
        // Refills an existing entity with the same offsets and conversion as the constructor form
        // above; keep both in step.
        CounsellingToolDownload counsellingToolDownload = (CounsellingToolDownload) entity;
        counsellingToolDownload.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        counsellingToolDownload.setRemoteId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        counsellingToolDownload.setActive(cursor.getShort(offset + 2) != 0);
        counsellingToolDownload.setEmployee(cursor.isNull(offset + 3) ? null : userDocumentConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        counsellingToolDownload.setDownloadedTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    

    /**
     * @inheritdoc
     */
    @Override
    public Long updateKeyAfterInsert(CounsellingToolDownload entity, long rowId) {
        // Copies the SQLite row id into the entity, so hasKey becomes true and later updates
        // target that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * @inheritdoc
     */
    @Override
    public void attachEntity(CounsellingToolDownload entity) {    
        entity.__setDaoSession(daoSession);
    }
    
    @Override
    public void bindValues(SQLiteStatement stmt, CounsellingToolDownload entity) {
        CounsellingToolDownload counsellingToolDownload = (CounsellingToolDownload) entity;
 
        // Clears earlier bindings so the null fields of this entity bind as NULL rather than
        // keeping the previous row's values.
        stmt.clearBindings();
        Long id = counsellingToolDownload.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long remoteId = counsellingToolDownload.getRemoteId();
        if (remoteId != null) {
            stmt.bindLong(2, remoteId);
        }
        stmt.bindLong(3, counsellingToolDownload.getActive() ? 1L: 0L);
 
        // A null User leaves index 4 unbound, so the column is NULL; a non-null one is stored as
        // the converter's string.
        User user = counsellingToolDownload.getEmployee();
        if (user != null) {
            stmt.bindString(4, userDocumentConverter.convertToDatabaseValue(user));
        }
 
        Long downloadedTime = counsellingToolDownload.getDownloadedTime();
        if (downloadedTime != null) {
            stmt.bindLong(5, downloadedTime);
        }
    }
    
    /**
     * Identical to the SQLiteStatement form above, but for greenDAO's Database wrapper; a change
     * to either must be copied to the other.
     */
    @Override
    public void bindValues(DatabaseStatement stmt, CounsellingToolDownload entity) {
        CounsellingToolDownload counsellingToolDownload = (CounsellingToolDownload) entity;
 
        stmt.clearBindings();
        Long id = counsellingToolDownload.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long remoteId = counsellingToolDownload.getRemoteId();
        if (remoteId != null) {
            stmt.bindLong(2, remoteId);
        }
        stmt.bindLong(3, counsellingToolDownload.getActive() ? 1L: 0L);
 
        User user = counsellingToolDownload.getEmployee();
        if (user != null) {
            stmt.bindString(4, userDocumentConverter.convertToDatabaseValue(user));
        }
 
        Long downloadedTime = counsellingToolDownload.getDownloadedTime();
        if (downloadedTime != null) {
            stmt.bindLong(5, downloadedTime);
        }
    }

    @Override
    public boolean hasKey(CounsellingToolDownload entity) {
        // True once an id is present, for example after updateKeyAfterInsert.
        return entity.getId() != null;
    }

}
