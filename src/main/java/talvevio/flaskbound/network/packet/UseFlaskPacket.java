package talvevio.flaskbound.network.packet;

import talvevio.flaskbound.registry.ModSounds;
import talvevio.flaskbound.system.slot.FlaskHelper;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client request to drink the equipped flask. It carries no payload; the server decides whether
 * the flask can be used.
 */
public class UseFlaskPacket {

    public static void encode(UseFlaskPacket packet, FriendlyByteBuf buffer) {
    }

    public static UseFlaskPacket decode(FriendlyByteBuf buffer) {
        return new UseFlaskPacket();
    }

    public static void handle(UseFlaskPacket packet, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context context = ctxSupplier.get();

        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) {
                return;
            }

            // The sound plays only when a charge was actually spent.
            if (FlaskHelper.tryUseFlask(player)) {
                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        ModSounds.USE_FLASK.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
            }
        });

        context.setPacketHandled(true);
    }
}
