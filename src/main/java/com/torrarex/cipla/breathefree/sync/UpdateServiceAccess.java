package com.torrarex.cipla.breathefree.sync;

/**
 * Type of UpdateService's second constructor argument, which carries nothing; callers pass null.
 */
public final class UpdateServiceAccess {
    /**
     * Never instantiated, so null is the only value this type can take.
     */
    private UpdateServiceAccess() {
    }
}
