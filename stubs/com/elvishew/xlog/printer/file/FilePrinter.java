// Stand-in for com.elvishew.xlog.printer.file.FilePrinter (not served): appends each line to a file in its folder.
package com.elvishew.xlog.printer.file;

import android.util.Log;

import com.elvishew.xlog.flattener.Flattener;
import com.elvishew.xlog.printer.Printer;
import com.elvishew.xlog.printer.file.backup.BackupStrategy;
import com.elvishew.xlog.printer.file.backup.NeverBackupStrategy;
import com.elvishew.xlog.printer.file.clean.CleanStrategy;
import com.elvishew.xlog.printer.file.naming.DateFileNameGenerator;
import com.elvishew.xlog.printer.file.naming.FileNameGenerator;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class FilePrinter implements Printer {
    private final String folderPath;
    private final FileNameGenerator fileNameGenerator;
    private final BackupStrategy backupStrategy;
    private final CleanStrategy cleanStrategy;
    private final Flattener flattener;

    private String fileName;
    private Writer writer;

    FilePrinter(Builder builder) {
        folderPath = builder.folderPath;
        // With no generator or backup strategy given, this stub names files by date and never
        // backs up. xLog's own defaults are a fixed file name and a size-based backup.
        fileNameGenerator = builder.fileNameGenerator != null ? builder.fileNameGenerator : new DateFileNameGenerator();
        backupStrategy = builder.backupStrategy != null ? builder.backupStrategy : new NeverBackupStrategy();
        cleanStrategy = builder.cleanStrategy;
        // Without a flattener, this stub writes only the message. xLog's default flattener adds
        // the time, level and tag.
        flattener = builder.flattener;
    }

    @Override
    public synchronized void println(int logLevel, String tag, String msg) {
        // This stub writes and flushes on the calling thread, whereas xLog's FilePrinter hands
        // lines to a background worker.
        try {
            String name = fileNameGenerator.generateFileName(logLevel, System.currentTimeMillis());
            if (writer == null || (fileNameGenerator.isFileNameChangeable() && !name.equals(fileName))) {
                open(name);
            }
            File file = new File(folderPath, fileName);
            if (backupStrategy.shouldBackup(file)) {
                writer.close();
                File backup = new File(folderPath, fileName + ".bak");
                backup.delete();
                file.renameTo(backup);
                writer = new FileWriter(file, true);
            }
            CharSequence line = flattener != null ? flattener.flatten(logLevel, tag, msg) : msg;
            writer.write(line.toString());
            writer.write(System.lineSeparator());
            writer.flush();
        } catch (IOException e) {
            Log.w("FilePrinter", "cannot write log file in " + folderPath, e);
        }
    }

    private void open(String name) throws IOException {
        if (writer != null) {
            writer.close();
            writer = null;
        }
        File folder = new File(folderPath);
        folder.mkdirs();
        File[] files = folder.listFiles();
        if (cleanStrategy != null && files != null) {
            for (File old : files) {
                if (!old.getName().equals(name) && cleanStrategy.shouldClean(old)) {
                    old.delete();
                }
            }
        }
        fileName = name;
        writer = new FileWriter(new File(folder, name), true);
    }

    public static class Builder {
        final String folderPath;
        FileNameGenerator fileNameGenerator;
        BackupStrategy backupStrategy;
        CleanStrategy cleanStrategy;
        Flattener flattener;

        public Builder(String folderPath) {
            this.folderPath = folderPath;
        }

        public Builder fileNameGenerator(FileNameGenerator fileNameGenerator) {
            this.fileNameGenerator = fileNameGenerator;
            return this;
        }

        public Builder backupStrategy(BackupStrategy backupStrategy) {
            this.backupStrategy = backupStrategy;
            return this;
        }

        public Builder cleanStrategy(CleanStrategy cleanStrategy) {
            this.cleanStrategy = cleanStrategy;
            return this;
        }

        public Builder flattener(Flattener flattener) {
            this.flattener = flattener;
            return this;
        }

        public FilePrinter build() {
            return new FilePrinter(this);
        }
    }
}
