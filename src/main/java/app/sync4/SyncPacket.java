/*
 * Pairs a JSON array payload with the packet id it is stored under.
 */
package app.sync4;

public class SyncPacket {
	public String payload;
	public String packetId;

	public SyncPacket(String payload, String uuid) {
		this.payload = payload;
		this.packetId = uuid;
	}
}
