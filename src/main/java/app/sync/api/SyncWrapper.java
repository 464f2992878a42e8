/*
 * Empty marker interface; the sync adapter casts its registered listener of this type to
 * SqsMessenger.
 */
package app.sync.api;

public interface SyncWrapper {
}
