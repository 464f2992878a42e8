/*
 * Describes one product from the master data for a local greenDAO database and passes it between
 * Android components as a Parcelable. The company link is a nullable companyId. getCompany loads
 * the Company through the bound DaoSession on demand and caches it beside the key it was loaded
 * for. Team and Division are nested value objects that TeamConverter and DivisionConverter turn
 * into JSON text through DateUtils and back. The DAO operations need __setDaoSession first. The
 * parcel carries the core fields and the cached company but leaves out team, division and
 * locallyCreated.
 */
package com.torrarex.cipla.breathefree.data.local.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.torrarex.cipla.breathefree.data.local.model.constants.ProductTypeDef;

import data.local.dao.ProductDao;

import app.dao.DaoSession;

import app.util2.DateUtils;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.converter.PropertyConverter;

public class Product implements Parcelable, TableEntity {

    /**
     * Boxed so it can be null; the parcel marks null with a 0 byte, so a null id comes back as
     * null.
     */
    private Long id;

    private Long remoteId;
    private boolean active;
    private int version;

    private String productName;
    private String skuCode;
    /**
     * Primitive, so an unset price is 0.0. getMrp boxes this same value and therefore never
     * returns null.
     */
    private double price;

    /**
     * setProductType stores any string without checking, so the ProductTypeDef annotation is the
     * only marker of which values belong here.
     */
    @ProductTypeDef private String productType;

    private String dosageName;
    private Long dosageRemoteId;

    /**
     * Nullable foreign key, so a product may have no company, and setCompany(null) clears it.
     */
    private Long companyId;
    private Company company;

    /**
     * Neither division nor team is written to the parcel, so an unparcelled copy has both as null.
     */
    private Division division;

    private Team team;

    /** Set on a product typed in during a visit that is not in the master data; not stored. */
    private transient boolean locallyCreated;

    /**
     * Takes neither the company object nor locallyCreated; the company is reached later through
     * getCompany using companyId.
     */
    public Product(Long id, Long remoteId, boolean active, int version,
            String productName, String skuCode, double price, String productType,
            String dosageName, Long dosageRemoteId, Long companyId,
            Division division, Team team) {
        this.id = id;
        this.remoteId = remoteId;
        this.active = active;
        this.version = version;
        this.productName = productName;
        this.skuCode = skuCode;
        this.price = price;
        this.productType = productType;
        this.dosageName = dosageName;
        this.dosageRemoteId = dosageRemoteId;
        this.companyId = companyId;
        this.division = division;
        this.team = team;
    }

    public Product() {
    }

    public boolean getActive() {
        return active;
    }

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient ProductDao myDao;

    /**
     * Key the cached company belongs to; null means nothing is cached.
     */
    private transient Long company__resolvedKey;

    /**
     * To-one relationship, resolved on first access.
     */
    public Company getCompany() {
        Long __key = this.companyId;
        // When companyId is null the resolved key stays null too. The condition then holds on
        // every call, so each call goes to the DAO and needs a bound session.
        if (company__resolvedKey == null || !company__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The load runs outside the lock. Only the pair of cache fields is written under it,
            // so other threads see the company and its key change together.
            Company companyNew = daoSession.companyDao.load(__key);
            synchronized (this) {
                company = companyNew;
                company__resolvedKey = __key;
            }
        }
        return company;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public Division getDivision() {
        return division;
    }

    public String getDosageName() {
        return dosageName;
    }

    public Long getDosageRemoteId() {
        return dosageRemoteId;
    }

    public Long getId() {
        return id;
    }

    public double getPrice() {
        return price;
    }

    /** The price, which sync fills from the product's MRP. */
    public Double getMrp() {
        return price;
    }

    /** The product master carries no strength, so there is none to show beside the name. */
    public String getStrength() {
        return null;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductType() {
        return productType;
    }

    public Long getRemoteId() {
        return remoteId;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public Team getTeam() {
        return team;
    }

    public int getVersion() {
        return version;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setCompany(Company company) {
        synchronized (this) {
            this.company = company;
            // Null is accepted and clears companyId and the resolved key together. A non-null
            // company makes the next getCompany return it without a load, as long as companyId is
            // not changed in between.
            companyId = company == null ? null : company.getId();
            company__resolvedKey = companyId;
        }
    }

    /**
     * Leaves the cached company in place; getCompany sees the key mismatch and reloads on its next
     * call.
     */
    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public void setDivision(Division division) {
        this.division = division;
    }

    public void setDosageName(String dosageName) {
        this.dosageName = dosageName;
    }

    public void setDosageRemoteId(Long dosageRemoteId) {
        this.dosageRemoteId = dosageRemoteId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setLocallyCreated(boolean locallyCreated) {
        this.locallyCreated = locallyCreated;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setRemoteId(Long remoteId) {
        this.remoteId = remoteId;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public void setTeam(Team team) {
        this.team = team;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
    * Delete the entity from database.
    */
    public void delete() {
        // myDao is set only by __setDaoSession, so an entity built by a constructor or read from a
        // parcel must be bound before delete, refresh or update.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
    * Refresh the entity using the currently available database values.
    */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
    * Persist values in the database.
    */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
    * Binds this entity to the given session and its DAO.
    */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null unbinds the entity. After that the DAO operations and any getCompany call
        // that needs a load throw DaoException.
        myDao = daoSession != null ? daoSession.productDao : null;
    }

    /**
     * ---- PARCELLABLE ----
     */

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A nullable Long is written as a 0 byte for null, or as a 1 byte followed by the value.
        // The same scheme is used below for dosageRemoteId and companyId, while the primitive
        // price is written directly.
        if (this.id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.id);
        }
        if (this.remoteId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.remoteId);
        }
        dest.writeByte(this.active ? (byte) 1 : (byte) 0);
        dest.writeInt(this.version);
        dest.writeString(this.productName);
        dest.writeString(this.skuCode);
        dest.writeDouble(this.price);
        dest.writeString(this.productType);
        dest.writeString(this.dosageName);
        if (this.dosageRemoteId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.dosageRemoteId);
        }
        if (this.companyId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.companyId);
        }
        // The cached company is written, but company__resolvedKey is not. Product(Parcel) sets it
        // back from companyId when a company was written.
        dest.writeParcelable(this.company, flags);
    }

    public Product(Parcel in) {
        // Reads must follow exactly the order writeToParcel used; moving one read shifts every
        // field after it.
        if (in.readByte() == 0) {
            this.id = null;
        } else {
            this.id = in.readLong();
        }
        if (in.readByte() == 0) {
            this.remoteId = null;
        } else {
            this.remoteId = in.readLong();
        }
        this.active = in.readByte() != 0;
        this.version = in.readInt();
        this.productName = in.readString();
        this.skuCode = in.readString();
        this.price = in.readDouble();
        this.productType = in.readString();
        this.dosageName = in.readString();
        if (in.readByte() == 0) {
            this.dosageRemoteId = null;
        } else {
            this.dosageRemoteId = in.readLong();
        }
        if (in.readByte() == 0) {
            this.companyId = null;
        } else {
            this.companyId = in.readLong();
        }
        this.company = in.readParcelable(Company.class.getClassLoader());
        // When no company was written, the key stays null. getCompany on the copy then needs a
        // session, which the copy does not carry until __setDaoSession is called.
        this.company__resolvedKey = this.company != null ? this.companyId : null;
    }

    /**
     * The Android framework uses CREATOR to rebuild single instances and arrays when reading a
     * parcel.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel source) {
            return new Product(source);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    /**
     * Value object kept inside the product row as JSON text through TeamConverter. Every field is
     * boxed or a reference, so each one may be null, including active.
     */
    public static class Team implements TableEntity {
        private String teamName;
        private String teamCode;
        private Boolean active;
        private Long remoteId;

        public Boolean getActive() {
            return active;
        }

        public Long getRemoteId() {
            return remoteId;
        }

        public String getTeamCode() {
            return teamCode;
        }

        public String getTeamName() {
            return teamName;
        }

        public void setActive(Boolean active) {
            this.active = active;
        }

        public void setRemoteId(Long remoteId) {
            this.remoteId = remoteId;
        }

        public void setTeamCode(String teamCode) {
            this.teamCode = teamCode;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }
    }

    //@formatter:off
    public static class TeamConverter implements PropertyConverter<Team, String> {
        /**
         * A null Team maps to a null column value and back. Otherwise the object goes through the
         * shared DateUtils instance to a JSON string, and is read back as a Team.
         */
        @Override public String convertToDatabaseValue(Team entityProperty) { return entityProperty == null ? null : DateUtils.getInstance().toJson(entityProperty); }
        @Override public Team convertToEntityProperty(String databaseValue)  { return databaseValue == null ? null : DateUtils.getInstance().fromJson(databaseValue, Team.class); }
    }

    /**
     * Value object kept inside the product row as JSON text through DivisionConverter; both fields
     * may be null.
     */
    public static class Division implements TableEntity {
        private String divisionName;
        private String divisionCode;

        public String getDivisionCode() {
            return divisionCode;
        }

        public String getDivisionName() {
            return divisionName;
        }

        public void setDivisionCode(String divisionCode) {
            this.divisionCode = divisionCode;
        }

        public void setDivisionName(String divisionName) {
            this.divisionName = divisionName;
        }
    }

    //@formatter:off
    public static class DivisionConverter implements PropertyConverter<Division, String> {
        /**
         * A null Division maps to a null column value and back. Otherwise the object goes through
         * the shared DateUtils instance to a JSON string, and is read back as a Division.
         */
        @Override public String convertToDatabaseValue(Division entityProperty) { return entityProperty == null ? null : DateUtils.getInstance().toJson(entityProperty); }
        @Override public Division convertToEntityProperty(String databaseValue)  { return databaseValue == null ? null : DateUtils.getInstance().fromJson(databaseValue, Division.class); }
    }//@formatter:on
}
