/*
 * Packs five files named in a Bundle into one zip under fixed entry names, and returns the same
 * Bundle unchanged. It expects keys that ZipInitTask puts, such as the zip folder, the password
 * file and the log zip. A file that cannot be read is logged and left out, while the other entries
 * are still written.
 */
package renneren;

import android.os.Bundle;

import app.metrics.LogUtils;
import task.NamedTask;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class BundleZipTask extends NamedTask {

    public BundleZipTask() {
        super("bundle-zip-content");
    }

    @Override
    public Object execute(Object input) throws FileNotFoundException {
        final Bundle bundle = (Bundle) input;
        final String zipFileName = bundle.getString("zip-file-name");
        final String tempPath = bundle.getString("troubleshoot-zip-path");
        final String breatheFreeDbPath = bundle.getString("breathefree-db-path");
        final String syncDbPath = bundle.getString("sync-db-path");
        final String passcodeFilePath = bundle.getString("passcode-file-path");
        final String xlogFilePath = bundle.getString("xlog-file-path");
        final String configDetailsPath = bundle.getString("config-details-path");


        // This stream is opened before the try block, so a missing or unwritable target folder
        // throws FileNotFoundException out of execute instead of being logged.
        FileOutputStream fos = new FileOutputStream(tempPath + zipFileName);

        try (final ZipOutputStream zipOutputStream = new ZipOutputStream(new BufferedOutputStream(fos))) {

            // The entries are written in this order, and each one is skipped on its own if its
            // source file is missing.
            addFileToZip(zipOutputStream, breatheFreeDbPath, "local.sqlite");
            addFileToZip(zipOutputStream, syncDbPath, "sync.sqlite");
            addFileToZip(zipOutputStream, passcodeFilePath, "db-pwd.txt");
            addFileToZip(zipOutputStream, xlogFilePath, "xLog.zip");
            addFileToZip(zipOutputStream, configDetailsPath, "config-file.json");

        } catch (IOException e) {
            LogUtils.logDebug(BundleZipTask.class.getName(), e.getMessage());
        }


        return bundle;
    }

    /**
     * Copies one file into the open zip under the given entry name. There is no explicit
     * closeEntry: the next putNextEntry, or closing the stream, closes this entry.
     */
    public final void addFileToZip(ZipOutputStream zipOutputStream, String path, String fileName) {
        // A missing file throws FileNotFoundException, which is an IOException, so it is only
        // logged and no entry is added.
        try (FileInputStream is = new FileInputStream(new File(path))) {
            byte[] data = new byte[2048];
            try (final BufferedInputStream inputStream = new BufferedInputStream(is, 2048)) {
                ZipEntry entry = new ZipEntry(fileName);
                zipOutputStream.putNextEntry(entry);
                int count;
                // The copy goes in chunks of at most 2048 bytes. For example, a 5000-byte file
                // usually arrives as reads of 2048, 2048 and 904 bytes.
                while ((count = inputStream.read(data, 0, 2048)) != -1) {
                    zipOutputStream.write(data, 0, count);
                }
            }
        } catch (IOException ex) {
            LogUtils.logDebug(BundleZipTask.class.getName(), ex.getMessage());
        }
    }
}
