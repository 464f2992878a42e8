/*
 * Reads and updates Attendance rows through a greenDAO DAO held by a static instance that init
 * sets and getInstance requires, and answers whether any attendance falls on a given day.
 */
package app.data.repository;

import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.data.local.model.Attendance;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import data.local.dao.AttendanceDao;

import app.dao.DaoSession;
import app.util2.DateUtils;

public class AttendanceRepository implements Repository<Attendance> {

    public static AttendanceRepository instance;

    public AttendanceDao dao;

    public static AttendanceRepository getInstance() {
        if (instance == null) {
            throw new RuntimeException("Repo not initialized");
        }
        return instance;
    }

    public static void init(DaoSession daoSession) {
        instance = new AttendanceRepository(daoSession);
    }

    public AttendanceRepository(DaoSession daoSession) {
        this.dao = daoSession.getAttendanceDao();
    }

    @Nullable
    @Override
    public Attendance findById(long id) {
        return dao.load(id);
    }

    @Nullable
    public Attendance findAttendanceById(long id){
        return this.findById(id);
    }

    /**
     * Only updates, so the entity must already have a stored row with its id.
     */
    @Override
    public void save(Attendance entity) {
        dao.update(entity);
    }

    @Override
    public boolean sync(WeBaseEntity entity, RemoteIdSetter<Attendance> remoteIdSetter) {
        return SyncHelper.sync(this, entity, remoteIdSetter);
    }

    /**
     * Counts the rows whose date lies between the day's start and end bounds from DateUtils, with
     * both ends included by SQL BETWEEN, without loading them; gives true when the count is above
     * zero.
     */
    public boolean hasAttendanceOnDate(long date){
        Long startTime = DateUtils.getStartOfDay(date);
        Long endTime = DateUtils.getEndOfDay(date);
        long numEntries = dao.queryBuilder()
                .where(AttendanceDao.Properties.AttendanceDate.between(startTime, endTime)).buildCount().count();

        return numEntries > 0;
    }
}
