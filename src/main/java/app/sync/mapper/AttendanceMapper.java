/*
 * Maps attendance records between the local Attendance row and the remote WeAttendance.
 * toLocalEntity updates the local row that has the same remote id, or fills a new one if there is
 * none. toRemoteEntity builds a fresh WeAttendance that includes a summary of the user who marked
 * it. writeEntity records the row's local id and a fixed "attendance" label on a sync element.
 */
package app.sync.mapper;

import com.torrarex.cipla.breathefree.data.local.model.Attendance;
import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.local.model.User;
import com.torrarex.cipla.breathefree.data.remote.model.WeAttendance;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeEmployeeDocument;

import app.data.repository.AttendanceRepository;
import app.sync4.SyncElement;

import data.local.dao.AttendanceDao;

public class AttendanceMapper extends EntityMapper {
    @Override
    public TableEntity toLocalEntity(WeBaseEntity remote) {
        WeAttendance from = (WeAttendance) remote;
        Attendance attendance = null;
        if (from != null) {
            // reuse the local row with the same remote id, if any
            long remoteId = from.getServerId();
            // greenDAO's unique() returns null when nothing matches and throws when more than one
            // row shares the remote id.
            attendance = AttendanceRepository.getInstance().dao.queryBuilder()
                    .where(AttendanceDao.Properties.RemoteId.eq(remoteId))
                    .unique();
            if (attendance == null)attendance=new Attendance();

            // These fields are overwritten on both reused and new rows. The local id is left
            // alone, so a reused row is updated in place.
            attendance.setRemoteId(from.getServerId());
            attendance.setType(from.getType());
            attendance.setLeaveType(from.getLeaveType());
            attendance.setHolidayType(from.getHolidayType());

            attendance.setComment(from.getComment());
            attendance.setAttendanceDate(from.getAttendanceDate());
            attendance.setMarkTime(from.getMarkTime());
        }
        return attendance;
    }

    @Override
    public WeBaseEntity toRemoteEntity(TableEntity local) {
        // There is no null check here, unlike toLocalEntity, so a null input throws.
        Attendance from = (Attendance) local;
        WeAttendance attendance = new WeAttendance();
        // The client id carries the local primary key and the server id carries the remote id.
        attendance.setClientId(from.getId());
        attendance.setServerId(from.getRemoteId());
        attendance.setActive(from.getActive());

        attendance.setType(from.getType());
        attendance.setLeaveType(from.getLeaveType());
        attendance.setHolidayType( from.getHolidayType());
        attendance.setComment(from.getComment());
        attendance.setAttendanceDate(from.getAttendanceDate());

        attendance.setMarkTime(from.getMarkTime());
        WeEmployeeDocument u = null;


        // An employee document is sent only when a marker user is linked; otherwise the employee
        // document is null. Its employee id is the user's remote id, not the local one.
        User user = from.getMarkerUserDocument();
        if (user != null) {
            u = new WeEmployeeDocument();
            u.setEmployeeId(user.getRemoteId());
            u.setFirstName(user.getFirstName());
            u.setMiddleName(user.getMiddleName());
            u.setLastName(user.getLastName());
            u.setGender(user.getGender());
            u.setType(user.getType());
            u.setCode(user.getCode());
        }
        attendance.setEmployeeDocument(u);

        return attendance;
    }

    @Override
    public void writeEntity(SyncElement e, TableEntity item) {
        Attendance me=(Attendance)item;
        e.localDbId = me.getId();
        e.elementDescription = "attendance";
    }
}
