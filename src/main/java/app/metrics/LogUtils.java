/*
 * Sets up XLog to print both to the Android log and to date-named files in the app's logs folder,
 * and offers tagged debug and error shortcuts. init reads AppStorage.getAppDirPath, so
 * AppStorage.init must have run before it. After setup, init writes a debug, an info and an error
 * entry.
 */
package app.metrics;

import android.os.Build;

import app.util.LayoutUtils;

import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.XLog;
import com.elvishew.xlog.printer.AndroidPrinter;
import com.elvishew.xlog.printer.file.FilePrinter;
import com.elvishew.xlog.printer.file.backup.NeverBackupStrategy;
import com.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy;
import com.elvishew.xlog.printer.file.naming.DateFileNameGenerator;

import java.io.File;

public class LogUtils {
    public static void logDebug(String tag, String message) {
        XLog.tag(tag).d(message);
    }

    public static void logError(String tag, String error, Throwable throwable) {
        XLog.tag(tag).e(error, throwable);
    }

    public static void init() {
        // 2592000000 ms is 1000 × 60 × 60 × 24 × 30, or 30 days, so log files left unmodified for
        // 30 days are cleaned.
        FileLastModifiedCleanStrategy timeCleanStrategy = new FileLastModifiedCleanStrategy(2592000000L);
        AndroidPrinter consolePrinter = new AndroidPrinter();
        FilePrinter.Builder filePrinterBuilder =
                new FilePrinter.Builder(AppStorage.getAppDirPath() + "logs" + File.separator);
        // Names each log file after its date, so each date gets its own file.
        DateFileNameGenerator fileNameGenerator = new DateFileNameGenerator();
        filePrinterBuilder.fileNameGenerator(fileNameGenerator);
        // A file is never backed up or rotated, however large it grows.
        NeverBackupStrategy backupStrategy = new NeverBackupStrategy();
        filePrinterBuilder.backupStrategy(backupStrategy);
        filePrinterBuilder.cleanStrategy(timeCleanStrategy);
        TimestampFormatter formatter = TimestampFormatter.instance;
        // TimestampFormatter writes each file line as timestamp, tab, message.
        filePrinterBuilder.flattener(formatter);
        FilePrinter filePrinter = filePrinterBuilder.build();

        LogConfiguration.Builder configurationBuilder = new LogConfiguration.Builder();
        // Integer.MIN_VALUE is below every XLog level, so all messages reach both printers.
        configurationBuilder.logLevel(Integer.MIN_VALUE);
        configurationBuilder.tag("XLog");
        LogConfiguration configuration = configurationBuilder.build();

        XLog.init(configuration, consolePrinter, filePrinter);

        // Debug, info and error; each is written only when the level passes.
        XLog.d("Xlog setup finished");
        // The build fields are fixed text here, while the OS and device fields are read from
        // android.os.Build at run time.
        String versionInfo = LayoutUtils.newBuilder("VERSION_CODE 39\nVERSION_NAME 1.4.0.1\nOS_SDK ").append(Build.VERSION.SDK_INT)
                .append("\nOS_VERSION ").append(Build.VERSION.RELEASE).append("\nMANUFACTURER ")
                .append(Build.MANUFACTURER).append("\nBRAND ").append(Build.BRAND).append("\nMODEL ")
                .append(Build.MODEL).append("\nFLAVOR ").append("Prod").append("\nDEBUG ").append(false).append("")
                .toString();
        XLog.i(versionInfo);
        // The exception is never thrown; it is only passed to XLog.e, so an error entry with a
        // stack trace is written.
        Exception testException = new Exception("DontWorryExcpetion");
        XLog.e("Xlog testing", testException);
    }

}
