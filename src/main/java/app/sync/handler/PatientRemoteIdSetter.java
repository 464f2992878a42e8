/*
 * Single shared callback that stores a remote id on a Patient passed as a plain Object; other
 * types fail the cast.
 */
package app.sync.handler;

import app.data.repository.Repository;

import com.torrarex.cipla.breathefree.data.local.model.Patient;

public final class PatientRemoteIdSetter implements Repository.RemoteIdSetter {


    public static final PatientRemoteIdSetter INSTANCE = new PatientRemoteIdSetter();


    @Override
    public final void setRemoteId(Object obj, long j) {
        ((Patient) obj).setRemoteId(j);
    }
}
