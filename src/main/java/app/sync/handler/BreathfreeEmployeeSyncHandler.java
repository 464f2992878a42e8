/*
 * Downloads employee records from the server and stores them as local User rows. The
 * acknowledgement and update hooks do nothing, so these records only flow from server to device.
 * Parsing and mapping run in the inherited processDownload, which calls saveAll once with all
 * mapped users.
 */
package app.sync.handler;

import androidx.annotation.NonNull;

import com.torrarex.cipla.breathefree.data.local.model.User;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeBreathfreeEmployee;

import app.data.repository.UserRepository;

import java.util.List;

public class BreathfreeEmployeeSyncHandler extends EntitySyncHandler<User, WeBreathfreeEmployee> {

    public BreathfreeEmployeeSyncHandler() {
        super("breathfreeEmployee");
    }

    @Override
    public void onAcknowledgeError(WeBaseEntity WeEntity) {
        //Do nothing
    }

    @Override
    public void onAcknowledgeSuccess(WeBaseEntity WeEntity) {
        //Do nothing
    }

    @Override
    public void updateLocal(long id, @NonNull WeBreathfreeEmployee WeEntity) {

    }

    @Override
    public void onEntityReceived(User localEntity) {

    }

    @Override
    public void saveAll(List<User> userList) {
        // The whole batch is written in one transaction, replacing any stored row with the same
        // key.
        UserRepository.getInstance().dao.insertOrReplaceInTx(userList);
    }

    @Override
    public void download(String jsonData) {
        processDownload(jsonData, WeBreathfreeEmployee.class);
    }
}
