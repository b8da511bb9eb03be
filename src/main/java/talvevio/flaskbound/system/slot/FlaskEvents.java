/*
 * Keeps each player's flask capability state alive across death, respawn, dimension changes and
 * logins by mirroring its serialized form into the player's persistent data under BACKUP_KEY. The
 * backup is written on death, logout, dimension change and periodically in the tick handler. It is
 * read when the capability is attached, when a player is cloned, at login and on respawn after the
 * End. After each such transition refreshPlayer rebuilds the vial attribute, normalizes charges
 * and queues a forced sync. The server-side player tick drives cooldowns, recharge and dirty
 * syncing.
 */
package talvevio.flaskbound.system.slot;

import talvevio.flaskbound.Flaskbound;
import talvevio.flaskbound.network.ModNetwork;
import talvevio.flaskbound.network.packet.SyncFlaskPacket;
import talvevio.flaskbound.util.FlaskAttributeHelper;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "flaskbound", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class FlaskEvents {

    /**
     * Key in the player's persistent data holding the serialized capability; shared by the attach,
     * clone, restore and save paths.
     */
    private static final String BACKUP_KEY = "flaskbound_flask_backup";

    @SubscribeEvent
    public static void onRegisterCapabilities(RegisterCapabilitiesEvent event) {
        // Registration lets FlaskCapability.CAPABILITY resolve for the getCapability lookups
        // below.
        event.register(FlaskCapability.class);
    }

    @SubscribeEvent
    public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        // Only players get a flask capability; any other entity returns before a provider is made.
        if (!(event.getObject() instanceof Player player)) return;
        FlaskCapability.Provider provider = new FlaskCapability.Provider();

        // restore from persistent backup if present
        CompoundTag backup = player.getPersistentData().m_128469_(BACKUP_KEY);
        // The backup is applied to the provider before it is attached, so a newly built player
        // object starts with the saved state.
        if (!backup.m_128456_()) {
            provider.deserializeNBT(backup);
        }

        event.addCapability(Flaskbound.id("flask_slot"), provider);
    }

    /**
     * Serializes the live capability into persistent data; if the player has no capability,
     * nothing is written and any older backup stays.
     */
    private static void saveBackupToPersistentData(Player player) {
        player.getCapability(FlaskCapability.CAPABILITY).ifPresent(cap -> {
            player.getPersistentData().m_128365_(BACKUP_KEY, cap.serializeNBT());
        });
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        Player original = event.getOriginal();
        Player target = event.getEntity();
        // Only server-side targets are handled; the cast in the refreshPlayer call relies on this
        // check.
        if (!(target instanceof ServerPlayer)) return;

        CompoundTag data = null;
        // The old player's capabilities are revived only long enough to serialize them; the
        // finally block invalidates them again even if serialization throws.
        original.reviveCaps();
        try {
            LazyOptional<FlaskCapability> optional = original.getCapability(FlaskCapability.CAPABILITY);
            if (optional.isPresent()) {
                FlaskCapability oldCap = optional.orElse(null);
                if (oldCap != null) {
                    data = oldCap.serializeNBT();
                }
            }
        } finally {
            original.invalidateCaps();
        }

        // Falls back to the old player's persistent backup when the live capability was absent or
        // serialized to nothing.
        if ((data == null || data.m_128456_())) {
            CompoundTag backup = original.getPersistentData().m_128469_(BACKUP_KEY);
            if (!backup.m_128456_()) {
                data = backup.m_6426_();
            }
        }

        if (data != null && !data.m_128456_()) {
            // Copied into an effectively final local so the lambda can capture it.
            CompoundTag finalData = data;
            target.getCapability(FlaskCapability.CAPABILITY).ifPresent(cap -> {
                cap.deserializeNBT(finalData);
                // Marking dirty lets the next tick's syncIfDirty send the restored state, and the
                // backup is rewritten on the new player so the next transition still finds it.
                cap.setDirty();
                target.getPersistentData().m_128365_(BACKUP_KEY, finalData.m_6426_());
            });
        }
        // Runs even when no data was carried over, so attributes, charges and the client view are
        // rebuilt for every server clone.
        refreshPlayer((ServerPlayer) target);
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // Restore and refresh are handed to the server executor instead of running inline in the
        // login handler.
        player.f_8924_.execute(() -> {
            restoreBackup(player);
            refreshPlayer(player);
        });
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        player.f_8924_.execute(() -> {
            // Only restore the backup after returning from the End.
            if (event.isEndConquered()) {
                // Other respawns rely on onPlayerClone having already carried the data to the new
                // player.
                restoreBackup(player);
            }
            refreshPlayer(player);
        });
    }

    /**
     * Applies the backup only when the live capability serializes empty and a backup exists, so
     * live state is never replaced by an older backup.
     */
    private static void restoreBackup(ServerPlayer player) {
        CompoundTag backup = player.getPersistentData().m_128469_(BACKUP_KEY);
        player.getCapability(FlaskCapability.CAPABILITY).ifPresent(cap -> {
            if (cap.serializeNBT().m_128456_() && !backup.m_128456_()) {
                cap.deserializeNBT(backup);
                cap.setDirty();
            }
        });
    }

    private static void refreshPlayer(ServerPlayer player) {
        // Clearing first means the refresh starts with no vial attribute applied; charges are
        // normalized before the sync is queued, so the client receives the normalized counts.
        FlaskAttributeHelper.clearEquippedVialAttribute(player);
        FlaskAttributeHelper.refreshEquippedVialAttribute(player);
        FlaskData.normalizeCharges(player);
        player.f_8924_.execute(() -> FlaskData.forceSync(player));
    }

    @SubscribeEvent
    public static void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // The backup is written immediately, before the deferred refresh runs.
        saveBackupToPersistentData(player);

        // Defer the sync/reapply by two ticks
        player.f_8924_.m_6937_(new TickTask(player.f_8924_.m_129921_() + 2, () -> {
            refreshPlayer(player);
        }));
    }

    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        // saveBackupToPersistentData when a server player dies
        if (event.getEntity() instanceof ServerPlayer player) {
            saveBackupToPersistentData(player);
            // Dropping the tracker entry makes the next canSync for this player return true; death
            // and logout also strip the vial attribute.
            FlaskSyncTracker.clear(player);
            FlaskAttributeHelper.clearEquippedVialAttribute(player);
        }
    }

    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            saveBackupToPersistentData(player);
            FlaskSyncTracker.clear(player);
            FlaskAttributeHelper.clearEquippedVialAttribute(player);
        }
    }

    /**
     * Sends the whole serialized capability to this one player only; nothing is sent if the
     * capability is missing.
     */
    public static void syncToClient(ServerPlayer player) {
        player.getCapability(FlaskCapability.CAPABILITY).ifPresent(cap -> {
            ModNetwork.CHANNEL.send(
                    PacketDistributor.PLAYER.with(() -> player),
                    new SyncFlaskPacket(cap.serializeNBT())
            );
        });
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Server side only, and only in the END phase, so each player is processed once per tick.
        if (event.side.isClient()) return;
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer player)) return;

        // Cooldown and recharge advance before syncIfDirty, so any change they make this tick is
        // sent in the same tick.
        FlaskData.tickUseCooldown(player);
        FlaskData.tickRecharge(player);
        FlaskData.syncIfDirty(player);

        // Periodic backup when the counter is a positive multiple of 6000, e.g. 6000 or 12000; the
        // > 0 test excludes zero.
        if (player.f_19797_ % 6000 == 0 && player.f_19797_ > 0) {
            saveBackupToPersistentData(player);
        }
    }
}
