/*
 * Orders names by the integer before the first dot, so "2.json" sorts before "10.json"; a prefix
 * that is not a number makes parseInt throw NumberFormatException.
 */
package app.zip.sync;

import java.util.Comparator;

public final class FileNameComparator implements Comparator<String> {
    public static final FileNameComparator ORDER = new FileNameComparator();

    public final int compare(final String _file1, final String _file2) {
        final Integer file1 = Integer.parseInt(_file1.split("\\.")[0]);
        final Integer file2 = Integer.parseInt(_file2.split("\\.")[0]);
        return (file1.compareTo(file2));
    }
}
