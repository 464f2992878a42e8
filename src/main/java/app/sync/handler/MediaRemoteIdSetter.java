/*
 * Shared stateless callback that sets the remote id on the Media object passed to it; any other
 * type fails the cast.
 */
package app.sync.handler;

import app.data.repository.Repository;

import com.torrarex.cipla.breathefree.data.local.model.Media;

public final class MediaRemoteIdSetter implements Repository.RemoteIdSetter {


    public static final MediaRemoteIdSetter INSTANCE = new MediaRemoteIdSetter();


    @Override
    public final void setRemoteId(Object obj, long j) {
        ((Media) obj).setRemoteId(j);
    }
}
