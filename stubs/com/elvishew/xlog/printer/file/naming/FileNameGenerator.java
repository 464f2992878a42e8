// Stand-in for com.elvishew.xlog.printer.file.naming.FileNameGenerator (not served).
package com.elvishew.xlog.printer.file.naming;

public interface FileNameGenerator {
    /** Whether the name may differ from one line to the next, so it is asked again for each. */
    boolean isFileNameChangeable();

    String generateFileName(int logLevel, long timestamp);
}
