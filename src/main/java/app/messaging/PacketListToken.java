package app.messaging;

import com.torrarex.cipla.breathefree.data.remote.model.PacketDTO;

import java.util.List;

/**
 * Type token carrying the generic List<PacketDTO> type for deserialization.
 */
public class PacketListToken extends d.f.c.c0.a<List<PacketDTO>> {

    /**
     * The messenger argument is not used.
     */
    public PacketListToken(SqsMessenger messenger) {
    }
}
