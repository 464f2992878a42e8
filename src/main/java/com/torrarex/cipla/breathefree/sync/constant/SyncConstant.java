/*
 * Holds the SyncKey annotation, which has no members and is kept only in source.
 */
package com.torrarex.cipla.breathefree.sync.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class SyncConstant {

    @Retention(RetentionPolicy.SOURCE)
    public @interface SyncKey {

    }
}
