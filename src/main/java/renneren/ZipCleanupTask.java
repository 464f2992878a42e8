/*
 * Deletes the built zip, the password file and the log zip whose paths the Bundle carries. The
 * results of delete are ignored, so a file that is already gone causes no error. It always returns
 * null.
 */
package renneren;

import android.os.Bundle;

import task.NamedTask;

import java.io.File;

public class ZipCleanupTask extends NamedTask {
    public ZipCleanupTask() {
        super("zip-upload-cleanup");
    }

    @Override
    public Object execute(Object input) {
        final Bundle bundle = (Bundle) input;
        final String tempPath = bundle.getString("troubleshoot-zip-path");
        final String zipFileName = bundle.getString("zip-file-name");

        final String passcodePath = bundle.getString("passcode-file-path");
        final String xlogFilePath = bundle.getString("xlog-file-path");

        File file = new File(tempPath + zipFileName);
        file.delete();

        File pwdFile = new File(passcodePath);
        pwdFile.delete();

        File xlogFile = new File(xlogFilePath);
        xlogFile.delete();

        return null;
    }
}
