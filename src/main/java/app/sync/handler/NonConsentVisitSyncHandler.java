/*
 * Wires the "nonConsentVisit" sync entity to NonConsentVisitRepository. Downloads go to
 * processDownload with WeNonConsentVisit as the remote type, and saveAll upserts a whole list of
 * visits in one DAO transaction. Upload acknowledgements either queue the local visit again or
 * pass the reply to the repository's sync with NonConsentVisitRemoteIdSetter, so the server id can
 * be stored on the local visit.
 */
package app.sync.handler;

import androidx.annotation.NonNull;

import app.data.repository.NonConsentVisitRepository;
import app.data.repository.SyncQueue;
import app.metrics.LogUtils;
import app.util.LayoutUtils;

import com.torrarex.cipla.breathefree.data.local.model.NonConsentVisit;
import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeNonConsentVisit;
import com.torrarex.neebalsync.IncorrectDataException;

import java.util.List;

public class NonConsentVisitSyncHandler extends EntitySyncHandler {
   public NonConsentVisitSyncHandler() {
      super("nonConsentVisit");
   }

   @Override
   public void download(String data) {
      this.processDownload(data, WeNonConsentVisit.class);
   }

   @Override
   public void onAcknowledgeError(WeBaseEntity entity) {
      StringBuilder message = LayoutUtils.newBuilder("handleAcknowledgeError: of doctor");
      message.append(entity.getServerId());
      message.toString();
      NonConsentVisitRepository repository = NonConsentVisitRepository.getInstance();
      long clientId = entity.getClientId();
      // The visit is loaded by the client id echoed in the reply, so the retry sends the local
      // record as it is now stored, not the server's copy.
      NonConsentVisit visit = (NonConsentVisit)repository.nonConsentVisitDao.load(clientId);

      try {
         SyncQueue.enqueue(visit, "nonConsentVisit");
      } catch (IncorrectDataException e) {
         // The enqueue failure is logged at debug level and not rethrown, so the acknowledgement
         // callback still returns normally.
         LogUtils.logDebug(NonConsentVisitSyncHandler.class.getName(), e.getMessage());
      }

   }

   @Override
   public void onAcknowledgeSuccess(WeBaseEntity entity) {
      StringBuilder message = LayoutUtils.newBuilder("handleAcknowledgeSuccess: of nonConsentVisit");
      message.append(entity.getServerId());
      message.toString();
      NonConsentVisitRepository.getInstance().sync(entity, NonConsentVisitRemoteIdSetter.INSTANCE);
   }

   @Override
   public void onEntityReceived(TableEntity entity) {
      NonConsentVisit visit = (NonConsentVisit)entity;
   }

   @Override
   public void saveAll(List entities) {
      NonConsentVisitRepository.getInstance().nonConsentVisitDao.insertOrReplaceInTx(entities);
   }

   @Override
   public void updateLocal(long localId, @NonNull WeBaseEntity entity) {
      // Only casts the reply: an entity that is not a WeNonConsentVisit throws ClassCastException,
      // and no local row is changed.
      WeNonConsentVisit remoteVisit = (WeNonConsentVisit)entity;
   }
}
