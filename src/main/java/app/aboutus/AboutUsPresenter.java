/*
 * Looks up the user manual from the configured file path setting for the about screen and hands it
 * back only when that path names an existing regular file, or null otherwise.
 */
package app.aboutus;

import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.ui.base.MvpBasePresenter;

import app.data.repository.ConfigRepo;
import app.metrics.LogUtils;

import java.io.File;

public class AboutUsPresenter extends MvpBasePresenter<Object> {
    public File userManualFile;

    @Nullable
    public File getUserManualFile() {
        // The File built on an earlier call is returned straight away, without checking the disk
        // again.
        if(userManualFile!=null) {
            return userManualFile;
        }

        String filePath = ConfigRepo.getInstance().settings.getValue("user-manual-file-path");

        if(filePath==null) {
            return null;
        }

        userManualFile = new File(filePath);
        try {
            if ((userManualFile.exists() && userManualFile.isFile())) {
                return userManualFile;
            }
            return null;
        }catch (Exception ex){
            LogUtils.logDebug(AboutUsPresenter.class.getName(), "File not exist");
            return null;
        }
    }

}
