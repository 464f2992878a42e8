/*
 * Download-only handler for "pincodeLocation": payloads are handed to processDownload with
 * WePincodeLocation as the remote type, and saveAll upserts Location rows through
 * LocationRepository in one transaction. The acknowledgement callbacks and updateLocal leave local
 * data untouched.
 */
package app.sync.handler;

import androidx.annotation.NonNull;

import app.data.repository.LocationRepository;

import com.torrarex.cipla.breathefree.data.local.model.Location;
import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WePincodeLocation;

import java.util.List;

public class PincodeLocationSyncHandler extends EntitySyncHandler {
   public PincodeLocationSyncHandler() {
      super("pincodeLocation");
   }

   @Override
   public void download(String data) {
      this.processDownload(data, WePincodeLocation.class);
   }

   @Override
   public void onAcknowledgeError(WeBaseEntity entity) {
   }

   @Override
   public void onAcknowledgeSuccess(WeBaseEntity entity) {
   }

   @Override
   public void onEntityReceived(TableEntity entity) {
      Location location = (Location)entity;
   }

   @Override
   public void saveAll(List entities) {
      // Rows whose key already exists are replaced rather than duplicated, so saving the same
      // pincodes again leaves one row per key.
      LocationRepository.getInstance().locationDao.insertOrReplaceInTx(entities);
   }

   @Override
   public void updateLocal(long localId, @NonNull WeBaseEntity entity) {
      WePincodeLocation remoteLocation = (WePincodeLocation)entity;
   }
}
