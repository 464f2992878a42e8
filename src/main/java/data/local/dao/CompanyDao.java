/*
 * Maps Company objects to and from rows of the COMPANY table, with five columns at positions 0 to
 * 4. Those positions are bind indexes 1 to 5 in both bindValues overloads and offsets 0 to 4 in
 * both readEntity methods. The two booleans are stored as 1 or 0 and read back as "not zero". The
 * id is the key and is filled from the row id after an insert.
 */
package data.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torrarex.cipla.breathefree.data.local.model.Company;

import app.dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COMPANY".
 */
public class CompanyDao extends AbstractDao<Company, Long> {

    public static final String TABLENAME = "COMPANY";

    /**
     * Properties of entity Company.
     */
    public static class Properties {
        /**
         * The fourth argument marks the primary key, and only Id sets it, so _id is the key
         * column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RemoteId = new Property(1, Long.class, "remoteId", false, "REMOTE_ID");
        public final static Property Active = new Property(2, boolean.class, "active", false, "ACTIVE");
        public final static Property CompanyName = new Property(3, String.class, "companyName", false, "COMPANY_NAME");
        public final static Property IsCiplaOwnedCompany = new Property(4, boolean.class, "isCiplaOwnedCompany", false, "IS_CIPLA_OWNED_COMPANY");
    }


    public CompanyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public Long getKey(Company entity){
        return entity != null ? entity.getId() : null;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public void bindValues(DatabaseStatement stmt, Company object) {
        Company entity = (Company) object;
        // Resets all parameters to NULL so that a null remoteId or companyName skipped below is
        // stored as NULL.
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
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(4, companyName);
        }
        // The second flag is stored the same way as active: true is 1 and false is 0.
        stmt.bindLong(5, entity.getIsCiplaOwnedCompany() ? 1L: 0L);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, Company object) {
        // Same five bindings for the platform statement type; indexes must stay in step with the
        // overload above.
        Company entity = (Company) object;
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
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(4, companyName);
        }
        stmt.bindLong(5, entity.getIsCiplaOwnedCompany() ? 1L: 0L);
    }

    @Override
    public Company readEntity(Cursor cursor, int offset) {
        // Only id, remoteId and companyName are checked for NULL. The flag columns are read with
        // getShort and compared with zero.
        Company entity = new Company(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // remoteId
            cursor.getShort(offset + 2) != 0, // active
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // companyName
            cursor.getShort(offset + 4) != 0 // isCiplaOwnedCompany
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Company object, int offset) {
        // Refills an existing Company in place using the same offsets as the constructor form
        // above.
        Company entity = (Company) object;
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRemoteId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setActive(cursor.getShort(offset + 2) != 0);
        entity.setCompanyName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsCiplaOwnedCompany(cursor.getShort(offset + 4) != 0);
     }
    
    @Override
    public Long updateKeyAfterInsert(Company entity, long rowId) {
        // The row id is stored as the new id and also returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public boolean hasKey(Company entity) {
        // Needs a non-null entity; returns true only once an id is set.
        return entity.getId() != null;
    }

}
