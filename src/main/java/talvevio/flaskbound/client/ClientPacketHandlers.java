/*
 * Applies a flask sync packet on the client in two steps. The packet's capability NBT is first
 * loaded into the local player's flask capability. The client flask cache is then cleared and
 * refilled from the packet's list of definition tags. Unlock costs and extra effects are resolved
 * against the Forge item and effect registries, and an entry that fails to resolve is left out
 * without failing the whole sync.
 */
package talvevio.flaskbound.client;

import talvevio.flaskbound.network.packet.SyncFlaskPacket;
import talvevio.flaskbound.system.slot.FlaskCapability;
import talvevio.flaskbound.system.slot.FlaskData;
import talvevio.flaskbound.system.slot.FlaskUnlockEntry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Client-side handling of flask sync packets.
 * Applies the capability data and rebuilds the local flask-definition cache
 * from the received snapshot.
 */
public final class ClientPacketHandlers {
    private ClientPacketHandlers() {
    }

    public static void handleFlask(SyncFlaskPacket message) {
        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer player = minecraft.f_91074_;
        if (player == null) {
            return;
        }

        // A missing capability skips only the player data; the definition cache is still rebuilt.
        FlaskCapability capability = FlaskData.getCapability(player);
        if (capability != null) {
            capability.deserializeNBT(message.getCapabilityData());
        }

        // Clearing first means any flask absent from this snapshot disappears from the client
        // cache.
        ClientFlaskRegistry.clear();
        ListTag definitions = message.getDefinitions();
        for (int i = 0; i < definitions.size(); i++) {
            CompoundTag tag = definitions.m_128728_(i);
            String id = tag.m_128461_("Id");
            // Tags with a blank Id are skipped, since the cache is keyed on it.
            if (!id.isBlank()) {
                ClientFlaskRegistry.put(
                        id,
                        ClientFlaskRegistry.parseRarity(tag.m_128461_("Rarity")),
                        tag.m_128457_("HealPercent"),
                        tag.m_128451_("CooldownSeconds"),
                        tag.m_128451_("FlaskCapacity"),
                        readUnlockCosts(tag),
                        readExtraEffects(tag),
                        tag.m_128461_("Texture")
                );
            }
        }
    }

    /**
     * Builds the unlock cost list; an unparsable item id, an item not found in the registry, or a
     * count of zero or below drops just that entry.
     */
    private static List<FlaskUnlockEntry> readUnlockCosts(CompoundTag flaskTag) {
        List<FlaskUnlockEntry> costs = new ArrayList<>();
        // 10 = compound tag type
        ListTag list = flaskTag.m_128437_("UnlockCosts", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag cost = list.m_128728_(i);
            ResourceLocation itemId = ResourceLocation.m_135820_(cost.m_128461_("Item"));
            if (itemId == null) {
                continue;
            }
            Item item = ForgeRegistries.ITEMS.getValue(itemId);
            int count = cost.m_128451_("Count");
            if (item != null && count > 0) {
                costs.add(new FlaskUnlockEntry(item, count));
            }
        }
        return costs;
    }

    /**
     * Duration and Amplifier are used as stored without range checks; only an unparsable or
     * unregistered effect id drops an entry.
     */
    private static List<MobEffectInstance> readExtraEffects(CompoundTag flaskTag) {
        List<MobEffectInstance> effects = new ArrayList<>();
        // Same compound-tag list type as the unlock costs.
        ListTag list = flaskTag.m_128437_("ExtraEffects", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag tag = list.m_128728_(i);
            String effectId = tag.m_128461_("Effect");
            int duration = tag.m_128451_("Duration");
            int amplifier = tag.m_128451_("Amplifier");
            ResourceLocation effectKey = ResourceLocation.m_135820_(effectId);
            if (effectKey == null) {
                continue;
            }
            MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(effectKey);
            if (effect != null) {
                effects.add(new MobEffectInstance(effect, duration, amplifier));
            }
        }
        return effects;
    }
}
