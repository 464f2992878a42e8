/*
 * Empty options type that the configuration builder's constructor accepts without reading.
 */
package app.sync.setup;

public class SyncOptions {
}
