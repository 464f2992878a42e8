/*
 * Stateless callback that stores a remote id on a PatientConsent; the static block creates the
 * single shared INSTANCE at class load, and passing any other type fails the cast.
 */
package app.sync.handler;

import app.data.repository.Repository;

import com.torrarex.cipla.breathefree.data.local.model.PatientConsent;

public final class PatientConsentRemoteIdSetter implements Repository.RemoteIdSetter {
    public static final PatientConsentRemoteIdSetter INSTANCE;

    @Override
    public final void setRemoteId(Object obj, long j) {
        ((PatientConsent) obj).setRemoteId(j);
    }

    static {
        PatientConsentRemoteIdSetter setter = new PatientConsentRemoteIdSetter();
        INSTANCE = setter;
    }
}
