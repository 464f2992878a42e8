package app.metrics;

import android.os.Build;

import app.layout.LayoutUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Logging over the file and console logger configured in init.
 */
public class LogUtils {
    public static void logDebug(String tag, String message) {
        d.c.a.c_2.b(tag, message);
    }

    public static void logError(String tag, String error, Throwable throwable) {
        d.c.a.c_2.b(tag, error, throwable);
    }

    public static void init() {
        // 2592000000 ms is 30 days; older log files are cleaned.
        d.c.a.g.d.c.b_2 timeCleanStrategy = new d.c.a.g.d.c.b_2(2592000000L);
        d.c.a.g.a consolePrinter = new d.c.a.g.a();
        d.c.a.g.d.a.b_2 filePrinterBuilder =
                new d.c.a.g.d.a.b_2(AppStorage.getAppDirPath() + "logs" + File.separator);
        d.c.a.g.d.d.b_2 fileNameGenerator = new d.c.a.g.d.d.b_2();
        filePrinterBuilder.b = fileNameGenerator;
        d.c.a.g.d.b.c_2 backupStrategy = new d.c.a.g.d.b.c_2();
        filePrinterBuilder.c = backupStrategy;
        filePrinterBuilder.d = timeCleanStrategy;
        TimestampFormatter formatter = TimestampFormatter.instance;
        filePrinterBuilder.e = formatter;
        // fall back to the library defaults for unset file printer parts
        if (fileNameGenerator == null) {
            Map defaults = d.c.a.f.a.a;
            filePrinterBuilder.b = new d.c.a.g.d.d.a("log");
        }
        if (backupStrategy == null) {
            Map defaults = d.c.a.f.a.a;
            filePrinterBuilder.c = new d.c.a.g.d.b.b_2(1048576L);
        }
        if (timeCleanStrategy == null) {
            Map defaults = d.c.a.f.a.a;
            filePrinterBuilder.d = new d.c.a.g.d.c.c_2();
        }
        if (formatter == null) {
            Map defaults = d.c.a.f.a.a;
            filePrinterBuilder.e = new d.c.a.d.a();
        }
        d.c.a.g.d.a filePrinter = new d.c.a.g.d.a(filePrinterBuilder);

        d.c.a.a.a_2 configurationBuilder = new d.c.a.a.a_2();
        // Integer.MIN_VALUE lets every level through.
        configurationBuilder.a = Integer.MIN_VALUE;
        configurationBuilder.b = "XLog";
        // fall back to the library defaults for unset configuration parts
        if (configurationBuilder.c == null) {
            Map defaults = d.c.a.f.a.a;
            configurationBuilder.c = new d.c.a.e.b.a.a();
        }
        if (configurationBuilder.d == null) {
            Map defaults = d.c.a.f.a.a;
            configurationBuilder.d = new d.c.a.e.b.d.a();
        }
        if (configurationBuilder.e == null) {
            Map defaults = d.c.a.f.a.a;
            configurationBuilder.e = new d.c.a.e.b.c.a();
        }
        if (configurationBuilder.f == null) {
            Map defaults = d.c.a.f.a.a;
            configurationBuilder.f = new d.c.a.e.d.a();
        }
        if (configurationBuilder.g == null) {
            Map defaults = d.c.a.f.a.a;
            configurationBuilder.g = new d.c.a.e.c.a();
        }
        if (configurationBuilder.h == null) {
            Map defaults = d.c.a.f.a.a;
            configurationBuilder.h = new d.c.a.e.a.a();
        }
        if (configurationBuilder.i == null) {
            configurationBuilder.i = new HashMap<>(d.c.a.f.a.a);
        }
        d.c.a.a configuration = new d.c.a.a(configurationBuilder);

        d.c.a.g.b_2[] printers = {consolePrinter, filePrinter};
        // A second call only logs a warning and then replaces the configuration.
        if (d.c.a.c_2.d) {
            d.c.a.f.b_2.a.b("XLog is already initialized, do not initialize again");
        }
        d.c.a.c_2.d = true;
        d.c.a.c_2.b = configuration;
        d.c.a.g.c_2 printerSet = new d.c.a.g.c_2(printers);
        d.c.a.c_2.c = printerSet;
        d.c.a.c_2.a = new d.c.a.b_2(configuration, printerSet);

        d.c.a.c_2.a();
        d.c.a.b_2 setupLogger = d.c.a.c_2.a;
        // 3, 4 and 6 are debug, info and error; each is written only when the level passes.
        if (3 >= setupLogger.a.a) {
            setupLogger.a(3, "Xlog setup finished");
        }
        // Version and flavor text is fixed here and must be kept in step with the build.
        String versionInfo = LayoutUtils.newBuilder("VERSION_CODE 39\nVERSION_NAME 1.4.0.1\nOS_SDK ").append(Build.VERSION.SDK_INT)
                .append("\nOS_VERSION ").append(Build.VERSION.RELEASE).append("\nMANUFACTURER ")
                .append(Build.MANUFACTURER).append("\nBRAND ").append(Build.BRAND).append("\nMODEL ")
                .append(Build.MODEL).append("\nFLAVOR ").append("Prod").append("\nDEBUG ").append(false).append("")
                .toString();
        d.c.a.c_2.a();
        d.c.a.b_2 infoLogger = d.c.a.c_2.a;
        if (4 >= infoLogger.a.a) {
            infoLogger.a(4, versionInfo);
        }
        // A sample exception logged to check that stack traces are formatted; no error has
        // occurred.
        Exception testException = new Exception("DontWorryExcpetion");
        d.c.a.c_2.a();
        d.c.a.b_2 errorLogger = d.c.a.c_2.a;
        if (6 >= errorLogger.a.a) {
            errorLogger.a(6, LayoutUtils.newBuilder("Xlog testing").append(d.c.a.f.c_2.a).toString()
                    + errorLogger.a.c.a(testException));
        }
    }

}
