/*
 * Stores app-wide settings as key/value AppData rows through a greenDAO DAO, reached through a
 * static instance that init must set before getInstance is called, or getInstance throws. save
 * writes by key rather than by id. The version and update-flag helpers build on findByKey and
 * save, storing numbers and booleans as strings.
 */
package app.data.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.data.local.model.AppData;
import com.torrarex.cipla.breathefree.data.local.model.constants.AppDataTypeDef;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import data.local.dao.AppDataDao;

import app.dao.DaoSession;

public class AppDataRepo implements Repository<AppData> {

    public static AppDataRepo instance;

    public AppDataDao dao;

    public static AppDataRepo getInstance() {
        if (instance == null) {
            throw new RuntimeException("Object not initialized, Please call ConfigManager.initialize() in your Application class.");
        }

        return instance;
    }

    /**
     * Each call replaces the shared instance with one bound to the given session.
     */
    public static void init(DaoSession daoSession) {
        instance = new AppDataRepo(daoSession);
    }

    public AppDataRepo(DaoSession daoSession) {
        this.dao = daoSession.getAppDataDao();
    }


    @Nullable
    @Override
    public AppData findById(long id) {
        return dao.load(id);
    }

    @Override
    public boolean sync(WeBaseEntity entity, RemoteIdSetter<AppData> remoteIdSetter) {
        return SyncHelper.sync(this, entity, remoteIdSetter);
    }

    @Override
    public void save(@NonNull AppData appData) {
        // Upserts by key: the existing row's id is copied onto the new object, so update
        // overwrites that row instead of adding a second row with the same key.
        AppData existingAppData = findByKey(appData.getKey());
        if (existingAppData == null) {
            appData.toString();
            dao.insert(appData);
        } else {
            appData.setId(existingAppData.getId());
            appData.toString();
            dao.update(appData);
        }
    }

    /**
     * unique() gives null for no match, and greenDAO throws if the key matches more than one row;
     * save's key lookup keeps a key to one row for rows written through save.
     */
    public AppData findByKey(@AppDataTypeDef String key) {
        return dao.queryBuilder().where(AppDataDao.Properties.Key.eq(key)).unique();
    }

    /**
     * Gives -1 when no version row exists, which SessionManager.checkVersion reads as a first
     * install; a stored value that is not a whole number makes Integer.valueOf throw.
     */
    public int getCurrentVersion() {
        AppData appData = findByKey("current_version");
        if (appData == null) {
            return -1;
        } else {
            return Integer.valueOf(appData.getValue());
        }
    }

    public void setDataUpdateRequired(boolean dataUpdateRequired) {
        AppData appData = findByKey("is_data_update_required");

        if (appData == null) {
            appData = new AppData();
        }
        appData.setKey("is_data_update_required");
        if (dataUpdateRequired) {
            appData.setValue("true");
        } else {
            appData.setValue("false");
        }

        save(appData);
    }

    /**
     * True only when the stored flag is "true"; with no row yet, no update is required.
     */
    public boolean isDataUpdateRequired() {
        AppData appData = findByKey("is_data_update_required");
        return appData != null && "true".equals(appData.getValue());
    }
}
