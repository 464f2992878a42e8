/*
 * Syncs training meetings under the entity name meeting. A success acknowledgement passes the
 * reply and TrainingMeetingRemoteIdSetter to the repository's sync. An error acknowledgement
 * reloads the meeting by its client id and puts it back on the sync queue. Downloads go through
 * processDownload into WeTrainingMeeting and are stored by saveAll, while updateLocal and
 * onEntityReceived do nothing.
 */
package app.sync.handler;

import androidx.annotation.NonNull;

import app.data.repository.SyncQueue;
import app.data.repository.TrainingMeetingRepository;
import app.metrics.LogUtils;

import com.torrarex.cipla.breathefree.data.local.model.TrainingMeeting;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeTrainingMeeting;
import com.torrarex.neebalsync.IncorrectDataException;

import java.util.List;

public class MeetingSync extends EntitySyncHandler<TrainingMeeting, WeTrainingMeeting> {
    public MeetingSync() {
        super("meeting");
    }

    @Override
    public void onAcknowledgeSuccess(WeBaseEntity obj) {
        TrainingMeetingRepository.getInstance().sync(obj, TrainingMeetingRemoteIdSetter.INSTANCE);
    }

    @Override
    public void onAcknowledgeError(WeBaseEntity weTrainingMeeting) {
        TrainingMeetingRepository repository = TrainingMeetingRepository.getInstance();
        long clientId = weTrainingMeeting.getClientId();
        // Uses the client id from the acknowledgement as the local primary key for the DAO load.
        TrainingMeeting localTrainingMeeting = (TrainingMeeting) repository.dao.load(clientId);
        try {
            SyncQueue.enqueue(localTrainingMeeting,"meeting");
        } catch (IncorrectDataException e) {
            // Only the queue's error message is logged, and the meeting is left off the queue.
            LogUtils.logDebug(MeetingSync.class.getName(), e.getMessage());
        }
    }

    @Override
    public void updateLocal(long id, @NonNull WeTrainingMeeting remote) {

    }
    @Override
    public void onEntityReceived(TrainingMeeting entity) {

    }

    @Override
    public void saveAll(List<TrainingMeeting> elements) {
        TrainingMeetingRepository.getInstance().dao.insertOrReplaceInTx(elements);
    }

    @Override
    public void download(String data) {
        processDownload(data, WeTrainingMeeting.class);
    }
}
