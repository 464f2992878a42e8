/*
 * Syncs records of counselling tool downloads under the entity name analyticsDownloadedData, and
 * the same name is used when requeueing. Success acknowledgements store the remote id through the
 * repository's sync, while error acknowledgements reload the local record by client id and enqueue
 * it again. updateLocal rebuilds a local record from a remote one: it resolves the employee from
 * the stored auth token and the tool from its remote id. Downloads go through processDownload and
 * saveAll.
 */
package app.sync.handler;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import app.data.repository.CounsellingToolDownloadRepo;
import app.data.repository.CounsellingToolRepository;
import app.data.repository.SyncQueue;
import app.data.repository.UserRepository;
import app.metrics.LogUtils;

import com.torrarex.cipla.breathefree.data.local.model.CounsellingToolDownload;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeCounsellingToolDownload;
import com.torrarex.neebalsync.IncorrectDataException;

import java.util.List;

public class CounsellingToolDownloadSync extends EntitySyncHandler<CounsellingToolDownload, WeCounsellingToolDownload> {

    public CounsellingToolDownloadSync() {
        super("analyticsDownloadedData");
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onAcknowledgeError(WeBaseEntity weCounsellingToolDownload) {

        CounsellingToolDownload counsellingToolDownload
                = CounsellingToolDownloadRepo.getInstance().findById(
                weCounsellingToolDownload.getClientId()
        );
        try {
            // If the queue rejects the record's data, the error is only logged and the record is
            // not requeued.
            SyncQueue.enqueue(counsellingToolDownload, "analyticsDownloadedData");
        } catch (IncorrectDataException e) {
            LogUtils.logDebug(CounsellingToolDownloadSync.class.getName(), "Error while sending Counselling Tool Download");
        }
    }

    @Override
    public void onAcknowledgeSuccess(WeBaseEntity obj) {

        CounsellingToolDownloadRepo.getInstance().sync(
                obj, CounsellingToolDownloadRemoteIdSetter.INSTANCE);
    }

    @Override
    public void updateLocal(long id, @NonNull WeCounsellingToolDownload remote) {
        CounsellingToolDownload analyticsDownloadedData
                = CounsellingToolDownloadRepo.getInstance().findById(
                id
        );
        analyticsDownloadedData.setRemoteId(remote.getServerId());
        analyticsDownloadedData.setDownloadedTime(remote.getDownloadedTime());
        analyticsDownloadedData.setActive(remote.getActive());
        // The employee is not read from the remote record; it is the user that the repository
        // finds by auth token, so every updated record points at that user.
        analyticsDownloadedData.setEmployee(UserRepository.getInstance().findByAuthToken());
        // Matches the remote tool's server id against active local tools, and whatever that lookup
        // returns becomes the new tool link.
        analyticsDownloadedData.setCounsellingTool(CounsellingToolRepository.getInstance().findActiveByRemoteId(remote.getCounsellingTool().getServerId()));
        CounsellingToolDownloadRepo.getInstance().dao.update(analyticsDownloadedData);
    }

    @Override
    public void onEntityReceived(CounsellingToolDownload entity) {

    }

    @Override
    public void saveAll(List<CounsellingToolDownload> elements) {
        CounsellingToolDownloadRepo.getInstance().dao.insertOrReplaceInTx(
                elements);
    }

    @Override
    public void download(String data) {
        processDownload(data, WeCounsellingToolDownload.class);
    }
}
