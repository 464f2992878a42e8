// Stand-in for com.elvishew.xlog.XLog (xLog is not served): the app's logger, set up once by init.
package com.elvishew.xlog;

import android.util.Log;

import com.elvishew.xlog.printer.AndroidPrinter;
import com.elvishew.xlog.printer.Printer;

public final class XLog {
    private static LogConfiguration configuration;
    private static Printer[] printers;
    private static Logger logger;

    private XLog() {
    }

    public static synchronized void init(LogConfiguration config, Printer... printerList) {
        if (logger != null) {
            Log.w("XLog", "XLog is already initialized, do not initialize again");
        }
        configuration = config;
        printers = printerList;
        logger = new Logger(config.logLevel, config.tag, printerList);
    }

    /** A logger with the configured level and printers under another tag. */
    public static Logger tag(String tag) {
        if (configuration == null) {
            return new Logger(Integer.MIN_VALUE, tag, new Printer[]{new AndroidPrinter()});
        }
        return new Logger(configuration.logLevel, tag, printers);
    }

    public static void d(String msg) {
        logger().d(msg);
    }

    public static void i(String msg) {
        logger().i(msg);
    }

    public static void e(String msg, Throwable tr) {
        logger().e(msg, tr);
    }

    /**
     * Unlike xLog, which throws IllegalStateException when used before init.
     */
    private static Logger logger() {
        // Before init the lines still reach the Android log.
        return logger != null ? logger : tag("XLog");
    }
}
