/*
 * Writes the server-assigned id onto a CounsellingTool through setRemoteId; any other entity type
 * fails the cast with ClassCastException, and the shared INSTANCE holds no state.
 */
package app.sync.handler;

import app.data.repository.Repository.RemoteIdSetter;

import com.torrarex.cipla.breathefree.data.local.model.CounsellingTool;

public final class CounsellingToolRemoteIdSetter implements RemoteIdSetter {
   public static final CounsellingToolRemoteIdSetter INSTANCE = new CounsellingToolRemoteIdSetter();

   @Override
   public final void setRemoteId(Object entity, long remoteId) {
      ((CounsellingTool)entity).setRemoteId(remoteId);
   }
}
