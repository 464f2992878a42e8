// Stand-in for com.elvishew.xlog.printer.Printer (not served): where log lines go.
package com.elvishew.xlog.printer;

public interface Printer {
    void println(int logLevel, String tag, String msg);
}
