/*
 * Sync handler for server-side configuration entries, stored locally as Config rows. download
 * passes content and WeConfigMaster to the base processDownload, and saveAll writes batches
 * through ConfigRepo; the other hooks are empty.
 */
package app.sync.handler;

import androidx.annotation.NonNull;

import app.data.repository.ConfigRepo;
import com.torrarex.cipla.breathefree.data.local.model.Config;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeConfigMaster;

import java.util.List;

public class WebConfigurationSync extends EntitySyncHandler<Config, WeConfigMaster> {

    public WebConfigurationSync() {
        super("webConfiguration");
    }

    @Override
    public void updateLocal(long entityId, @NonNull WeConfigMaster data) {
    }

    @Override
    public void onEntityReceived(Config entity) {

    }

    @Override
    public void saveAll(List<Config> newData) {
        // CompanySettingSync writes its fixed-key entries to this same Config store. A downloaded
        // entry with one of those keys would replace the stored value within this transaction.
        ConfigRepo.getInstance().dao.insertOrReplaceInTx(newData);
    }

    @Override
    public void download(String content) {
        processDownload(content, WeConfigMaster.class);
    }

    @Override
    public void onAcknowledgeSuccess(WeBaseEntity acknowledgement) {

    }

    @Override
    public void onAcknowledgeError(WeBaseEntity acknowledgement) {

    }

}
