// Stand-in for com.elvishew.xlog.flattener.Flattener (not served): turns a log line into the text a file holds.
package com.elvishew.xlog.flattener;

public interface Flattener {
    CharSequence flatten(int logLevel, String tag, String message);
}
