// Stand-in for com.elvishew.xlog.Logger (not served): writes each line that passes its level to every printer.
package com.elvishew.xlog;

import android.util.Log;

import com.elvishew.xlog.printer.Printer;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class Logger {
    private final int logLevel;
    private final String tag;
    private final Printer[] printers;

    Logger(int logLevel, String tag, Printer[] printers) {
        this.logLevel = logLevel;
        this.tag = tag;
        this.printers = printers;
    }

    public void d(String msg) {
        println(Log.DEBUG, msg);
    }

    public void i(String msg) {
        println(Log.INFO, msg);
    }

    public void e(String msg) {
        println(Log.ERROR, msg);
    }

    public void e(String msg, Throwable tr) {
        if (Log.ERROR < logLevel) {
            return;
        }
        StringWriter trace = new StringWriter();
        if (tr != null) {
            tr.printStackTrace(new PrintWriter(trace));
        }
        println(Log.ERROR, msg + System.lineSeparator() + trace.toString().trim());
    }

    private void println(int level, String msg) {
        if (level < logLevel) {
            return;
        }
        for (Printer printer : printers) {
            printer.println(level, tag, msg);
        }
    }
}
