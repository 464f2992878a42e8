/*
 * Syncs transit records under the entity name transit. A success acknowledgement hands the reply
 * and TransitRemoteIdSetter to the repository's sync. An error acknowledgement loads the local
 * transit, using the client id as primary key, and enqueues it again; if the queue rejects it,
 * only the message is logged. Downloads are parsed by processDownload into WeTransit and written
 * by saveAll in one transaction.
 */
package app.sync.handler;

import androidx.annotation.NonNull;

import app.data.repository.SyncQueue;
import app.data.repository.TransitRepository;
import app.metrics.LogUtils;

import com.torrarex.cipla.breathefree.data.local.model.Transit;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeTransit;
import com.torrarex.neebalsync.IncorrectDataException;

import java.util.List;

public class TransitSync extends EntitySyncHandler<Transit, WeTransit>  {

    public TransitSync() {
        super("transit");
    }

    @Override
    public void onAcknowledgeError(WeBaseEntity weTransit) {
        TransitRepository repository = TransitRepository.getInstance();
        long clientId = weTransit.getClientId();
        // Reads through transitDao, the same DAO that saveAll writes to.
        Transit localTransit = (Transit) repository.transitDao.load(clientId);
        try {
            SyncQueue.enqueue(localTransit, "transit");
        } catch (IncorrectDataException e) {
            LogUtils.logDebug(TransitSync.class.getName(), e.getMessage());
        }
    }

    @Override
    public void onAcknowledgeSuccess(WeBaseEntity obj) {
        TransitRepository.getInstance().sync(obj, TransitRemoteIdSetter.INSTANCE);
    }

    @Override
    public void updateLocal(long id, @NonNull WeTransit remote) {

    }

    @Override
    public void onEntityReceived(Transit entity) {

    }

    @Override
    public void saveAll(List<Transit> elements) {
        TransitRepository.getInstance().transitDao.insertOrReplaceInTx(elements);
    }

    @Override
    public void download(String data) {
       processDownload(data, WeTransit.class);
     }




}
