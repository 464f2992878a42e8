/*
 * Writes the server-assigned id onto an Activity through setRemoteId; passing any other entity
 * type fails the cast with ClassCastException.
 */
package app.sync.handler;

import app.data.repository.Repository.RemoteIdSetter;

import com.torrarex.cipla.breathefree.data.local.model.Activity;

public final class ActivityRemoteIdSetter implements RemoteIdSetter {
   public static final ActivityRemoteIdSetter INSTANCE = new ActivityRemoteIdSetter();

   @Override
   public final void setRemoteId(Object entity, long remoteId) {
      ((Activity)entity).setRemoteId(remoteId);
   }
}
