package data.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torrarex.cipla.breathefree.data.local.model.Company;

import app.dao.DaoSession;

import k.a.a.a;
import k.a.a.d_2;
import k.a.a.e.c_2;

/**
 * DAO for table "COMPANY".
 */
public class CompanyDao extends a {

    /**
     * Table name for the five columns listed in Properties.
     */
    public static final String TABLENAME = "COMPANY";

    /**
     * Properties of entity Company.
     */
    public static class Properties {
        /**
         * Binding index is ordinal plus one, for example IsCiplaOwnedCompany, ordinal 4, is bound
         * at 5.
         */
        public final static d_2 Id = new d_2(0, Long.class, "id", true, "_id");
        public final static d_2 RemoteId = new d_2(1, Long.class, "remoteId", false, "REMOTE_ID");
        public final static d_2 Active = new d_2(2, boolean.class, "active", false, "ACTIVE");
        public final static d_2 CompanyName = new d_2(3, String.class, "companyName", false, "COMPANY_NAME");
        public final static d_2 IsCiplaOwnedCompany = new d_2(4, boolean.class, "isCiplaOwnedCompany", false, "IS_CIPLA_OWNED_COMPANY");
    }


    public CompanyDao(k.a.a.g.a config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public Object j(Object entity){
        return entity != null ? ((Company) entity).getId() : null;
    }

    @Override
    public Object v(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public void e(c_2 stmt, Object object) {
        Company entity = (Company) object;
        // Must come first: null id, remoteId or companyName are skipped and must end up NULL
        // rather than keeping a previous value.
        stmt.d();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.c(1, id);
        }
 
        Long remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.c(2, remoteId);
        }
        stmt.c(3, entity.getActive() ? 1L: 0L);
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.a(4, companyName);
        }
        // Both boolean columns are written as 1 or 0 and read back as "not zero".
        stmt.c(5, entity.getIsCiplaOwnedCompany() ? 1L: 0L);
    }

    @Override
    public void d(SQLiteStatement stmt, Object object) {
        Company entity = (Company) object;
        // Clearing keeps skipped nullable columns from inheriting bindings of an earlier entity.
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
    public Object t(Cursor cursor, int offset) {
        // Arguments follow column order. companyName may be null. The two flags fall back to false
        // if the column is NULL.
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
    public void u(Cursor cursor, Object object, int offset) {
        Company entity = (Company) object;
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRemoteId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setActive(cursor.getShort(offset + 2) != 0);
        entity.setCompanyName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsCiplaOwnedCompany(cursor.getShort(offset + 4) != 0);
     }
    
    @Override
    public Object A(Object entity, long rowId) {
        ((Company) entity).setId(rowId);
        return rowId;
    }
    
    @Override
    public final boolean n() {
        return true;
    }
    
}
