/*
 * Requires an auth token in the Bundle and then marks every pending sync packet as sent by its
 * packet id. It always returns true.
 */
package troubleshoot;

import android.os.Bundle;

import app.data.repository.SyncQueue;
import task.NamedTask;
import app.sync4.SyncManager;
import app.sync4.SyncPacket;

import java.util.ArrayList;

public class TroubleshootPacketTask extends NamedTask {
    public TroubleshootPacketTask() {
        super("troubleshoot-api-packet-upload");
    }

    @Override
    public Object execute(Object input) {
        final Bundle bundle = (Bundle) input;

        String authToken = bundle.getString("auth-token");
        if (authToken == null)
            throw new IllegalStateException("Missing authtoken for processing troubleshoot api");

        // The cast requires getPendingChanges to return an ArrayList; any other List type throws
        // ClassCastException here.
        ArrayList<SyncPacket> pendingChanges = (ArrayList) SyncQueue.getPendingChanges();
        if (!pendingChanges.isEmpty()) {
            for (SyncPacket syncPacket : pendingChanges) {
                SyncManager.markPacketSent(syncPacket.packetId);
            }
        }
        return true;
    }
}
