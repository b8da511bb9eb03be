/*
 * Client-to-server request to equip a flask by id, or to clear the equipped flask when the id is
 * empty. The handler runs on the server thread and checks that the flask is unlocked before
 * changing FlaskData.
 */
package talvevio.flaskbound.network.packet;

import talvevio.flaskbound.system.slot.FlaskData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class EquipFlaskPacket {

    private final String flaskId;

    public EquipFlaskPacket(String flaskId) {
        // Null becomes empty and surrounding spaces are removed. decode also goes through here, so
        // a received id made only of spaces turns into a clear request.
        this.flaskId = flaskId == null ? "" : flaskId.trim();
    }

    public String getFlaskId() {
        return flaskId;
    }

    public static void encode(EquipFlaskPacket packet, FriendlyByteBuf buffer) {
        // 128 is used as the string limit on both the write and the read side.
        buffer.m_130072_(packet.flaskId, 128);
    }

    public static EquipFlaskPacket decode(FriendlyByteBuf buffer) {
        return new EquipFlaskPacket(buffer.m_130136_(128));
    }

    public static void handle(EquipFlaskPacket packet, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context context = ctxSupplier.get();

        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) {
                return;
            }

            String id = packet.flaskId;

            // An empty id clears the flask and syncs without checking whether anything was
            // equipped.
            if (id.isEmpty()) {
                FlaskData.clearEquippedFlask(player);
                FlaskData.forceSync(player);
                return;
            }

            // Ids that are not unlocked for this player are ignored silently, with no sync.
            if (!FlaskData.isFlaskUnlocked(player, id)) {
                return;
            }

            boolean changed = FlaskData.setEquippedFlask(player, id);
            if (changed) {
                FlaskData.forceSync(player);
            }
        });

        context.setPacketHandled(true);
    }
}
