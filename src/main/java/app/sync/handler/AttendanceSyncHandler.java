/*
 * Keeps attendance rows in step with the server. Downloads go through the inherited
 * processDownload, which maps each received record and hands the batch to saveAll for one
 * insert-or-replace transaction. Server acknowledgements feed back in: a success passes the remote
 * record to the repository's sync with the attendance remote-id setter, and an error puts the
 * local row back on the sync queue under the "attendance" key. updateLocal overwrites a stored row
 * with a server copy.
 */
package app.sync.handler;

import androidx.annotation.NonNull;

import com.torrarex.cipla.breathefree.data.local.model.Attendance;
import com.torrarex.cipla.breathefree.data.remote.model.WeAttendance;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.neebalsync.IncorrectDataException;

import app.data.repository.AttendanceRepository;
import app.data.repository.SyncQueue;
import app.metrics.LogUtils;

import java.util.List;

public class AttendanceSyncHandler extends EntitySyncHandler<Attendance, WeAttendance> {

    public AttendanceSyncHandler() {
        super("attendance");
    }

    @Override
    public void onAcknowledgeError(WeBaseEntity weAttendance) {
        new StringBuilder("handleAcknowledgeError: of attendance").append(weAttendance.getServerId()).toString();
        // Looks the row up by the acknowledgement's client id and queues it again under the same
        // key the constructor uses; a queue failure is only logged.
        Attendance local = AttendanceRepository.getInstance().findById(weAttendance.getClientId());
        try {
            SyncQueue.enqueue(local, "attendance");
        } catch (IncorrectDataException e) {
            LogUtils.logError("Attendance", "handleAcknowledgeError: " + e.getMessage(), e);
        }
    }

    @Override
    public void onAcknowledgeSuccess(WeBaseEntity weAttendance) {
        AttendanceRepository.getInstance().sync(weAttendance, AttendanceRemoteIdSetter.INSTANCE);
    }

    @Override
    public void updateLocal(long id, @NonNull WeAttendance weAttendance) {
        // The row for id must already exist, since load's result is used without a null check;
        // every listed field, the remote id included, is replaced from the server copy before the
        // single update call.
        Attendance local = (Attendance) AttendanceRepository.getInstance().dao.load(id);
        local.setRemoteId(weAttendance.getServerId());
        local.setType(weAttendance.getType());
        local.setLeaveType(weAttendance.getLeaveType());
        local.setHolidayType(weAttendance.getHolidayType());
        local.setComment(weAttendance.getComment());
        local.setAttendanceDate(weAttendance.getAttendanceDate());
        local.setMarkTime(weAttendance.getMarkTime());
        AttendanceRepository.getInstance().dao.update(local);
    }

    @Override
    public void onEntityReceived(Attendance attendance) {

    }

    @Override
    public void saveAll(List<Attendance> attendanceList) {
        AttendanceRepository.getInstance().dao.insertOrReplaceInTx(attendanceList);
    }

    @Override
    public void download(String jsonData) {
        processDownload(jsonData, WeAttendance.class);
    }

}
