/*
 * Maps Product entities to rows of the PRODUCT table for greenDAO's AbstractDao. bindValues writes
 * an entity's fields into a prepared statement by 1-based parameter index, and both readEntity
 * forms rebuild or refresh an entity from a cursor by 0-based column offset. getKey, readKey,
 * hasKey and updateKeyAfterInsert handle the Long primary key kept in the _id column. Writing and
 * reading must follow the column order listed in Properties, ordinals 0 to 12. Division and team
 * pass through converter instances owned by the DAO, and attachEntity gives each entity the
 * DaoSession kept from construction.
 */
package data.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torrarex.cipla.breathefree.data.local.model.Product;

import app.dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ProductDao extends AbstractDao<Product, Long> {

    public static final String TABLENAME = "PRODUCT";
    /**
     * One converter instance per DAO, shared by every bind and read: a Division is stored as the
     * string that convertToDatabaseValue returns and is rebuilt with convertToEntityProperty.
     */
    public final Product.DivisionConverter divisionConverter = new Product.DivisionConverter();
    public final Product.TeamConverter teamConverter = new Product.TeamConverter();

    /**
     * Each ordinal is the cursor offset used in readEntity and one less than the parameter index
     * used in bindValues. For example, SkuCode has ordinal 5, is read at offset + 5 and is bound
     * at index 6. Adding or reordering a column means changing all three places together.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RemoteId = new Property(1, Long.class, "remoteId", false, "REMOTE_ID");
        public final static Property Active = new Property(2, boolean.class, "active", false, "ACTIVE");
        public final static Property Version = new Property(3, int.class, "version", false, "VERSION");
        public final static Property ProductName = new Property(4, String.class, "productName", false, "PRODUCT_NAME");
        public final static Property SkuCode = new Property(5, String.class, "skuCode", false, "SKU_CODE");
        public final static Property Price = new Property(6, double.class, "price", false, "PRICE");
        public final static Property ProductType = new Property(7, String.class, "productType", false, "PRODUCT_TYPE");
        public final static Property DosageName = new Property(8, String.class, "dosageName", false, "DOSAGE_NAME");
        public final static Property DosageRemoteId = new Property(9, Long.class, "dosageRemoteId", false, "DOSAGE_REMOTE_ID");
        public final static Property CompanyId = new Property(10, Long.class, "companyId", false, "COMPANY_ID");
        public final static Property Division = new Property(11, String.class, "division", false, "DIVISION");
        public final static Property Team = new Property(12, String.class, "team", false, "TEAM");
    }

    /**
     * Kept only so that attachEntity can hand it to each Product.
     */
    public DaoSession daoSession;


    public ProductDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * After an insert, the row id that SQLite returns becomes the entity's id. A Product inserted
     * with a null id and given row 42 then reports id 42, so hasKey turns true.
     */
    @Override
    public Long updateKeyAfterInsert(Product entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public void attachEntity(Product entity) {
        entity.__setDaoSession(daoSession);
    }

    /**
     * clearBindings runs first because the statement is reused. Any field skipped below for being
     * null therefore stays NULL instead of keeping the previous entity's value. A null id leaves
     * _id unbound, so SQLite picks the row id.
     */
    @Override
    public void bindValues(SQLiteStatement stmt, Product entityObj) {
        Product entity = (Product) entityObj;

        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindLong(2, remoteId);
        }
        // active is stored as 1 or 0, and readEntity treats any non-zero value as true. version
        // and price are primitives, so they are bound on every call.
        stmt.bindLong(3, entity.getActive() ? 1L : 0L);
        stmt.bindLong(4, entity.getVersion());

        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(5, productName);
        }

        String skuCode = entity.getSkuCode();
        if (skuCode != null) {
            stmt.bindString(6, skuCode);
        }
        stmt.bindDouble(7, entity.getPrice());

        String productType = entity.getProductType();
        if (productType != null) {
            stmt.bindString(8, productType);
        }

        String dosageName = entity.getDosageName();
        if (dosageName != null) {
            stmt.bindString(9, dosageName);
        }

        Long dosageRemoteId = entity.getDosageRemoteId();
        if (dosageRemoteId != null) {
            stmt.bindLong(10, dosageRemoteId);
        }

        Long companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindLong(11, companyId);
        }

        // A null division or team leaves its column NULL. readEntity maps NULL straight back to
        // null without calling the converter, so the converters never see a null.
        Product.Division division = entity.getDivision();
        if (division != null) {
            stmt.bindString(12, divisionConverter.convertToDatabaseValue(division));
        }

        Product.Team team = entity.getTeam();
        if (team != null) {
            stmt.bindString(13, teamConverter.convertToDatabaseValue(team));
        }
    }

    /**
     * Binds the same values at the same indexes as the SQLiteStatement overload, through
     * greenDAO's DatabaseStatement interface. A change to one overload has to be made to the other
     * as well.
     */
    @Override
    public void bindValues(DatabaseStatement stmt, Product entityObj) {
        Product entity = (Product) entityObj;

        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindLong(2, remoteId);
        }
        stmt.bindLong(3, entity.getActive() ? 1L : 0L);
        stmt.bindLong(4, entity.getVersion());

        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(5, productName);
        }

        String skuCode = entity.getSkuCode();
        if (skuCode != null) {
            stmt.bindString(6, skuCode);
        }
        stmt.bindDouble(7, entity.getPrice());

        String productType = entity.getProductType();
        if (productType != null) {
            stmt.bindString(8, productType);
        }

        String dosageName = entity.getDosageName();
        if (dosageName != null) {
            stmt.bindString(9, dosageName);
        }

        Long dosageRemoteId = entity.getDosageRemoteId();
        if (dosageRemoteId != null) {
            stmt.bindLong(10, dosageRemoteId);
        }

        Long companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindLong(11, companyId);
        }

        Product.Division division = entity.getDivision();
        if (division != null) {
            stmt.bindString(12, divisionConverter.convertToDatabaseValue(division));
        }

        Product.Team team = entity.getTeam();
        if (team != null) {
            stmt.bindString(13, teamConverter.convertToDatabaseValue(team));
        }
    }

    /**
     * Returns null for a null entity and also for an entity that has not been inserted yet.
     */
    @Override
    public Long getKey(Product entityObj) {
        Product entity = (Product) entityObj;
        return entity != null ? entity.getId() : null;
    }

    /**
     * Reads only the _id column at the given offset, returning null when it holds NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Columns are read starting at offset, each at offset plus its Properties ordinal, in the
     * order the Product constructor takes them. Nullable columns are checked with isNull first,
     * while active, version and price are read without that check.
     */
    @Override
    public Product readEntity(Cursor cursor, int offset) {
        Product entity = new Product(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // remoteId
                cursor.getShort(offset + 2) != 0, // active
                cursor.getInt(offset + 3), // version
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // productName
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // skuCode
                cursor.getDouble(offset + 6), // price
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // productType
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // dosageName
                cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // dosageRemoteId
                cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // companyId
                cursor.isNull(offset + 11) ? null : divisionConverter.convertToEntityProperty(cursor.getString(offset + 11)), // division
                cursor.isNull(offset + 12) ? null : teamConverter.convertToEntityProperty(cursor.getString(offset + 12)) // team
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing instance in place, using the same offsets and null
     * rules as the constructor form above.
     */
    @Override
    public void readEntity(Cursor cursor, Product entityObj, int offset) {
        Product entity = (Product) entityObj;

        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRemoteId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setActive(cursor.getShort(offset + 2) != 0);
        entity.setVersion(cursor.getInt(offset + 3));
        entity.setProductName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSkuCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPrice(cursor.getDouble(offset + 6));
        entity.setProductType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDosageName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDosageRemoteId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setCompanyId(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setDivision(cursor.isNull(offset + 11) ? null : divisionConverter.convertToEntityProperty(cursor.getString(offset + 11)));
        entity.setTeam(cursor.isNull(offset + 12) ? null : teamConverter.convertToEntityProperty(cursor.getString(offset + 12)));
    }

    /**
     * Returning true lets greenDAO run updates on Product rows.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * An entity with a null id counts as not yet stored, and updateKeyAfterInsert is what sets
     * that id.
     */
    @Override
    public boolean hasKey(Product entity) {
        return entity.getId() != null;
    }

}
