/*
 * Writes the server-assigned id onto a TrainingMeeting through setRemoteId; passing any other
 * entity type fails the cast with ClassCastException.
 */
package app.sync.handler;

import app.data.repository.Repository.RemoteIdSetter;

import com.torrarex.cipla.breathefree.data.local.model.TrainingMeeting;

public final class TrainingMeetingRemoteIdSetter implements RemoteIdSetter {
   public static final TrainingMeetingRemoteIdSetter INSTANCE = new TrainingMeetingRemoteIdSetter();

   @Override
   public final void setRemoteId(Object entity, long remoteId) {
      ((TrainingMeeting)entity).setRemoteId(remoteId);
   }
}
