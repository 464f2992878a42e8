/*
 * Handles the server-time message, which carries no entities, so every hook except download is
 * empty. download strips the wrapping characters from the trimmed payload and parses the rest as a
 * long. It stores that value as both the last sync time and the acknowledgement time in shared
 * preferences.
 */
package app.sync.handler;

import androidx.annotation.NonNull;

import app.data.repository.AckScheduler;
import app.data.repository.SyncScheduler;
import app.sharedprefs.SharedPrefs;

import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import java.util.List;

public class ServerTimeSync extends EntitySyncHandler<TableEntity,WeBaseEntity> {


    public ServerTimeSync(){
        super("serverTime");
    }

    @Override
    public void onAcknowledgeSuccess(WeBaseEntity obj) {
    }

    @Override
    public void onAcknowledgeError(WeBaseEntity obj) {
    }

    @Override
    public void updateLocal(long id, @NonNull WeBaseEntity remote) {
    }

    @Override
    public void onEntityReceived(TableEntity entity) {
    }

    @Override
    public void saveAll(List<TableEntity> elements) {
    }

    @Override
    public void download(String data) {
        try {
            // the server time arrives wrapped in one leading and one trailing character
            long serverTime = Long.valueOf(data.trim().substring(1, data.trim().length() - 1));
            int syncState = SyncScheduler.NONE;
            // Example: the payload " [12345] " is trimmed, loses its brackets, and 12345 is stored
            // under both last_sync_time and ack_time.
            SharedPrefs.getInstance().putLong("last_sync_time",serverTime);
            int ackJobId = AckScheduler.ACK_JOB_ID;
            SharedPrefs.getInstance().putLong("ack_time",serverTime);
        } catch (NumberFormatException e) {
           e.getMessage();

        }
    }
}
