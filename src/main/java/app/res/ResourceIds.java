/*
 * Holds fixed integer arrays as public constants: eight attribute ids and one theme id.
 */
package app.res;

public final class ResourceIds {
    public static final int[] attrIds = new int[]{2130968639, 2130968640, 2130968641, 2130968642, 2130968643, 2130968644, 2130968645, 2130968646};
    public static final int[] themeIds = new int[]{2130969010};
}
