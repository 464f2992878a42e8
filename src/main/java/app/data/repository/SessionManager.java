package app.data.repository;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torrarex.cipla.breathefree.data.local.model.AppData;
import com.torrarex.cipla.breathefree.data.local.model.CommonOption;

import app.metrics.LogUtils;
import app.sharedprefs.SharedPrefs;

public class SessionManager {

    public static SessionManager instance;
    public static final String TAG = "p";

    public static SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }

        return instance;
    }


    /**
     * Compares the stored version with the build version 39. A stored version of 39 or higher
     * changes nothing.
     */
    public void checkVersion(Context context) {
        int previousVersion = AppDataRepo.getInstance().getCurrentVersion();

        // -1 means no version row exists, so this is treated as a first install. Both versions are
        // set to 39 and no broadcast is sent.
        if (previousVersion == -1) {
            //condition for first install

            //set current version in database
            AppData currentVersion = new AppData();
            currentVersion.setKey("current_version");
            currentVersion.setValue(String.valueOf(39));
            AppDataRepo.getInstance().save(currentVersion);


            //set previous version in database
            AppData prevVersion = new AppData();
            prevVersion.setKey("previous_version");
            prevVersion.setValue(String.valueOf(39));
            AppDataRepo.getInstance().save(prevVersion);

            //set is data update required flag to false, as this is first install, data update is not required
            AppDataRepo.getInstance().setDataUpdateRequired(false);

        } else if (previousVersion < 39) {
            //set previous version in database
            AppData prevVersion = new AppData();
            prevVersion.setKey("previous_version");
            prevVersion.setValue(String.valueOf(previousVersion));
            AppDataRepo.getInstance().save(prevVersion);

            //set current version in database
            AppData currentVersion = new AppData();
            currentVersion.setKey("current_version");
            currentVersion.setValue(String.valueOf(39));
            AppDataRepo.getInstance().save(currentVersion);

            //set is data update required flag as true, as new version is updated
            AppDataRepo.getInstance().setDataUpdateRequired(true);

            //send version updated broadcast
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("version_updated"));
        }
    }

    /**
     * Sends the version_updated broadcast that checkVersion sends, once an update has been applied.
     */
    public void sendUpdateBroadcast(Context context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("version_updated"));
    }

    /**
     * Sets CHECK_FORCE_UPGRADE when the server minimum exceeds 39, e.g. 40 gives true and 39 gives
     * false. A missing or unparsable value leaves the stored flag unchanged.
     */
    public void updateForceUpgradeFlag() {
        CommonOption minApplicationVersionOption = CommonOptionRepo.getInstance().findUniqueEntryByKey("MIN_APP_VERSION");

        if(minApplicationVersionOption == null || minApplicationVersionOption.getValue() == null)
            return;

        int minAppVersionCode = 0;

        try {
            minAppVersionCode = Integer.parseInt(minApplicationVersionOption.getValue());
        } catch (NumberFormatException ex) {
            LogUtils.logError(TAG, "failed to convert min app version value", ex);
            return;
        }

        SharedPrefs.getInstance().saveBoolean("CHECK_FORCE_UPGRADE", 39 < minAppVersionCode);
    }
}
