/*
 * Empty interface that types the client reference held by the sync configuration and its builder.
 */
package app.sync.setup;

public interface SyncClient {
}
