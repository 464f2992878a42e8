package app.sync.handler;

import androidx.annotation.NonNull;

import app.data.repository.BeltaViaRepository;
import app.data.repository.SyncQueue;
import app.metrics.LogUtils;
import app.util.LayoutUtils;

import com.torrarex.cipla.breathefree.data.local.model.BeltaVia;
import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeBeltaVia;
import com.torrarex.neebalsync.IncorrectDataException;

import java.util.List;

/**
 * Handles the "beltaVia" entity: it only uploads and retries, and download, save and update do
 * nothing.
 */
public class BeltaViaSyncHandler extends EntitySyncHandler {
   public BeltaViaSyncHandler() {
      super("beltaVia");
   }

   @Override
   public void download(String data) {
   }

   @Override
   public void onAcknowledgeError(WeBaseEntity entity) {
      // the message is built but not logged
      StringBuilder message = LayoutUtils.newBuilder("handleAcknowledgeError: of joint work");
      message.append(entity.getServerId());
      message.toString();
      BeltaViaRepository repository = BeltaViaRepository.getInstance();
      long clientId = entity.getClientId();
      // The lookup uses the client id, meaning the local row the upload came from.
      BeltaVia beltaVia = (BeltaVia)repository.beltaViaDao.load(clientId);

      try {
         // Puts the same local record back on the queue for "beltaVia", so a failed upload is
         // tried again.
         SyncQueue.enqueue(beltaVia, "beltaVia");
      } catch (IncorrectDataException e) {
         LogUtils.logError("Joint Work", LayoutUtils.newBuilder("handleAcknowledgeError: ").append(e.getMessage()).toString(), e);
      }

   }

   @Override
   public void onAcknowledgeSuccess(WeBaseEntity entity) {
      // Passes the setter so the repository can store the server id on the matching local row.
      BeltaViaRepository.getInstance().sync(entity, BeltaViaRemoteIdSetter.INSTANCE);
   }

   @Override
   public void onEntityReceived(TableEntity entity) {
      BeltaVia beltaVia = (BeltaVia)entity;
   }

   @Override
   public void saveAll(List entities) {
   }

   @Override
   public void updateLocal(long localId, @NonNull WeBaseEntity entity) {
      WeBeltaVia remoteBeltaVia = (WeBeltaVia)entity;
   }
}
