/*
 * Syncs counselling tools with the server. A success acknowledgement hands the reply and
 * CounsellingToolRemoteIdSetter to the repository's sync. An error acknowledgement loads the local
 * tool by client id and enqueues it again. updateLocal copies title, description and creation time
 * from a remote tool onto the local row with that id. Downloads are parsed by the inherited
 * processDownload and stored by saveAll.
 */
package app.sync.handler;

import androidx.annotation.NonNull;

import app.data.repository.CounsellingToolRepository;
import app.data.repository.SyncQueue;
import app.metrics.LogUtils;

import com.torrarex.cipla.breathefree.data.local.model.CounsellingTool;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeCounsellingTool;
import com.torrarex.neebalsync.IncorrectDataException;

import java.util.List;

public class CounsellingToolSync extends EntitySyncHandler<CounsellingTool, WeCounsellingTool> {

    public CounsellingToolSync() {
        super("counsellingTool");
    }

    @Override
    public void onAcknowledgeSuccess(WeBaseEntity obj) {
        CounsellingToolRepository.getInstance().sync(obj, CounsellingToolRemoteIdSetter.INSTANCE);
    }

    @Override
    public void onAcknowledgeError(WeBaseEntity weCounsellingTool) {
        // Finds the tool through the repository's loadTool, using the client id echoed back in the
        // acknowledgement.
        CounsellingTool counsellingTool = CounsellingToolRepository.getInstance().loadTool(weCounsellingTool.getClientId());
        try {
            SyncQueue.enqueue(counsellingTool, "counsellingTool");
        } catch (IncorrectDataException e) {
            LogUtils.logDebug(CounsellingToolSync.class.getName(), "Error while sending Counselling Tool");
        }
    }

    @Override
    public void updateLocal(long id, @NonNull WeCounsellingTool remote) {
        // Loads by primary key, changes three fields and writes the same object back with update,
        // so every other column keeps its loaded value.
        CounsellingTool counsellingTool = (CounsellingTool) CounsellingToolRepository.getInstance().dao.load(id);
        counsellingTool.setTitle(remote.getTitle());
        counsellingTool.setDescription(remote.getDescription());
        counsellingTool.setCreatedOn(remote.getCreatedOn());
        CounsellingToolRepository.getInstance().dao.update(counsellingTool);
    }

    @Override
    public void onEntityReceived(CounsellingTool entity) {

    }

    @Override
    public void saveAll(List<CounsellingTool> elements) {
        CounsellingToolRepository.getInstance().dao.insertOrReplaceInTx(elements);
    }

    @Override
    public void download(String data) {

        processDownload(data, WeCounsellingTool.class);
    }


}
