/*
 * Carries an empty client-to-server request to open the flask menu. encode writes nothing and
 * decode only builds a new packet. handle queues the opening of the menu for the sending player.
 */
package talvevio.flaskbound.network.packet;

import talvevio.flaskbound.system.slot.FlaskHelper;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client request to open the flask menu. It carries no payload.
 */
public class OpenFlaskMenuPacket {

    public static void encode(OpenFlaskMenuPacket packet, FriendlyByteBuf buffer) {
    }

    public static OpenFlaskMenuPacket decode(FriendlyByteBuf buffer) {
        return new OpenFlaskMenuPacket();
    }

    public static void handle(OpenFlaskMenuPacket packet, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context context = ctxSupplier.get();

        // The sender is read inside the queued work, and a null sender leads to no action. The
        // packet is marked handled either way.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player != null) {
                FlaskHelper.open(player);
            }
        });

        context.setPacketHandled(true);
    }
}
