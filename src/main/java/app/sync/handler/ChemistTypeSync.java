/*
 * Sync handler for chemist types. download hands the raw content to the base class's
 * processDownload with WeChemistType as the target class, and saveAll writes a batch of local
 * ChemistType rows through the repository's DAO. The per-entity, update and acknowledgement
 * callbacks are left empty.
 */
package app.sync.handler;

import androidx.annotation.NonNull;

import app.data.repository.ChemistTypeRepo;
import com.torrarex.cipla.breathefree.data.local.model.ChemistType;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeChemistType;

import java.util.List;

public class ChemistTypeSync extends EntitySyncHandler<ChemistType, WeChemistType> {

    public ChemistTypeSync() {
        super("chemistType");
    }

    @Override
    public void updateLocal(long entityId, @NonNull WeChemistType data) {
    }

    @Override
    public void onEntityReceived(ChemistType entity) {

    }

    @Override
    public void saveAll(List<ChemistType> newData) {
        // insertOrReplaceInTx writes the whole list in one transaction, replacing rows whose keys
        // already exist instead of failing on them.
        ChemistTypeRepo.getInstance().dao.insertOrReplaceInTx(newData);
    }

    @Override
    public void download(String content) {
        processDownload(content, WeChemistType.class);
    }

    @Override
    public void onAcknowledgeSuccess(WeBaseEntity acknowledgement) {

    }

    @Override
    public void onAcknowledgeError(WeBaseEntity acknowledgement) {

    }
}
