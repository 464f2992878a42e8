/*
 * Callback for SyncService provision requests: on logout it reports UserProvisionStateException to
 * the owning service's listener instead of retrying.
 */
package com.torrarex.cipla.breathefree.sync;

public class SyncProvisionCallback extends SyncService.SyncCallback {

    private final SyncService service;

    public SyncProvisionCallback(SyncService service) {
        service.super();
        this.service = service;
    }

    @Override
    public void logout() {
        service.listener.onError(new SyncService.UserProvisionStateException());
    }
}
