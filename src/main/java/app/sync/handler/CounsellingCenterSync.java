/*
 * Download-only handler for counselling centers: the acknowledgement, update-local and per-entity
 * hooks do nothing, while download passes the raw payload and WeCounsellingCenter to the inherited
 * processDownload, and saveAll writes the resulting centers to the local store.
 */
package app.sync.handler;

import androidx.annotation.NonNull;

import app.data.repository.CounsellingCenterRepo;

import com.torrarex.cipla.breathefree.data.local.model.CounsellingCenter;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeCounsellingCenter;

import java.util.List;

public class CounsellingCenterSync extends EntitySyncHandler<CounsellingCenter, WeCounsellingCenter> {
    public CounsellingCenterSync() {
        super("counsellingCenter");
    }

    @Override
    public void onAcknowledgeSuccess(WeBaseEntity obj) {

    }

    @Override
    public void onAcknowledgeError(WeBaseEntity obj) {

    }

    @Override
    public void updateLocal(long id, @NonNull WeCounsellingCenter remote) {

    }

    @Override
    public void onEntityReceived(CounsellingCenter entity) {

    }

    @Override
    public void saveAll(List<CounsellingCenter> elements) {
        // Inserts or replaces the rows in one transaction, so a center whose key already exists is
        // overwritten.
        CounsellingCenterRepo.getInstance().counsellingCenterDao.insertOrReplaceInTx(elements);
    }

    @Override
    public void download(String data) {
        processDownload(data, WeCounsellingCenter.class);
     }


}
