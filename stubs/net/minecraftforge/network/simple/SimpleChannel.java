// Stand-in for Forge's SimpleChannel (host stand-in, see README).
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A channel of registered messages. A message is encoded with its id into a FriendlyByteBuf, and
 * on the other side read back from the bytes, decoded and handed to its handler.
 */
public class SimpleChannel {
    private static final Logger LOGGER = LoggerFactory.getLogger(SimpleChannel.class);

    private final ResourceLocation name;
    private final boolean open;
    private final Map<Class<?>, Message<?>> byClass = new HashMap<>();
    private final Map<Integer, Message<?>> byIndex = new HashMap<>();

    private record Message<M>(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
    }

    public SimpleChannel(ResourceLocation name, String version, boolean open) {
        this.name = name;
        this.open = open;
        // Unlike Forge, which writes the message to a network connection and handles it later on
        // the other side, this stub encodes, decodes and runs the handler at once, on the calling
        // thread.
        if (!open) {
            LOGGER.error("Channel {} refused its own protocol version {}; it carries nothing", name, version);
        }
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
        if (index < 0 || index > 255) {
            throw new IllegalArgumentException("Message index out of range: " + index);
        }
        if (byIndex.containsKey(index) || byClass.containsKey(type)) {
            throw new IllegalArgumentException("Message " + type.getName() + " or index " + index + " registered twice on " + name);
        }
        Message<M> message = new Message<>(index, type, encoder, decoder, handler, direction);
        byIndex.put(index, message);
        byClass.put(type, message);
    }

    /** From the client to its server player. */
    public <M> void sendToServer(M message) {
        LocalPlayer client = Minecraft.m_91087_().f_91074_;
        if (client == null || client.server == null) {
            LOGGER.warn("{} not sent on {}: no player is connected", message.getClass().getSimpleName(), name);
            return;
        }
        deliver(message, NetworkDirection.PLAY_TO_SERVER, client.server);
    }

    /** From the server to the clients of the target's players (only the running client exists in the host). */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        // Only the running client's own player gets anything here, where Forge sends to the
        // connection of each target player, so messages for any other player are dropped in this
        // stub.
        for (ServerPlayer player : target.players()) {
            Player client = player.f_8906_.client();
            if (client == null || client != Minecraft.m_91087_().f_91074_) {
                LOGGER.debug("{} to {} dropped: that player's client is not connected", message.getClass().getSimpleName(), player);
                continue;
            }
            deliver(message, NetworkDirection.PLAY_TO_CLIENT, null);
        }
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkDirection direction, ServerPlayer sender) {
        if (!open) {
            return;
        }
        Message<M> entry = (Message<M>) byClass.get(message.getClass());
        if (entry == null) {
            throw new IllegalArgumentException("Invalid message " + message.getClass().getName() + " on channel " + name);
        }
        FriendlyByteBuf out = new FriendlyByteBuf();
        out.writeByte(entry.index());
        entry.encoder().accept(message, out);

        FriendlyByteBuf in = new FriendlyByteBuf(out.toByteArray());
        Message<M> received = (Message<M>) byIndex.get(in.readByte() & 0xFF);
        if (received.direction().isPresent() && received.direction().get() != direction) {
            LOGGER.error("{} received going {}, but it is registered for {}; dropped", received.type().getSimpleName(), direction, received.direction().get());
            return;
        }
        M decoded = received.decoder().apply(in);
        if (in.readableBytes() > 0) {
            LOGGER.warn("{} left {} unread bytes on {}", received.type().getSimpleName(), in.readableBytes(), name);
        }
        NetworkEvent.Context context = new NetworkEvent.Context(direction, sender);
        received.handler().accept(decoded, () -> context);
        if (!context.getPacketHandled()) {
            LOGGER.warn("{} on {} was not marked handled", received.type().getSimpleName(), name);
        }
    }
}
