/*
 * Maps CounsellingToolCategory objects to rows of the six-column COUNSELLING_TOOL_CATEGORY table
 * and can also create that table. The SQL in createTable lists columns in the same order as
 * Properties, so ordinal n is bind position n+1 and cursor index offset+n. The schema makes "_id"
 * an autoincrementing integer primary key and ACTIVE NOT NULL, which bindValues satisfies by
 * binding active on each call. Here remoteId and active come after category, code and sequence,
 * unlike the order used by the other counselling DAOs.
 */
package data.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torrarex.cipla.breathefree.data.local.model.CounsellingToolCategory;

import app.dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.util.LayoutUtils;

public class CounsellingToolCategoryDao extends AbstractDao<CounsellingToolCategory, Long> {

    public static final String TABLENAME = "COUNSELLING_TOOL_CATEGORY";

    /**
     * Ordinals 0 to 5 follow the column order of the CREATE TABLE statement below.
     */
    public static class Properties {

        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        
        public static final Property Category = new Property(1, String.class, "category", false, "CATEGORY");

        public static final Property Code = new Property(2, String.class, "code", false, "CODE");

        public static final Property Sequence = new Property(3, Long.class, "sequence", false, "SEQUENCE");

        public static final Property RemoteId = new Property(4, Long.class, "remoteId", false, "REMOTE_ID");

        public static final Property Active = new Property(5, boolean.class, "active", false, "ACTIVE");
    }


    public CounsellingToolCategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    // Runs the CREATE TABLE statement, adding "IF NOT EXISTS" when requested
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, "IF NOT EXISTS " is placed right after "CREATE TABLE ", so
        // calling this for a table that already exists is not an error in SQLite; with false, an
        // empty string goes there and SQLite rejects a second create.
        LayoutUtils.execSql("CREATE TABLE ", ifNotExists ? "IF NOT EXISTS " : "",
                "\"COUNSELLING_TOOL_CATEGORY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"CATEGORY\" TEXT,\"CODE\" TEXT,\"SEQUENCE\" INTEGER,\"REMOTE_ID\" INTEGER,\"ACTIVE\" INTEGER NOT NULL );",
                db);
    }


    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public void bindValues(SQLiteStatement stmt, CounsellingToolCategory entity) {
        CounsellingToolCategory counsellingToolCategory = (CounsellingToolCategory) entity;
        // Clearing first keeps values bound for a previous entity out of the columns skipped
        // below.
        stmt.clearBindings();

        Long Id = counsellingToolCategory.getId();
        if (Id != null) {
            stmt.bindLong(1, Id.longValue());
        }

        String category = counsellingToolCategory.getCategory();
        if (category != null) {
            stmt.bindString(2, category);
        }

        String categoryCode = counsellingToolCategory.getCode();
        if (categoryCode != null) {
            stmt.bindString(3, categoryCode);
        }

        Long categorySeq = counsellingToolCategory.getSequence();
        if (categorySeq != null) {
            stmt.bindLong(4, categorySeq.longValue());
        }

        Long RemoteId = counsellingToolCategory.getRemoteId();
        if (RemoteId != null) {
            stmt.bindLong(5, RemoteId.longValue());
        }

        // ACTIVE is declared NOT NULL, so the boolean is bound on each call as 1 or 0 and never
        // left unbound.
        stmt.bindLong(6, counsellingToolCategory.getActive() ? 1L: 0L);
    }

    @Override
    public void bindValues(DatabaseStatement stmt, CounsellingToolCategory entity) {
        CounsellingToolCategory counsellingToolCategory = (CounsellingToolCategory) entity;
        stmt.clearBindings();

        Long Id = counsellingToolCategory.getId();
        if (Id != null) {
            stmt.bindLong(1, Id.longValue());
        }

        String category = counsellingToolCategory.getCategory();
        if (category != null) {
            stmt.bindString(2, category);
        }

        String categoryCode = counsellingToolCategory.getCode();
        if (categoryCode != null) {
            stmt.bindString(3, categoryCode);
        }

        Long categorySeq = counsellingToolCategory.getSequence();
        if (categorySeq != null) {
            stmt.bindLong(4, categorySeq.longValue());
        }

        Long RemoteId = counsellingToolCategory.getRemoteId();
        if (RemoteId != null) {
            stmt.bindLong(5, RemoteId.longValue());
        }

        stmt.bindLong(6, counsellingToolCategory.getActive() ? 1L: 0L);
    }

    @Override
    public Long getKey(CounsellingToolCategory entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public CounsellingToolCategory readEntity(Cursor cursor, int offset) {

        CounsellingToolCategory entity = new CounsellingToolCategory(
                cursor.isNull(offset + 0) ? null: Long.valueOf(cursor.getLong(offset + 0)), // Id
                cursor.isNull(offset + 1) ? null: cursor.getString(offset + 1), // category
                cursor.isNull(offset + 2) ? null: cursor.getString(offset + 2), // code
                cursor.isNull(offset + 3) ? null: Long.valueOf(cursor.getLong(offset + 3)), // sequence
                cursor.isNull(offset + 4) ? null: Long.valueOf(cursor.getLong(offset + 4)), // remoteId
                cursor.getShort(offset + 5) != 0 // active
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CounsellingToolCategory entity, int offset) {
        CounsellingToolCategory counsellingToolCategory = (CounsellingToolCategory) entity;
        counsellingToolCategory.setId(cursor.isNull(offset + 0) ? null: Long.valueOf(cursor.getLong(offset + 0)));
        counsellingToolCategory.setCategory(cursor.isNull(offset + 1) ? null: cursor.getString(offset + 1));
        counsellingToolCategory.setCode(cursor.isNull(offset + 2) ? null: cursor.getString(offset + 2));
        counsellingToolCategory.setSequence(cursor.isNull(offset + 3) ? null: Long.valueOf(cursor.getLong(offset + 3)));
        counsellingToolCategory.setRemoteId(cursor.isNull(offset + 4) ? null: Long.valueOf(cursor.getLong(offset + 4)));
        counsellingToolCategory.setActive(cursor.getShort(offset + 5) != 0);
    }

     @Override
    public Long updateKeyAfterInsert(CounsellingToolCategory entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null: Long.valueOf(cursor.getLong(offset + 0));
    }

    @Override
    public boolean hasKey(CounsellingToolCategory entity) {
        return entity.getId() != null;
    }

}
