/*
 * Creates the mod's single SimpleChannel and registers its six packet types, each with an encoder,
 * decoder, handler and direction. Four packets travel from client to server (open menu, use,
 * equip, unlock) and two from server to client (flask sync and apothecary sync). register must run
 * before any packet is sent on CHANNEL, and both sides must run it in the same way.
 */
package talvevio.flaskbound.network;

import talvevio.flaskbound.Flaskbound;
import talvevio.flaskbound.network.packet.EquipFlaskPacket;
import talvevio.flaskbound.network.packet.OpenFlaskMenuPacket;
import talvevio.flaskbound.network.packet.SyncApothecaryPacket;
import talvevio.flaskbound.network.packet.SyncFlaskPacket;
import talvevio.flaskbound.network.packet.UnlockFlaskPacket;
import talvevio.flaskbound.network.packet.UseFlaskPacket;

import java.util.Optional;

import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModNetwork {

    /**
     * Both the client and the server predicates accept only an exact match with this string, so a
     * peer reporting any other version is refused the channel.
     */
    private static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            Flaskbound.id("main"),
            () ->  PROTOCOL_VERSION,
            version -> PROTOCOL_VERSION.equals(version),
            version -> PROTOCOL_VERSION.equals(version)
    );

    public static void register() {
        // Discriminators are handed out by post-increment in registration order:
        // OpenFlaskMenuPacket gets 0, UseFlaskPacket 1, EquipFlaskPacket 2, UnlockFlaskPacket 3,
        // SyncFlaskPacket 4 and SyncApothecaryPacket 5. Inserting or reordering a registration
        // shifts every later id, so client and server must register identically.
        int id = 0;

        CHANNEL.registerMessage(
                id++,
                OpenFlaskMenuPacket.class,
                OpenFlaskMenuPacket::encode,
                OpenFlaskMenuPacket::decode,
                OpenFlaskMenuPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_SERVER)
        );

        CHANNEL.registerMessage(
                id++,
                UseFlaskPacket.class,
                UseFlaskPacket::encode,
                UseFlaskPacket::decode,
                UseFlaskPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_SERVER)
        );

        CHANNEL.registerMessage(
                id++,
                EquipFlaskPacket.class,
                EquipFlaskPacket::encode,
                EquipFlaskPacket::decode,
                EquipFlaskPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_SERVER)
        );

        CHANNEL.registerMessage(
                id++,
                UnlockFlaskPacket.class,
                UnlockFlaskPacket::encode,
                UnlockFlaskPacket::decode,
                UnlockFlaskPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_SERVER)
        );

        // From here on the packets are server-to-client, and their handlers run only on the client
        // distribution.
        CHANNEL.registerMessage(
                id++,
                SyncFlaskPacket.class,
                SyncFlaskPacket::encode,
                SyncFlaskPacket::decode,
                SyncFlaskPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT)
        );

        CHANNEL.registerMessage(
                id++,
                SyncApothecaryPacket.class,
                SyncApothecaryPacket::encode,
                SyncApothecaryPacket::decode,
                SyncApothecaryPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT)
        );
    }
}
