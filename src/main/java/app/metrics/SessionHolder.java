/*
 * Holds a process-wide session token in one mutable static field.
 */
package app.metrics;

public class SessionHolder {
    public static String sessionToken;
}
