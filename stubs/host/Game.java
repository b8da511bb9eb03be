// Host stand-in: the driver that plays the game (host stand-in, see README).
package host;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.loading.FMLPaths;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sfiomn.legendarytabs.api.tabs_menu.TabBase;

/**
 * Plays the game with the mod loaded: a single player client and its integrated server in one
 * process. start() loads the mod (once per JVM) and opens a fresh world in a folder; the other
 * methods are what a player and the game do. Work the server queues while an action runs is done
 * before the action returns, as a running server would do it right away; a TickTask for a later
 * tick waits for tick().
 */
public final class Game {
    private static final Logger LOGGER = LoggerFactory.getLogger(Game.class);
    private static Game current;

    private final MinecraftServer server = new MinecraftServer();
    private final Level clientLevel = new Level(true);

    private Game() {
    }

    /**
     * Starts the game with the mod loaded and a fresh world in gameDir; otherLoadedModIds are other
     * mods present. A world already running is stopped first (its players logged out).
     */
    public static synchronized Game start(Path gameDir, String... otherLoadedModIds) {
        if (current != null) {
            current.stop();
        }
        Path dir = gameDir.toAbsolutePath().normalize();
        try {
            Files.createDirectories(dir.resolve("config"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        FMLPaths.setGameDir(dir);
        Resources.setGameDir(dir);
        List<String> mods = new ArrayList<>(ModLoader.modIds());
        mods.add("minecraft");
        mods.add("forge");
        mods.addAll(List.of(otherLoadedModIds));
        ModList.get().setLoaded(mods);

        ModLoader.loadOnce();
        ClientSide.reset();
        Minecraft.m_91087_().f_91074_ = null;

        Game game = new Game();
        current = game;
        ServerData.reload(game.server);
        LOGGER.info("Game started in {} with mods {}", dir, mods);
        return game;
    }

    /** Stops this world's server as quitting does: every player is logged out (and saved). */
    private void stop() {
        for (ServerPlayer player : server.getPlayers()) {
            logout(player);
        }
    }

    private void logout(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        server.savePlayerData(player);
        server.removePlayer(player);
        player.remove();
        player.invalidateCaps();
        player.f_8906_.setClient(null);
    }

    public MinecraftServer server() {
        return server;
    }

    /** Logs a player in; its client player becomes Minecraft.getInstance().player. */
    public ServerPlayer join(String name) {
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        for (ServerPlayer online : server.getPlayers()) {
            if (online.m_20148_().equals(uuid)) {
                throw new IllegalStateException(name + " is already logged in");
            }
        }
        return login(uuid, name);
    }

    private ServerPlayer login(UUID uuid, String name) {
        ServerPlayer player = new ServerPlayer(server, server.overworld(), uuid, name);
        player.gatherCapabilities();
        CompoundTag saved = server.loadPlayerData(uuid);
        if (saved != null) {
            player.loadData(saved);
        }

        LocalPlayer client = new LocalPlayer(clientLevel, uuid, name);
        client.setId(player.m_19879_());
        client.gatherCapabilities();
        twin(player, client);
        Minecraft.m_91087_().f_91074_ = client;

        server.addPlayer(player);
        player.syncInventoryToClient();
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        server.runDueTasks();
        return player;
    }

    private static void twin(ServerPlayer player, LocalPlayer client) {
        client.server = player;
        client.setDimension(player.getDimension());
        player.f_8906_.setClient(client);
    }

    /** Runs game ticks: the server's (players, then due work), then the client's player and ClientTickEvent. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tickServer();
            LocalPlayer client = Minecraft.m_91087_().f_91074_;
            if (client != null) {
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, client));
                client.tick();
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, client));
            }
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
            server.runDueTasks();
        }
    }

    /** Reloads data and language from the packs (classpath and <game dir>/datapacks), as /reload does. */
    public void reload() {
        ServerData.reload(server);
        server.runDueTasks();
    }

    /** One press of the key, then one tick. */
    public void press(KeyMapping key) {
        ClientSide.press(key);
        tick(1);
    }

    public Screen screen() {
        return ClientSide.screen();
    }

    /** Draws the current screen and the HUD overlays; the text drawn, in order. */
    public List<String> render() {
        return ClientSide.render();
    }

    public void click(int x, int y) {
        ClientSide.click(x, y);
        server.runDueTasks();
    }

    public void drag(int x, int y) {
        ClientSide.drag(x, y);
        server.runDueTasks();
    }

    public void release(int x, int y) {
        ClientSide.release(x, y);
        server.runDueTasks();
    }

    public void scroll(int x, int y, double amount) {
        ClientSide.scroll(x, y, amount);
        server.runDueTasks();
    }

    /** The stack's tooltip as drawn. */
    public List<String> tooltip(ItemStack stack) {
        return ClientSide.tooltip(stack);
    }

    /** A LegendaryTabs tab clicked. */
    public void clickTab(TabBase tab) {
        ClientSide.clickTab(tab);
        server.runDueTasks();
    }

    /** Puts the stack into the player's inventory (what does not fit is dropped, with a log line). */
    public void give(ServerPlayer player, ItemStack stack) {
        ItemStack rest = stack.m_41777_();
        if (!player.m_150109_().add(rest)) {
            LOGGER.warn("{}'s inventory is full; {} dropped", player.getPlayerName(), rest);
        }
        server.runDueTasks();
    }

    /** Sets the player's food level (the client is told, as the health packet does). */
    public void feed(ServerPlayer player, int foodLevel) {
        player.m_36324_().setFoodLevel(foodLevel);
        Player client = player.f_8906_.client();
        if (client != null) {
            client.m_36324_().setFoodLevel(foodLevel);
        }
        server.runDueTasks();
    }

    /** The target takes damage from the attacker (null for none): LivingHurtEvent, then the damage, maybe death. */
    public void hurt(LivingEntity attacker, LivingEntity target, float amount) {
        String type = attacker == null ? "generic" : attacker instanceof Player ? "player" : "mob";
        target.hurt(new DamageSource(type, attacker), amount);
        server.runDueTasks();
    }

    /** The player finishes using (eating, drinking) the item. */
    public void finishUsing(Player player, ItemStack stack) {
        MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(player));
        server.runDueTasks();
    }

    /** The player dies (unless already dead) and respawns: a new server player cloned from the old one, twinned with the client. */
    public ServerPlayer kill(ServerPlayer player) {
        if (!player.isDead()) {
            player.die(new DamageSource("generic_kill", null));
        }
        if (player.f_36096_ != player.f_36095_) {
            player.m_6915_();
        }
        server.removePlayer(player);
        player.remove();
        player.invalidateCaps();

        ServerPlayer respawned = new ServerPlayer(server, server.overworld(), player.m_20148_(), player.getPlayerName());
        respawned.setId(player.m_19879_());
        respawned.gatherCapabilities();
        Player client = player.f_8906_.client();
        player.f_8906_.setClient(null);
        if (client instanceof LocalPlayer local) {
            twin(respawned, local);
            local.f_36096_ = local.f_36095_;
            if (Minecraft.m_91087_().f_91074_ == local) {
                Minecraft.m_91087_().m_91152_(null);
            }
        }
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, player));
        server.addPlayer(respawned);
        respawned.syncInventoryToClient();
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(respawned, false));
        server.runDueTasks();
        return respawned;
    }

    /** Logs the player out (its data saved) and back in; returns the new server player (with a new client player). */
    public ServerPlayer relog(ServerPlayer player) {
        logout(player);
        ClientSide.reset();
        Minecraft.m_91087_().f_91074_ = null;
        server.runDueTasks();
        return login(player.m_20148_(), player.getPlayerName());
    }

    /** Moves the player between the overworld and the nether. */
    public void changeDimension(ServerPlayer player) {
        ResourceKey<Level> from = player.getDimension();
        ResourceKey<Level> to = from.equals(Level.OVERWORLD) ? Level.NETHER : Level.OVERWORLD;
        player.setDimension(to);
        Player client = player.f_8906_.client();
        if (client != null) {
            client.setDimension(to);
        }
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(player));
        server.runDueTasks();
    }

    /** The sounds played on the server so far, oldest first. */
    public List<SoundEvent> soundsPlayed() {
        return server.overworld().playedSounds().stream().map(Level.PlayedSound::sound).toList();
    }
}
