// Stand-in for Forge's NetworkEvent (host stand-in, see README).
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;

import net.minecraft.server.level.ServerPlayer;

/** Network events; only the Context handed to packet handlers is used. */
public class NetworkEvent {
    private NetworkEvent() {
    }

    /** Where a packet arrived: its direction and sender; work for the receiving side's main thread. */
    public static class Context {
        private final NetworkDirection direction;
        private final ServerPlayer sender;
        private boolean packetHandled;

        public Context(NetworkDirection direction, ServerPlayer sender) {
            this.direction = direction;
            this.sender = sender;
        }

        /** The player who sent a packet to the server; null on the client. */
        public ServerPlayer getSender() {
            return sender;
        }

        /**
         * Runs the work on the receiving side's main thread: on the server it is queued after the
         * server's other work; on the client (which has no queue in the host) it runs at once.
         */
        public CompletableFuture<Void> enqueueWork(Runnable work) {
            CompletableFuture<Void> future = new CompletableFuture<>();
            Runnable wrapped = () -> {
                try {
                    work.run();
                    future.complete(null);
                } catch (RuntimeException | Error e) {
                    future.completeExceptionally(e);
                    throw e;
                }
            };
            if (direction.getReceptionSide().isServer() && sender != null) {
                sender.f_8924_.execute(wrapped);
            } else {
                wrapped.run();
            }
            return future;
        }

        public void setPacketHandled(boolean handled) {
            this.packetHandled = handled;
        }

        public boolean getPacketHandled() {
            return packetHandled;
        }
    }
}
