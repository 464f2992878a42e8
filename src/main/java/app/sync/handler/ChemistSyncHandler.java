/*
 * Pulls chemist records from the server into the local chemist table. Acknowledgements and
 * updateLocal are no-ops, so only downloads change data here. processDownload in the parent maps
 * the JSON list with the "chemist" mapper and passes the mapped rows to saveAll.
 */
package app.sync.handler;

import androidx.annotation.NonNull;

import com.torrarex.cipla.breathefree.data.local.model.Chemist;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeChemist;

import app.data.repository.ChemistRepository;

import java.util.List;

public class ChemistSyncHandler extends EntitySyncHandler<Chemist, WeChemist> {

    public ChemistSyncHandler() {
        super("chemist");
    }

    @Override
    public void onAcknowledgeError(WeBaseEntity WeEntity) {
        //Do nothing
    }

    @Override
    public void onAcknowledgeSuccess(WeBaseEntity WeEntity) {
        //Do nothing
    }

    @Override
    public void updateLocal(long id, @NonNull WeChemist WeEntity) {

    }

    @Override
    public void onEntityReceived(Chemist localEntity) {

    }

    @Override
    public void saveAll(List<Chemist> chemistList) {
        // Uses the repository's chemistDao field and writes the whole batch in one transaction.
        ChemistRepository.getInstance().chemistDao.insertOrReplaceInTx(chemistList);
    }

    @Override
    public void download(String jsonData) {
        processDownload(jsonData, WeChemist.class);
    }
}
