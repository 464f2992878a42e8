// Stand-in for com.elvishew.xlog.printer.AndroidPrinter (not served): prints to android.util.Log.
package com.elvishew.xlog.printer;

import android.util.Log;

/**
 * Long messages go out in one call, with no splitting as in xLog's AndroidPrinter.
 */
public class AndroidPrinter implements Printer {
    @Override
    public void println(int logLevel, String tag, String msg) {
        Log.println(logLevel, tag, msg);
    }
}
