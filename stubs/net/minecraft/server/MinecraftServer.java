// Stand-in for Minecraft's MinecraftServer (host stand-in, see README).
package net.minecraft.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

/**
 * The integrated server: a tick count, its players, queued work, advancements and the saved data
 * of players who logged out. Work given to execute() or tell() waits in order and runs once the
 * tick count has reached its tick.
 */
public class MinecraftServer implements Executor {
    private final Level overworld = new Level(false);
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final Map<UUID, PlayerAdvancements> playerAdvancements = new HashMap<>();
    private final Map<UUID, CompoundTag> savedPlayers = new HashMap<>();
    private final List<ServerPlayer> players = new ArrayList<>();
    private final List<TickTask> pending = new ArrayList<>();
    private int tickCount;

    /** getTickCount */
    public int m_129921_() {
        return tickCount;
    }

    /** Queues work to run on the server thread, after what is already queued. */
    @Override
    public void execute(Runnable work) {
        synchronized (pending) {
            pending.add(new TickTask(tickCount, work));
        }
    }

    /** tell: queues a task to run once the tick count reaches its tick. */
    public void m_6937_(TickTask task) {
        synchronized (pending) {
            pending.add(task);
        }
    }

    /** Runs, in queue order, every queued task whose tick has come (including ones they queue). */
    public void runDueTasks() {
        while (true) {
            TickTask next = null;
            synchronized (pending) {
                for (Iterator<TickTask> it = pending.iterator(); it.hasNext(); ) {
                    TickTask task = it.next();
                    if (task.getTick() <= tickCount) {
                        it.remove();
                        next = task;
                        break;
                    }
                }
            }
            if (next == null) {
                return;
            }
            next.run();
        }
    }

    /** One server tick: the count goes up, each player ticks between its START and END tick events, then due work runs. */
    public void tickServer() {
        tickCount++;
        for (ServerPlayer player : List.copyOf(players)) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            player.tick();
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        }
        runDueTasks();
    }

    /** getAdvancements */
    public ServerAdvancementManager m_129889_() {
        return advancements;
    }

    public synchronized PlayerAdvancements getPlayerAdvancements(ServerPlayer player) {
        return playerAdvancements.computeIfAbsent(player.m_20148_(), id -> new PlayerAdvancements(player.getPlayerName()));
    }

    public Level overworld() {
        return overworld;
    }

    public List<ServerPlayer> getPlayers() {
        return List.copyOf(players);
    }

    public void addPlayer(ServerPlayer player) {
        players.add(player);
    }

    public void removePlayer(ServerPlayer player) {
        players.remove(player);
    }

    /** Keeps what a logged-out player's file would hold. */
    public void savePlayerData(ServerPlayer player) {
        savedPlayers.put(player.m_20148_(), player.saveData());
    }

    /** The saved data of a player, null for one who never logged out. */
    public CompoundTag loadPlayerData(UUID id) {
        CompoundTag tag = savedPlayers.get(id);
        return tag == null ? null : tag.m_6426_();
    }
}
