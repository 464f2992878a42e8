/*
 * Bundles a list of PacketDTO packets with an authorization token. The constructor takes the
 * packet list first and the token second, the reverse of field order, and keeps the list itself
 * rather than a copy.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

import java.util.List;

public class RawSQSData {
    private String authorizationToken;
    private List<PacketDTO> rawPacket;

    public RawSQSData(List<PacketDTO> rawPacket, String authorizationToken) {
        this.rawPacket = rawPacket;
        this.authorizationToken = authorizationToken;
    }

    public String getAuthorizationToken() {
        return authorizationToken;
    }

    public List<PacketDTO> getRawPacket() {
        return rawPacket;
    }

    public void setAuthorizationToken(String authorizationToken) {
        this.authorizationToken = authorizationToken;
    }

    public void setRawPacket(List<PacketDTO> rawPacket) {
        this.rawPacket = rawPacket;
    }
}
