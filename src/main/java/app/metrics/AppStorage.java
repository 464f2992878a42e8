/*
 * Sets up the app's private storage folder under the package data directory, creates its fixed
 * subfolders, and offers path getters and file deletion helpers. init must run first, because
 * every other method reads the static appDirPath it sets. LogUtils also writes its files under the
 * logs folder created here.
 */
package app.metrics;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.torrarex.cipla.breathefree.R;

import java.io.File;

public class AppStorage {

    /**
     * Set only by init: folderName comes from a string resource, and appDirPath is the data
     * directory plus that folder name, with no trailing separator.
     */
    public static String folderName, appDirPath;

    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        // Returns false when the file is missing or the delete fails.
        return file.exists() && file.delete();
    }

    /**
     * Works depth first, removing children before their directory, because File.delete only
     * removes an empty directory.
     */
    public static void deleteRecursively(File path) {
        if (path.isDirectory()) {
            for (File child : path.listFiles()) {
                deleteRecursively(child);
            }
        }
        //noinspection ResultOfMethodCallIgnored
        path.delete();
    }

    /**
     * Only plain files directly in the app folder are deleted, so subfolders such as images and
     * logs keep their contents. The argument is compared with each file's name, not its full path,
     * so passing "a.db" keeps the file named a.db.
     */
    public static void deleteAllExcept(String skipFilePath) {
        File dir = new File(appDirPath + File.separator);

        File[] files = dir.listFiles();
        if (files != null && files.length != 0) {
            for (File file : files) {
                if (!file.isDirectory()) {
                    if (!file.getName().equals(skipFilePath)) {
                        deleteFile(file.getAbsolutePath());
                    }
                }
            }
        }
    }

    public static String getAppDirPath() {
        return appDirPath + File.separator;
    }

    public static String getImagesPath() {
        return appDirPath + File.separator + "images" + File.separator;
    }

    /* Creating default directory */
    public static void init(Context context) throws Exception {
        folderName = context.getString(R.string.application_folder_name);

        PackageManager m = context.getPackageManager();
        String s = context.getPackageName();
        try {
            PackageInfo p = m.getPackageInfo(s, 0);
            // The folder sits inside the app's data directory as read from PackageInfo.
            s = p.applicationInfo.dataDir + File.separator + folderName;

            appDirPath = s;

            File tempDir = new File(appDirPath);
            try {
                if (!tempDir.exists())
                    //noinspection ResultOfMethodCallIgnored
                    tempDir.mkdir();

                // This call uses mkdirs while the others use mkdir; mkdir works for them because
                // the root folder is created just above.
                tempDir = new File(appDirPath + File.separator + "images");
                if (!tempDir.exists()) {
                    //noinspection ResultOfMethodCallIgnored
                    tempDir.mkdirs();
                }

                tempDir = new File(appDirPath + File.separator + "backup_databases");
                if (!tempDir.exists()) {
                    //noinspection ResultOfMethodCallIgnored
                    tempDir.mkdir();
                }

                tempDir = new File(appDirPath + File.separator + "temp");
                if (!tempDir.exists()) {
                    //noinspection ResultOfMethodCallIgnored
                    tempDir.mkdir();
                }
                tempDir = new File(appDirPath + File.separator + "counsellingTool");
                if (!tempDir.exists()) {
                    //noinspection ResultOfMethodCallIgnored
                    tempDir.mkdir();
                }

            } catch (Exception e) {
                // Failures while creating these folders are only logged, so init still goes on to
                // create the logs folder.
                LogUtils.logDebug(AppStorage.class.getName(), "File Not exist");
            }

            // Created outside the inner try so that the file printer set up in LogUtils.init has
            // its folder.
            tempDir = new File(appDirPath + File.separator + "logs");
            if (!tempDir.exists()) {
                //noinspection ResultOfMethodCallIgnored
                tempDir.mkdir();
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is rethrown as a plain Exception carrying the original message,
            // and appDirPath stays unset.
            throw new Exception("Data dir not found : " + e.getMessage());
        }
    }
}
