/*
 * Maps CounsellingTool entities to and from rows of the COUNSELLING_TOOL SQLite table for
 * greenDAO's AbstractDao, which makes every call here. Reads go from a cursor through readKey and
 * readEntity. Writes go from an entity through bindValues into an insert or update, and after an
 * insert updateKeyAfterInsert copies the new row id back into the entity. Each column has one
 * fixed position that must agree in four places: the Properties ordinals, the column order in
 * createTable, the cursor offsets in readEntity and the one-based bind indexes in bindValues. The
 * DaoSession given to the constructor is kept and handed to each entity through attachEntity.
 */
package data.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torrarex.cipla.breathefree.data.local.model.CounsellingTool;

import app.dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COUNSELLING_TOOL".
*/
public class CounsellingToolDao extends AbstractDao<CounsellingTool, Long> {

    /**
     * Table name as written in the CREATE TABLE statement below; the two must stay identical.
     */
    public static final String TABLENAME = "COUNSELLING_TOOL";
    /**
     * Session given to the constructor; attachEntity passes this same object to each entity.
     */
    public DaoSession daoSession;


    /**
     * Properties of entity CounsellingTool and their column names.
*/
    public static class Properties {
        /**
         * Each Property gives its ordinal (position in the row), Java type, field name,
         * primary-key flag and column name. The ordinal plus one is the bind index, so FileName at
         * ordinal 1 is bound at index 2. Id is the only primary key, and its column is _id, the
         * name Android cursor adapters expect.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FileName = new Property(1, String.class, "fileName", false, "FILE_NAME");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
        public final static Property RemoteId = new Property(4, Long.class, "remoteId", false, "REMOTE_ID");
        /**
         * Primitive boolean, so unlike the other fields it is never null; it is stored in an
         * INTEGER NOT NULL column as 1 or 0.
         */
        public final static Property Active = new Property(5, boolean.class, "active", false, "ACTIVE");
        public final static Property CreatedOn = new Property(6, String.class, "createdOn", false, "CREATED_ON");
        public final static Property CounsellingCategoryId = new Property(7, Long.class, "counsellingCategoryId", false, "COUNSELLING_CATEGORY_ID");
        public final static Property MediaId = new Property(8, Long.class, "mediaId", false, "MEDIA_ID");
        public final static Property Type = new Property(9, String.class, "type", false, "TYPE");
        public final static Property Status = new Property(10, String.class, "status", false, "STATUS");
    }


    /**
     * Runs the base constructor first, then stores the session for attachEntity.
     */
    public CounsellingToolDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // "COUNSELLING_TOOL" (...), which does nothing when the table is already there; with
        // false, running it on an existing table fails with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT lets SQLite assign _id when an insert leaves it NULL; the column order
        // here must match the Properties ordinals and the cursor offsets.
        db.execSQL("CREATE TABLE " + constraint + "\"COUNSELLING_TOOL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FILE_NAME\" TEXT," + // 1: fileName
                "\"TITLE\" TEXT," + // 2: title
                "\"DESCRIPTION\" TEXT," + // 3: description
                "\"REMOTE_ID\" INTEGER," + // 4: remoteId
                "\"ACTIVE\" INTEGER NOT NULL ," + // 5: active
                "\"CREATED_ON\" TEXT," + // 6: createdOn
                "\"COUNSELLING_CATEGORY_ID\" INTEGER," + // 7: counsellingCategoryId
                "\"MEDIA_ID\" INTEGER," + // 8: mediaId
                "\"TYPE\" TEXT," + // 9: type
                "\"STATUS\" TEXT);"); // 10: status
    }


    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(CounsellingTool entity) {
        CounsellingTool counsellingTool = (CounsellingTool) entity;
        // A null entity gives a null key rather than an exception.
        return counsellingTool != null ? counsellingTool.getId() : null;
    }


    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so a query that puts other
        // columns first can still be read; with offset 3 the id is column 3 and status is column
        // 13.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /**
     * @inheritdoc
     */
    @Override
    public CounsellingTool readEntity(Cursor cursor, int offset) {
        // Arguments must follow the CounsellingTool constructor's parameter order. Each nullable
        // column is checked with isNull first, so a NULL becomes a null field rather than whatever
        // getLong or getString returns for NULL.
        CounsellingTool entity = new CounsellingTool(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fileName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // remoteId
            cursor.getShort(offset + 5) != 0, // active
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // createdOn
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // counsellingCategoryId
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // mediaId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // type
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // status
        );
        return entity;
    }
     
    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, CounsellingTool entity, int offset) {
        // Refills an existing instance instead of creating one, with the same offsets as the
        // constructor form above; a new column must be added to both.
        CounsellingTool counsellingTool = (CounsellingTool) entity;
        counsellingTool.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        counsellingTool.setFileName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        counsellingTool.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        counsellingTool.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        counsellingTool.setRemoteId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        counsellingTool.setActive(cursor.getShort(offset + 5) != 0);
        counsellingTool.setCreatedOn(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        counsellingTool.setCounsellingCategoryId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        counsellingTool.setMediaId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        counsellingTool.setType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        counsellingTool.setStatus(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    

    /**
     * @inheritdoc
     */
    @Override
    public Long updateKeyAfterInsert(CounsellingTool entity, long rowId) {
        // rowId is the value SQLite returned for the insert; writing it into the entity makes
        // hasKey true and lets later updates find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * @inheritdoc
     */
    @Override
    public void attachEntity(CounsellingTool entity) {    
        // Gives the entity the session stored by the constructor; the base class calls this when
        // it attaches a loaded or inserted entity.
        entity.__setDaoSession(daoSession);
    }
    
    @Override
    public void bindValues(SQLiteStatement stmt, CounsellingTool entity) {
        CounsellingTool counsellingTool = (CounsellingTool) entity;
 
        // The statement is reused for row after row, and bindings stay until cleared. Without
        // this, a field that is null now would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
        Long id = counsellingTool.getId();
        if (id != null) {
            // A null id stays unbound, so it is NULL and AUTOINCREMENT picks the value.
            stmt.bindLong(1, id);
        }
 
        String fileName = counsellingTool.getFileName();
        if (fileName != null) {
            stmt.bindString(2, fileName);
        }
 
        String title = counsellingTool.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String description = counsellingTool.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
 
        Long remoteId = counsellingTool.getRemoteId();
        if (remoteId != null) {
            stmt.bindLong(5, remoteId);
        }
        // Always bound, as 1 for true and 0 for false, to fit the NOT NULL column.
        stmt.bindLong(6, counsellingTool.getActive() ? 1L: 0L);
 
        String createdOn = counsellingTool.getCreatedOn();
        if (createdOn != null) {
            stmt.bindString(7, createdOn);
        }
 
        Long counsellingCategoryId = counsellingTool.getCounsellingCategoryId();
        if (counsellingCategoryId != null) {
            stmt.bindLong(8, counsellingCategoryId);
        }
 
        Long mediaId = counsellingTool.getMediaId();
        if (mediaId != null) {
            stmt.bindLong(9, mediaId);
        }
 
        String type = counsellingTool.getType();
        if (type != null) {
            stmt.bindString(10, type);
        }
 
        String status = counsellingTool.getStatus();
        if (status != null) {
            stmt.bindString(11, status);
        }
    }
    
    /**
     * Same bindings as the SQLiteStatement form above, through greenDAO's Database wrapper; any
     * change to one must be made to the other.
     */
    @Override
    public void bindValues(DatabaseStatement stmt, CounsellingTool entity) {
        CounsellingTool counsellingTool = (CounsellingTool) entity;
 
        stmt.clearBindings();
        Long id = counsellingTool.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String fileName = counsellingTool.getFileName();
        if (fileName != null) {
            stmt.bindString(2, fileName);
        }
 
        String title = counsellingTool.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String description = counsellingTool.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
 
        Long remoteId = counsellingTool.getRemoteId();
        if (remoteId != null) {
            stmt.bindLong(5, remoteId);
        }
        stmt.bindLong(6, counsellingTool.getActive() ? 1L: 0L);
 
        String createdOn = counsellingTool.getCreatedOn();
        if (createdOn != null) {
            stmt.bindString(7, createdOn);
        }
 
        Long counsellingCategoryId = counsellingTool.getCounsellingCategoryId();
        if (counsellingCategoryId != null) {
            stmt.bindLong(8, counsellingCategoryId);
        }
 
        Long mediaId = counsellingTool.getMediaId();
        if (mediaId != null) {
            stmt.bindLong(9, mediaId);
        }
 
        String type = counsellingTool.getType();
        if (type != null) {
            stmt.bindString(10, type);
        }
 
        String status = counsellingTool.getStatus();
        if (status != null) {
            stmt.bindString(11, status);
        }
    }

    @Override
    public boolean hasKey(CounsellingTool entity) {
        // True only once the entity has an id, whether set by the caller or by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

}
