package app.sync.handler;

import app.data.repository.Repository.RemoteIdSetter;

import com.torrarex.cipla.breathefree.data.local.model.BeltaVia;

/**
 * Writes the server-assigned id back onto a BeltaVia; any other entity type fails the cast with
 * ClassCastException.
 */
public final class BeltaViaRemoteIdSetter implements RemoteIdSetter {
   /**
    * Stateless, so one shared instance serves every sync call.
    */
   public static final BeltaViaRemoteIdSetter INSTANCE = new BeltaViaRemoteIdSetter();

   @Override
   public final void setRemoteId(Object entity, long remoteId) {
      ((BeltaVia)entity).setRemoteId(remoteId);
   }
}
