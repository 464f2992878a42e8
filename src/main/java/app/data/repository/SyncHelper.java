/*
 * Records a server id on a locally stored entity for any repository: it finds the row by the
 * entity's client id, sets the server id through the given setter, and saves the row.
 */
package app.data.repository;

import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import app.metrics.LogUtils;

public final class SyncHelper {

    public static boolean sync(Repository repository, WeBaseEntity entity,
                               Repository.RemoteIdSetter remoteIdSetter) {
        try {
            // Gives false when no row has that client id, and also when any step throws, in which
            // case both ids are logged.
            TableEntity model = repository.findById(entity.getClientId());
            if (model != null) {
                remoteIdSetter.setRemoteId(model, entity.getServerId());
                repository.save(model);
                return true;
            } else {
                String message = "handleAcknowledgement: entity with client id: " + entity.getClientId() + " does not exist in db";
                return false;
            }
        } catch (Exception ex) {
            LogUtils.logError("BaseRepository", "handleAcknowledgement: Error in updating server id of object: " +
                    "\nclient id:" + entity.getClientId() +
                    "\nserver id:" + entity.getServerId() +
                    "\nwith error:" + ex.getMessage(), ex);
            return false;
        }
    }
}
