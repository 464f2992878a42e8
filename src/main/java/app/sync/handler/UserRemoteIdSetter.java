/*
 * Shared stateless callback that UserDetailSync hands to the user repository's sync to set the
 * remote id on a User; the static block creates INSTANCE at class load.
 */
package app.sync.handler;

import app.data.repository.Repository;

import com.torrarex.cipla.breathefree.data.local.model.User;

public final class UserRemoteIdSetter implements Repository.RemoteIdSetter {
    public static final UserRemoteIdSetter INSTANCE;

    @Override
    public final void setRemoteId(Object obj, long j) {
        ((User) obj).setRemoteId(j);
    }

    static {
        UserRemoteIdSetter setter = new UserRemoteIdSetter();
        INSTANCE = setter;
    }
}
