/*
 * Stateless callback that writes a remote id onto a NonConsentVisit; the static block builds the
 * one shared INSTANCE when the class loads, and any other object type fails the cast.
 */
package app.sync.handler;

import app.data.repository.Repository;

import com.torrarex.cipla.breathefree.data.local.model.NonConsentVisit;

public final class NonConsentVisitRemoteIdSetter implements Repository.RemoteIdSetter {
    public static final NonConsentVisitRemoteIdSetter INSTANCE;

    @Override
    public final void setRemoteId(Object obj, long j) {
        ((NonConsentVisit) obj).setRemoteId(j);
    }

    static {
        NonConsentVisitRemoteIdSetter setter = new NonConsentVisitRemoteIdSetter();
        INSTANCE = setter;
    }
}
