/*
 * Applies company settings received from sync to local configuration rather than to an entity
 * table. download passes the content to the base processDownload. preProcess then stores four text
 * settings as Config entries under fixed keys and starts a background download of the user manual.
 * mapEntity returns null and saveAll stores nothing, so within this class the settings reach
 * storage only through preProcess.
 */
package app.sync.handler;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.torrarex.cipla.breathefree.app.BreathefreeApp;
import app.sync.mapper.EntityMapper;
import app.data.repository.ConfigRepo;
import app.metrics.AppStorage;
import com.torrarex.cipla.breathefree.data.local.model.Config;
import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeCompanySetting;
import com.torrarex.cipla.breathefree.service.FileDownloadService;

import java.io.File;
import java.util.List;

public class CompanySettingSync extends EntitySyncHandler<TableEntity, WeCompanySetting> {

    public CompanySettingSync() {
        super("companySetting");
    }

    @Override
    public void updateLocal(long entityId, @NonNull WeCompanySetting data) {
    }

    @Override
    public TableEntity mapEntity(EntityMapper<TableEntity, WeCompanySetting> mapper, WeCompanySetting response) {
        return null;
    }

    @Override
    public void download(String content) {
        processDownload(content, WeCompanySetting.class);

    }

    @Override
    public void preProcess(WeCompanySetting data) {
        // Each updateConfig call writes one key/value pair; these fixed keys are the ones the
        // about text, support phone, support email and admin email are read back under.
        ConfigRepo.getInstance().updateConfig(new Config("about-us-content-text", data.getAboutUs()));
        ConfigRepo.getInstance().updateConfig(new Config("support-phone-no", data.getSupportNumber()));
        ConfigRepo.getInstance().updateConfig(new Config("support-email-id", data.getSupportEmail()));
        ConfigRepo.getInstance().updateConfig(new Config("admin-email-id", data.getAdminEmail()));

        ConfigRepo.getInstance();
        String downloadUrl = data.getUserManual().getPath();
        // The manual is fetched by FileDownloadService, started with the application instance as
        // context, so the download runs outside this handler; the URL, target folder and file name
        // travel as intent extras.
        Intent intent = new Intent(BreathefreeApp.instance, FileDownloadService.class);
        intent.putExtra("download-url", downloadUrl);
        // The folder is appDirPath followed by a user_manual directory with a trailing separator
        // ("/" on Android); the file name is passed as a separate extra.
        intent.putExtra("local-storage-path", AppStorage.appDirPath + File.separator + "user_manual" + File.separator);
        intent.putExtra("local-file-name", "user_manual.pdf");
        BreathefreeApp.instance.startService(intent);
    }

    @Override
    public void onAcknowledgeSuccess(WeBaseEntity acknowledgement) {

    }

    @Override
    public void onAcknowledgeError(WeBaseEntity acknowledgement) {

    }

    @Override
    public void onEntityReceived(TableEntity entity) {

    }

    @Override
    public void saveAll(List<TableEntity> newData) {

    }
}
