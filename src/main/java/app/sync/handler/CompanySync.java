/*
 * Sync handler for companies. saveAll writes local Company lists through the company repository's
 * DAO in one insert-or-replace transaction. Its download override leaves the content unused and
 * does not call processDownload, and the other callbacks are empty.
 */
package app.sync.handler;

import androidx.annotation.NonNull;

import app.data.repository.CompanyRepo;
import com.torrarex.cipla.breathefree.data.local.model.Company;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeCompany;

import java.util.List;

public class CompanySync extends EntitySyncHandler<Company, WeCompany> {

    public CompanySync() {
        super("company");
    }

    @Override
    public void updateLocal(long entityId, @NonNull WeCompany data) {
    }

    @Override
    public void onEntityReceived(Company entity) {

    }

    @Override
    public void saveAll(List<Company> newData) {
        // Keys already stored are replaced rather than duplicated.
        CompanyRepo.getInstance().dao.insertOrReplaceInTx(newData);
    }

    @Override
    public void onAcknowledgeSuccess(WeBaseEntity acknowledgement) {

    }

    @Override
    public void onAcknowledgeError(WeBaseEntity acknowledgement) {

    }

    @Override
    public void download(String content) {

    }
}
