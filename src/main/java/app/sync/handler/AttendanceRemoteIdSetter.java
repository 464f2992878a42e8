/*
 * Writes the server-assigned id onto an Attendance through setRemoteId; passing any other entity
 * type fails the cast with ClassCastException.
 */
package app.sync.handler;

import app.data.repository.Repository.RemoteIdSetter;

import com.torrarex.cipla.breathefree.data.local.model.Attendance;

public final class AttendanceRemoteIdSetter implements RemoteIdSetter {
   public static final AttendanceRemoteIdSetter INSTANCE = new AttendanceRemoteIdSetter();

   @Override
   public final void setRemoteId(Object entity, long remoteId) {
      ((Attendance)entity).setRemoteId(remoteId);
   }
}
