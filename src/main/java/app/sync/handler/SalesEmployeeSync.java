/*
 * Sync handler that stores remote sales employee records as local User rows. download forwards the
 * content with WeSalesEmployee to the base processDownload, and saveAll writes the batch through
 * the user repository; the per-entity, update and acknowledgement callbacks are empty.
 */
package app.sync.handler;

import androidx.annotation.NonNull;

import app.data.repository.UserRepository;
import com.torrarex.cipla.breathefree.data.local.model.User;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeSalesEmployee;

import java.util.List;

public class SalesEmployeeSync extends EntitySyncHandler<User, WeSalesEmployee> {

    public SalesEmployeeSync() {
        super("salesEmployee");
    }

    @Override
    public void updateLocal(long entityId, @NonNull WeSalesEmployee data) {
    }

    @Override
    public void onEntityReceived(User entity) {

    }

    @Override
    public void saveAll(List<User> newData) {
        // This is the same User DAO that SyncTokenSync updates; a matching key replaces the stored
        // row, all within one transaction.
        UserRepository.getInstance().dao.insertOrReplaceInTx(newData);
    }

    @Override
    public void download(String content) {
        processDownload(content, WeSalesEmployee.class);
    }

    @Override
    public void onAcknowledgeSuccess(WeBaseEntity acknowledgement) {

    }

    @Override
    public void onAcknowledgeError(WeBaseEntity acknowledgement) {

    }
}
