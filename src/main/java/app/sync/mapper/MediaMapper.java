/*
 * Maps media metadata (mime type, path, size and active flag) between server and local form. It
 * updates the local media found by remote id, or creates one. Sync elements are tagged with the
 * local id and the description "media".
 */
package app.sync.mapper;

import com.torrarex.cipla.breathefree.data.local.model.Media;
import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeMedia;

import app.data.repository.MediaRepository;
import app.sync4.SyncElement;

public class MediaMapper extends EntityMapper {

    @Override
    public TableEntity toLocalEntity(WeBaseEntity e) {
        WeMedia remote = (WeMedia) e;
        Media local;

            // When no media has this remote id yet, a new local media is created.
            local = MediaRepository.getInstance().findByRemoteId(remote.getServerId());
            if (local == null) {
                local = new Media();
            }

        // The remote id is written even on a found row, so a newly created media also receives it.
        local.setRemoteId(remote.getServerId());
        local.setActive(remote.getActive());
        local.setMimeType(remote.getMimeType());
        local.setPath(remote.getPath());
        local.setSize(remote.getSize());

        return local;
    }

    @Override
    public WeBaseEntity toRemoteEntity(TableEntity e) {
        return mediaToRemote((Media) e);
    }

    @Override
    public void writeEntity(SyncElement syncElement, TableEntity entity) {
        syncElement.localDbId = ((Media)entity).getId();
        syncElement.elementDescription = "media";
    }

    /**
     * Returns null for a null media instead of throwing, so a caller can pass an optional media
     * straight through. Otherwise the local key becomes the client id and the remote id the server
     * id.
     */
    public WeMedia mediaToRemote(Media local) {
        WeMedia remote = null;
        if (local != null) {
            remote = new WeMedia();
            remote.setClientId(local.getId());
            remote.setServerId(local.getRemoteId());
            remote.setActive(local.getActive());
            remote.setMimeType(local.getMimeType());
            remote.setPath(local.getPath());
            remote.setSize(local.getSize());
        }

        return remote;
    }

}
