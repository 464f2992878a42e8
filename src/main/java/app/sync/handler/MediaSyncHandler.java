/*
 * Connects the "media" sync entity to MediaRepository. Downloads go to processDownload with
 * WeMedia as the remote type. An error acknowledgement queues the local Media for upload again,
 * and a successful one hands the reply to the repository's sync together with MediaRemoteIdSetter.
 * updateLocal copies selected remote fields onto the stored row.
 */
package app.sync.handler;

import androidx.annotation.NonNull;

import app.data.repository.MediaRepository;
import app.data.repository.SyncQueue;
import app.metrics.LogUtils;

import com.torrarex.cipla.breathefree.data.local.model.Media;
import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeMedia;
import com.torrarex.neebalsync.IncorrectDataException;

import java.util.List;

public class MediaSyncHandler extends EntitySyncHandler {
   public MediaSyncHandler() {
      super("media");
   }

   @Override
   public void download(String data) {
      this.processDownload(data, WeMedia.class);
   }

   @Override
   public void onAcknowledgeError(WeBaseEntity entity) {
      Media media = MediaRepository.getInstance().findByLocalId(entity.getClientId());

      try {
         // A failed upload is retried by queuing the same local record again under "media"; an
         // IncorrectDataException is only logged at debug level and not rethrown.
         SyncQueue.enqueue(media, "media");
      } catch (IncorrectDataException e) {
         LogUtils.logDebug(MediaSyncHandler.class.getName(), "Error while sending Media");
      }

   }

   @Override
   public void onAcknowledgeSuccess(WeBaseEntity entity) {
      MediaRepository.getInstance().sync(entity, MediaRemoteIdSetter.INSTANCE);
   }

   @Override
   public void onEntityReceived(TableEntity entity) {
      Media media = (Media)entity;
   }

   @Override
   public void saveAll(List entities) {
      // Inserts or replaces every Media in the list within a single DAO transaction.
      MediaRepository.getInstance().mediaDao.insertOrReplaceInTx(entities);
   }

   @Override
   public void updateLocal(long localId, @NonNull WeBaseEntity entity) {
      WeMedia remoteMedia = (WeMedia)entity;
      // Loads the row by its local id and overwrites only path, MIME type and size; all other
      // columns keep their stored values.
      Media media = (Media)MediaRepository.getInstance().mediaDao.load(localId);
      media.setPath(remoteMedia.getPath());
      media.setMimeType(remoteMedia.getMimeType());
      media.setSize(remoteMedia.getSize());
      MediaRepository.getInstance().mediaDao.update(media);
   }
}
