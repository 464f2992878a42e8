/*
 * Maps CounsellingCenterActivity objects to and from rows of the COUNSELLING_CENTER_ACTIVITY table
 * through greenDAO's AbstractDao hooks, keyed by a nullable Long id in the "_id" column. The
 * Properties ordinals fix the column order: ordinal n is bound at statement position n+1 in
 * bindValues and read at cursor index offset+n in readEntity, so all three must change together.
 * The nested CounsellingCenter object is kept as one text column, which documentConverter produces
 * on write and parses on read.
 */
package data.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torrarex.cipla.breathefree.data.local.model.CounsellingCenter;
import com.torrarex.cipla.breathefree.data.local.model.CounsellingCenterActivity;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.converter.CounsellingCenterDocumentConverter;

import app.dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CounsellingCenterActivityDao extends AbstractDao<CounsellingCenterActivity, Long> {

    public static final String TABLENAME = "COUNSELLING_CENTER_ACTIVITY";

    /**
     * Column descriptors in table order; the first constructor argument is the ordinal that ties
     * each one to a bind position and a cursor index.
     */
    public static class Properties {

        public static final Property Id = new Property(0, Long.class, "id", true, "_id");

        public static final Property RemoteId = new Property(1, Long.class, "remoteId", false, "REMOTE_ID");

        public static final Property Active = new Property(2, boolean.class, "active", false, "ACTIVE");

        public static final Property Version = new Property(3, int.class, "version", false, "VERSION");

        public static final Property CounsellingCenterId = new Property(4, Long.class, "counsellingCenterId", false, "COUNSELLING_CENTER_ID");

        public static final Property CounsellingCenterDocument = new Property(5, String.class, "counsellingCenterDocument", false, "COUNSELLING_CENTER_DOCUMENT");

    }

    /**
     * A single converter instance serves every bind and read in this DAO, turning the
     * CounsellingCenter document into the text stored at position 6 and back.
     */
    public final CounsellingCenterDocumentConverter documentConverter = new CounsellingCenterDocumentConverter();

    public CounsellingCenterActivityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public void bindValues(SQLiteStatement stmt, CounsellingCenterActivity entity) {
        CounsellingCenterActivity counsellingCenterActivity = (CounsellingCenterActivity) entity;
        // The statement object is reused from entity to entity, so clearing it first makes each
        // skipped null field go in as SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long Id = counsellingCenterActivity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id.longValue());
        }

        Long RemoteId = counsellingCenterActivity.getRemoteId();
        if (RemoteId != null) {
            stmt.bindLong(2, RemoteId.longValue());
        }
        // active and version are primitives, so they are bound on each call; the boolean is stored
        // as 1 or 0.
        stmt.bindLong(3, counsellingCenterActivity.getActive() ? 1L: 0L);
        stmt.bindLong(4, counsellingCenterActivity.getVersion());

        Long CounsellingCenterId = counsellingCenterActivity.getCounsellingCenterId();
        if (CounsellingCenterId != null) {
            stmt.bindLong(5, CounsellingCenterId.longValue());
        }

        CounsellingCenter CounsellingCenterDocument = counsellingCenterActivity.getCounsellingCenterDocument();
        // A null document is skipped here, so the converter is only handed non-null values when
        // writing.
        if (CounsellingCenterDocument != null) {
            stmt.bindString(6, documentConverter.convertToDatabaseValue(CounsellingCenterDocument));
        }
    }

    @Override
    public void bindValues(DatabaseStatement stmt, CounsellingCenterActivity entity) {
        CounsellingCenterActivity counsellingCenterActivity = (CounsellingCenterActivity) entity;
        stmt.clearBindings();

        Long Id = counsellingCenterActivity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id.longValue());
        }

        Long RemoteId = counsellingCenterActivity.getRemoteId();
        if (RemoteId != null) {
            stmt.bindLong(2, RemoteId.longValue());
        }
        stmt.bindLong(3, counsellingCenterActivity.getActive() ? 1L: 0L);
        stmt.bindLong(4, counsellingCenterActivity.getVersion());

        Long CounsellingCenterId = counsellingCenterActivity.getCounsellingCenterId();
        if (CounsellingCenterId != null) {
            stmt.bindLong(5, CounsellingCenterId.longValue());
        }

        CounsellingCenter CounsellingCenterDocument = counsellingCenterActivity.getCounsellingCenterDocument();
        if (CounsellingCenterDocument != null) {
            stmt.bindString(6, documentConverter.convertToDatabaseValue(CounsellingCenterDocument));
        }
    }

    @Override
    public Long getKey(CounsellingCenterActivity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public CounsellingCenterActivity readEntity(Cursor cursor, int offset) {
        CounsellingCenterActivity entity = new CounsellingCenterActivity(
                cursor.isNull(offset + 0) ? null: Long.valueOf(cursor.getLong(offset + 0)), // Id
                cursor.isNull(offset + 1) ? null: Long.valueOf(cursor.getLong(offset + 1)), // RemoteId
                cursor.getShort(offset + 2) != 0, // Active
                cursor.getInt(offset + 3), // Version
                cursor.isNull(offset + 4) ? null: Long.valueOf(cursor.getLong(offset + 4)), // CounsellingCenterId
                cursor.isNull(offset + 5) ? null: documentConverter.convertToEntityProperty(cursor.getString(offset + 5)) // CounsellingCenterDocument
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CounsellingCenterActivity entity, int offset) {
        CounsellingCenterActivity counsellingCenterActivity = (CounsellingCenterActivity) entity;
        counsellingCenterActivity.setId(cursor.isNull(offset + 0) ? null: Long.valueOf(cursor.getLong(offset + 0)));
        counsellingCenterActivity.setRemoteId(cursor.isNull(offset + 1) ? null: Long.valueOf(cursor.getLong(offset + 1)));
        counsellingCenterActivity.setActive(cursor.getShort(offset + 2) != 0);
        counsellingCenterActivity.setVersion(cursor.getInt(offset + 3));
        counsellingCenterActivity.setCounsellingCenterId(cursor.isNull(offset + 4) ? null: Long.valueOf(cursor.getLong(offset + 4)));
        counsellingCenterActivity.setCounsellingCenterDocument(cursor.isNull(offset + 5) ? null: documentConverter.convertToEntityProperty(cursor.getString(offset + 5)));
    }

    @Override
    public Long updateKeyAfterInsert(CounsellingCenterActivity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset+0; a NULL there yields null.
        return cursor.isNull(offset + 0) ? null: Long.valueOf(cursor.getLong(offset + 0));
    }

    @Override
    public boolean hasKey(CounsellingCenterActivity entity) {
        return entity.getId() != null;
    }

}
