/*
 * Writes the server-assigned id onto a Transit through setRemoteId; passing any other entity type
 * fails the cast with ClassCastException.
 */
package app.sync.handler;

import app.data.repository.Repository.RemoteIdSetter;

import com.torrarex.cipla.breathefree.data.local.model.Transit;

public final class TransitRemoteIdSetter implements RemoteIdSetter {
   public static final TransitRemoteIdSetter INSTANCE = new TransitRemoteIdSetter();

   @Override
   public final void setRemoteId(Object entity, long remoteId) {
      ((Transit)entity).setRemoteId(remoteId);
   }
}
