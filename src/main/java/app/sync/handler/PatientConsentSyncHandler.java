/*
 * Handles upload acknowledgements for the "patientConsent" entity through ConsentDao; download and
 * saveAll do nothing, so consents only travel from device to server. On an error reply the local
 * consent is looked up by client id and queued again. On success the reply goes to the DAO's sync
 * with PatientConsentRemoteIdSetter, and the signature file stored on the device is then deleted.
 */
package app.sync.handler;

import androidx.annotation.NonNull;

import app.data.repository.ConsentDao;
import app.data.repository.SyncQueue;
import app.metrics.AppStorage;
import app.metrics.LogUtils;
import app.util.LayoutUtils;

import com.torrarex.cipla.breathefree.data.local.model.PatientConsent;
import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WePatientConsent;
import com.torrarex.neebalsync.IncorrectDataException;

import java.util.List;

public class PatientConsentSyncHandler extends EntitySyncHandler {
   public PatientConsentSyncHandler() {
      super("patientConsent");
   }

   @Override
   public void download(String data) {
   }

   @Override
   public void onAcknowledgeError(WeBaseEntity entity) {
      StringBuilder message = LayoutUtils.newBuilder("handleAcknowledgeError: of patient consent ");
      message.append(entity.getClientId());
      message.toString();
      PatientConsent consent = ConsentDao.getInstance().findById(entity.getClientId());

      try {
         // Queues the same local consent so its upload is tried again; an IncorrectDataException
         // is logged at debug level and not rethrown.
         SyncQueue.enqueue(consent, "patientConsent");
      } catch (IncorrectDataException e) {
         LogUtils.logDebug(PatientConsentSyncHandler.class.getName(), e.getMessage());
      }

   }

   @Override
   public void onAcknowledgeSuccess(WeBaseEntity entity) {
      StringBuilder message = LayoutUtils.newBuilder("handleAcknowledgeSuccess: of patient consent ");
      message.append(entity.getServerId());
      message.toString();
      // Sync runs before the lookup below, so the signature file is removed only after the
      // acknowledgement has been applied to the stored consent.
      ConsentDao.getInstance().sync(entity, PatientConsentRemoteIdSetter.INSTANCE);
      ConsentDao consentDao = ConsentDao.getInstance();
      // A reply without a client id skips the file cleanup entirely, and so does a consent that is
      // not found or has no signature path.
      Long clientId = entity.getClientId();
      // once acknowledged, the locally stored signature is no longer needed
      if (clientId != null) {
         PatientConsent consent = consentDao.findById(clientId);
         if (consent != null && consent.getSignatureLocalPath() != null) {
            AppStorage.deleteFile(consent.getSignatureLocalPath());
         }
      }

   }

   @Override
   public void onEntityReceived(TableEntity entity) {
      PatientConsent consent = (PatientConsent)entity;
   }

   @Override
   public void saveAll(List entities) {
   }

   @Override
   public void updateLocal(long localId, @NonNull WeBaseEntity entity) {
      // Only casts the reply; a remote consent never changes the local row here.
      WePatientConsent remoteConsent = (WePatientConsent)entity;
   }
}
