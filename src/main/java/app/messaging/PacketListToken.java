/*
 * Captures the generic type List<PacketDTO> so Gson can deserialize a JSON array into it.
 */
package app.messaging;

import com.google.gson.reflect.TypeToken;
import com.torrarex.cipla.breathefree.data.remote.model.PacketDTO;

import java.util.List;

public class PacketListToken extends TypeToken<List<PacketDTO>> {

    public PacketListToken(SqsMessenger messenger) {
    }
}
