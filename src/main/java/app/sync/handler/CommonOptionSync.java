/*
 * Sync handler for common options, pairing the local CommonOption model with the remote
 * WeCommonOption type. Incoming content goes to the base processDownload with the remote class,
 * and saveAll persists converted batches through the CommonOption repository; the remaining
 * callbacks do nothing.
 */
package app.sync.handler;

import androidx.annotation.NonNull;

import app.data.repository.CommonOptionRepo;
import com.torrarex.cipla.breathefree.data.local.model.CommonOption;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeCommonOption;

import java.util.List;

public class CommonOptionSync extends EntitySyncHandler<CommonOption, WeCommonOption> {

    public CommonOptionSync() {
        // "commonOption" is the name handed to the base constructor for this handler.
        super("commonOption");
    }

    @Override
    public void updateLocal(long entityId, @NonNull WeCommonOption data) {

    }

    @Override
    public void onEntityReceived(CommonOption entity) {

    }

    @Override
    public void saveAll(List<CommonOption> newData) {
        // The whole batch goes in one transaction: keys already stored are overwritten and new
        // ones are inserted.
        CommonOptionRepo.getInstance().dao.insertOrReplaceInTx(newData);
    }

    @Override
    public void download(String content) {
        processDownload(content, WeCommonOption.class);
    }

    @Override
    public void onAcknowledgeSuccess(WeBaseEntity acknowledgement) {

    }

    @Override
    public void onAcknowledgeError(WeBaseEntity acknowledgement) {

    }
}
