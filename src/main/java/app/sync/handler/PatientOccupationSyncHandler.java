/*
 * Download-only handler for "patientOccupation": payloads go to processDownload with WeOccupation
 * as the remote type, and saveAll upserts a list of occupations into the occupation DAO in one
 * transaction. Both acknowledgement callbacks are empty, so any upload reply is ignored.
 */
package app.sync.handler;

import androidx.annotation.NonNull;

import app.data.repository.OccupationRepository;

import com.torrarex.cipla.breathefree.data.local.model.Occupation;
import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeOccupation;

import java.util.List;

public class PatientOccupationSyncHandler extends EntitySyncHandler {
   public PatientOccupationSyncHandler() {
      super("patientOccupation");
   }

   @Override
   public void download(String data) {
      this.processDownload(data, WeOccupation.class);
   }

   @Override
   public void onAcknowledgeError(WeBaseEntity entity) {
   }

   @Override
   public void onAcknowledgeSuccess(WeBaseEntity entity) {
   }

   @Override
   public void onEntityReceived(TableEntity entity) {
      Occupation occupation = (Occupation)entity;
   }

   @Override
   public void saveAll(List entities) {
      // Reads the static instance field directly instead of calling a getter, so the repository
      // has to be initialized before saving; otherwise a RuntimeException aborts the save and
      // nothing is written.
      OccupationRepository repository = OccupationRepository.instance;
      if (repository != null) {
         repository.occupationDao.insertOrReplaceInTx(entities);
      } else {
         throw new RuntimeException("Repo not initialized");
      }
   }

   @Override
   public void updateLocal(long localId, @NonNull WeBaseEntity entity) {
      WeOccupation remoteOccupation = (WeOccupation)entity;
   }
}
