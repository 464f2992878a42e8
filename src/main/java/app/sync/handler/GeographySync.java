/*
 * Download-only handler for geography records: acknowledgements, update-local and per-entity hooks
 * do nothing, download parses the payload into WeGeography through processDownload, and saveAll
 * writes the geographies in one transaction, replacing rows with matching keys.
 */
package app.sync.handler;

import androidx.annotation.NonNull;

import app.data.repository.GeographyRepository;

import com.torrarex.cipla.breathefree.data.local.model.Geography;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeGeography;

import java.util.List;

public class GeographySync extends EntitySyncHandler<Geography, WeGeography> {
    public GeographySync() {
        // Entity name handed to the base class; each handler in this package passes a different
        // one.
        super("geography");
    }

    @Override
    public void onAcknowledgeSuccess(WeBaseEntity obj) {

    }

    @Override
    public void onAcknowledgeError(WeBaseEntity obj) {

    }

    @Override
    public void updateLocal(long id, @NonNull WeGeography remote) {

    }

    @Override
    public void onEntityReceived(Geography entity) {

    }

    @Override
    public void saveAll(List<Geography> elements) {
        GeographyRepository.getInstance().dao.insertOrReplaceInTx(elements);
    }

    @Override
    public void download(String data) {
        processDownload(data, WeGeography.class);
     }
}
