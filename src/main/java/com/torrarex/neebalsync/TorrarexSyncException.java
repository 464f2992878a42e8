package com.torrarex.neebalsync;

/**
 * Thrown when the upload queue cannot build its packets.
 */
public class TorrarexSyncException extends Exception {
    public TorrarexSyncException(String message, Throwable cause) {
        // Keeps the cause so the underlying failure stays in the stack trace.
        super(message, cause);
    }
}
