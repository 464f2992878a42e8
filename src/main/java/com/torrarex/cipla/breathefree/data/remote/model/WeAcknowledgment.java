/*
 * Holds a long state version and a list of sync packet elements, and inherits the id, active flag,
 * error and version fields from WeBaseEntity.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

import java.util.List;

public class WeAcknowledgment extends WeBaseEntity
{

    private long resourceStateVersion;
    /**
     * Null until set; the setter keeps the caller's list itself, not a copy.
     */
    private List<WeSyncPacketElement> syncPackets;
    
    public WeAcknowledgment()
    {

    }
    public long getResourceStateVersion()
    {
        return resourceStateVersion;
    }
    public List<WeSyncPacketElement> getSyncPackets()
    {
        return syncPackets;
    }
    public void setResourceStateVersion(long resourceStateVersion)
    {
        this.resourceStateVersion = resourceStateVersion;
    }
    public void setSyncPackets(List<WeSyncPacketElement> syncPackets)
    {
        this.syncPackets = syncPackets;
    }
    
    
}
