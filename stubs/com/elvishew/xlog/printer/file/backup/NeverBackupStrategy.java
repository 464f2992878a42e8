// Stand-in for com.elvishew.xlog.printer.file.backup.NeverBackupStrategy (not served).
package com.elvishew.xlog.printer.file.backup;

import java.io.File;

/**
 * Always false here, as in the library's NeverBackupStrategy.
 */
public class NeverBackupStrategy implements BackupStrategy {
    @Override
    public boolean shouldBackup(File file) {
        return false;
    }
}
