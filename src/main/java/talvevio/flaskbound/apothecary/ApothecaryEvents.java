/*
 * Forge handlers that attach apothecary data to every player and keep it across death, cloning,
 * logout, login, respawn and dimension changes. Alongside the capability, a serialized copy is
 * kept in the player's persistent data under BACKUP_KEY. That copy is written on death, logout,
 * clone and before a dimension change. It is read when the capability is attached, and through the
 * m_128456_ checks after login and respawn. Login and respawn re-grant rank advancements,
 * recompute xp from unlocked flasks and sync. Clone re-grants and recomputes. A dimension change
 * only re-grants and syncs.
 */
package talvevio.flaskbound.apothecary;

import talvevio.flaskbound.Flaskbound;
import talvevio.flaskbound.advancements.ModAdvancements;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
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

@Mod.EventBusSubscriber(
        modid = "flaskbound",
        bus = Mod.EventBusSubscriber.Bus.FORGE
)
public final class ApothecaryEvents {

    /**
     * Key under which the provider is attached to each player.
     */
    private static final ResourceLocation ID =
            Flaskbound.id("apothecary_data");

    /**
     * Tag name of the backup copy inside the player's persistent data.
     */
    private static final String BACKUP_KEY =
            "flaskbound_apothecary_data";

    private ApothecaryEvents() {
    }

    @SubscribeEvent
    public static void onRegisterCapabilities(RegisterCapabilitiesEvent event) {
        event.register(IApothecaryData.class);
    }

    @SubscribeEvent
    public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof Player player) {
            ApothecaryCapability.Provider provider =
                    new ApothecaryCapability.Provider();

            // The provider is seeded from the backup before addCapability, so the data holds the
            // saved values from its first read.
            CompoundTag backup = player.getPersistentData().m_128469_(BACKUP_KEY);

            if (!backup.m_128456_()) {
                provider.deserializeNBT(backup);
            }

            event.addCapability(
                    ID,
                    provider
            );
        }
    }

    /**
     * Writes nothing when the player has no capability, leaving any earlier backup in place.
     */
    private static void saveBackupToPersistentData(Player player) {
        player.getCapability(ApothecaryCapability.CAPABILITY)
                .ifPresent(data -> {
                    CompoundTag nbt = data.serializeNBT();

                    player.getPersistentData()
                            .m_128365_(BACKUP_KEY, nbt);
                });
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        Player original = event.getOriginal();
        Player nuevo = event.getEntity();

        // The old entity's capabilities are revived so its data can be read. They are invalidated
        // again in finally, so the revival does not outlast this handler even if copying throws.
        original.reviveCaps();

        try {
            LazyOptional<IApothecaryData> oldCap =
                    original.getCapability(ApothecaryCapability.CAPABILITY);

            LazyOptional<IApothecaryData> newCap =
                    nuevo.getCapability(ApothecaryCapability.CAPABILITY);

            if (oldCap.isPresent() && newCap.isPresent()) {
                // The nested ifPresent calls copy the old entity's data into the new one's through
                // copyFrom.
                newCap.ifPresent(data ->
                        oldCap.ifPresent(data::copyFrom)
                );

                newCap.ifPresent(data -> {
                    // The backup is refreshed right after the copy, so the new entity's persistent
                    // data matches its capability.
                    CompoundTag backup = data.serializeNBT();

                    nuevo.getPersistentData()
                            .m_128365_(BACKUP_KEY, backup);

                    // Advancements and the retroactive xp pass need a ServerPlayer, so they run
                    // only for server-side clones.
                    if (nuevo instanceof ServerPlayer serverPlayer) {
                        ModAdvancements.grantApothecaryRank(
                                serverPlayer,
                                data.getRank()
                        );

                        ApothecaryHelper.grantRetroactiveXpForUnlockedFlasks(
                                serverPlayer
                        );
                    }
                });
            }
        } finally {
            original.invalidateCaps();
        }
    }

    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof Player player) {
            saveBackupToPersistentData(player);
        }
    }

    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        Player player = event.getEntity();

        saveBackupToPersistentData(player);
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // The work runs as a TickTask at m_129921_() + 2 rather than inside the event itself.
            player.f_8924_.m_6937_(new TickTask(
                    player.f_8924_.m_129921_() + 2,
                    () -> {
                        CompoundTag backup = player.getPersistentData()
                                .m_128469_(BACKUP_KEY);

                        player.getCapability(ApothecaryCapability.CAPABILITY)
                                .ifPresent(data -> {
                                    CompoundTag current = data.serializeNBT();

                                    // The backup is loaded only when the current serialized data
                                    // passes m_128456_ and the backup does not. It loads
                                    // backup.m_6426_() rather than the persistent-data tag itself.
                                    if (current.m_128456_() && !backup.m_128456_()) {
                                        data.deserializeNBT(backup.m_6426_());
                                    }

                                    // Order matters here. Rank advancements are granted for the
                                    // stored rank first. The retroactive pass may then change rank
                                    // and xp and grant again. sync finally sends whatever values
                                    // remain.
                                    ModAdvancements.grantApothecaryRank(player, data.getRank());

                                    ApothecaryHelper.grantRetroactiveXpForUnlockedFlasks(player);
                                    ApothecaryHelper.sync(player);
                                });
                    }
            ));
        }
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Respawn queues the same restore, grant, recompute and sync sequence through execute
            // instead of a tick-count delay.
            player.f_8924_.execute(() -> {
                CompoundTag backup = player.getPersistentData()
                        .m_128469_(BACKUP_KEY);

                player.getCapability(ApothecaryCapability.CAPABILITY)
                        .ifPresent(data -> {
                            CompoundTag current = data.serializeNBT();

                            if (current.m_128456_() && !backup.m_128456_()) {
                                data.deserializeNBT(backup.m_6426_());
                            }

                            ModAdvancements.grantApothecaryRank(player, data.getRank());

                            ApothecaryHelper.grantRetroactiveXpForUnlockedFlasks(player);
                            ApothecaryHelper.sync(player);
                        });
            });
        }
    }

    @SubscribeEvent
    public static void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {

            // The backup is written at once, before the deferred work below.
            saveBackupToPersistentData(player);

            // Takes two hops: execute queues a task, and that task schedules a TickTask two past
            // m_129921_().
            player.f_8924_.execute(() -> {
                player.f_8924_.m_6937_(new TickTask(
                        player.f_8924_.m_129921_() + 2,
                        () -> {
                            LazyOptional<IApothecaryData> capability =
                                    player.getCapability(ApothecaryCapability.CAPABILITY);

                            // Unlike login and respawn, this path does not recompute xp from
                            // unlocked flasks.
                            if (capability.isPresent()) {
                                capability.ifPresent(data -> {
                                    ModAdvancements.grantApothecaryRank(player, data.getRank());
                                    ApothecaryHelper.sync(player);
                                });
                            }
                        }
                ));

            });
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.side.isClient()) {
            return;
        }

        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        if (!(event.player instanceof ServerPlayer)) {
            return;
        }
    }
}
