// Stand-in for Forge's PacketDistributor (host stand-in, see README).
package net.minecraftforge.network;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;

/** Chooses which players' clients a server packet goes to. */
public class PacketDistributor<T> {
    /** To one player's client. */
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(List::of);

    private final Function<T, List<ServerPlayer>> targets;

    private PacketDistributor(Function<T, List<ServerPlayer>> targets) {
        this.targets = targets;
    }

    public PacketTarget with(Supplier<T> input) {
        return new PacketTarget(() -> targets.apply(input.get()));
    }

    /** The players a packet is for. */
    public static class PacketTarget {
        private final Supplier<List<ServerPlayer>> players;

        PacketTarget(Supplier<List<ServerPlayer>> players) {
            this.players = players;
        }

        public List<ServerPlayer> players() {
            return players.get();
        }
    }
}
