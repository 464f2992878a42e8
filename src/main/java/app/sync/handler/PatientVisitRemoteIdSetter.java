/*
 * Writes the server-assigned id onto a PatientVisit through setRemoteId; passing any other entity
 * type fails the cast with ClassCastException.
 */
package app.sync.handler;

import app.data.repository.Repository.RemoteIdSetter;

import com.torrarex.cipla.breathefree.data.local.model.PatientVisit;

public final class PatientVisitRemoteIdSetter implements RemoteIdSetter {
   public static final PatientVisitRemoteIdSetter INSTANCE = new PatientVisitRemoteIdSetter();

   @Override
   public final void setRemoteId(Object entity, long remoteId) {
      ((PatientVisit)entity).setRemoteId(remoteId);
   }
}
