/*
 * Wraps the greenDAO DAO for CounsellingToolDownload rows behind a static instance that init
 * creates from a DaoSession. Callers load by primary key, insert or replace, and sync through
 * SyncHelper.
 */
package app.data.repository;

import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.data.local.model.CounsellingToolDownload;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import app.dao.DaoSession;
import data.local.dao.CounsellingToolDownloadDao;

public class CounsellingToolDownloadRepo implements Repository<CounsellingToolDownload> {

    /**
     * The dao field is static, so every instance shares one DAO reference and the latest
     * constructor call sets it.
     */
    public static CounsellingToolDownloadDao dao;
    public static CounsellingToolDownloadRepo instance;

    public CounsellingToolDownloadRepo(DaoSession daoSession) {
        dao = daoSession.counsellingToolDownloadDao;
    }

    public static CounsellingToolDownloadRepo getInstance() {
        if (instance == null) {
            throw new RuntimeException("Repo not initialized");
        }
        return instance;
    }


    public static void init(DaoSession daoSession) {
        instance = new CounsellingToolDownloadRepo(daoSession);
    }

    @Nullable
    @Override
    public CounsellingToolDownload findById(long id) {
        return dao.load(id);
    }

    /**
     * A row with a matching primary key is overwritten; otherwise a new row is inserted.
     */
    @Override
    public void save(CounsellingToolDownload entity) {
        CounsellingToolDownload counsellingToolDownload = ((CounsellingToolDownload) entity);
        dao.insertOrReplace(counsellingToolDownload);
    }

    @Override
    public boolean sync(WeBaseEntity remoteObject, RemoteIdSetter<CounsellingToolDownload> setter) {
        return SyncHelper.sync(this, remoteObject, setter);
    }
}
