package com.torrarex.neebalsync;

/**
 * Thrown when an element given to the upload queue cannot be stored: missing data or uuid, or data
 * that is not a JSON object.
 */
public class IncorrectDataException extends Exception {
    /**
     * Carries only a message, with no cause, naming the check that failed.
     */
    public IncorrectDataException(String message) {
        super(message);
    }
}
