/*
 * Keeps counselling tool categories in step with the server in both directions. A success
 * acknowledgement hands the reply and the shared remote-id setter to the repository's sync. An
 * error acknowledgement reloads the local row by its client id and puts it back on the sync queue
 * for another try. Downloads are parsed by the inherited processDownload and stored by saveAll,
 * and updateLocal copies sequence, code and category from a remote record onto an existing local
 * row.
 */
package app.sync.handler;

import androidx.annotation.NonNull;

import app.data.repository.CounsellingToolCategoryRepo;
import app.data.repository.SyncQueue;
import app.metrics.LogUtils;

import com.torrarex.cipla.breathefree.data.local.model.CounsellingToolCategory;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeCounsellingToolCategory;
import com.torrarex.neebalsync.IncorrectDataException;

import java.util.List;

public class CounsellingToolCategorySync extends EntitySyncHandler<CounsellingToolCategory, WeCounsellingToolCategory> {

    public CounsellingToolCategorySync() {
        super("counsellingToolCategory");
    }

    @Override
    public void onAcknowledgeSuccess(WeBaseEntity obj) {

        CounsellingToolCategoryRepo.getInstance().sync(
                obj, CounsellingToolCategoryRemoteIdSetter.INSTANCE);
    }

    @Override
    public void onAcknowledgeError(WeBaseEntity weCounsellingToolCategory) {
        CounsellingToolCategory counsellingToolCategory = CounsellingToolCategoryRepo.getInstance().findById(weCounsellingToolCategory.getClientId());
        try {
            // Requeues the row under the same entity name the constructor registers; if the queue
            // rejects its data, the error is only logged and the row is not retried.
            SyncQueue.enqueue(counsellingToolCategory, "counsellingToolCategory");
        } catch (IncorrectDataException e) {
            LogUtils.logDebug(CounsellingToolCategorySync.class.getName(), "Error while sending Counselling category");
        }
    }

    @Override
    public void updateLocal(long id, @NonNull WeCounsellingToolCategory remote) {
        // Only these three fields are copied, and the same loaded object is written back with
        // update, so its other columns keep their local values.
        CounsellingToolCategory counsellingToolCategory = (CounsellingToolCategory) CounsellingToolCategoryRepo.getInstance().dao.load(id);
        counsellingToolCategory.setSequence(remote.getSequence());
        counsellingToolCategory.setCode(remote.getCode());
        counsellingToolCategory.setCategory(remote.getCategory());
        CounsellingToolCategoryRepo.getInstance().dao.update(counsellingToolCategory);
    }

    @Override
    public void onEntityReceived(CounsellingToolCategory entity) {

    }

    @Override
    public void saveAll(List<CounsellingToolCategory> elements) {
        CounsellingToolCategoryRepo.getInstance().dao.insertOrReplaceInTx(elements);
    }

    @Override
    public void download(String data) {
      processDownload(data, WeCounsellingToolCategory.class);
    }


}
