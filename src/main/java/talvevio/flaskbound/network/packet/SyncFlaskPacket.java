/*
 * Server-to-client packet that carries a player's flask capability NBT together with a list of
 * every loaded flask definition, all in one CompoundTag. Packets built through the public
 * constructors add the definitions from FlaskDatapackLoader under the Definitions key. decode uses
 * the raw constructor, so the received list is kept as sent. On the client the handler passes the
 * packet to ClientPacketHandlers, and the getters split the tag back into capability data and the
 * definitions list.
 */
package talvevio.flaskbound.network.packet;

import talvevio.flaskbound.client.ClientPacketHandlers;
import talvevio.flaskbound.registry.FlaskDatapackLoader;
import talvevio.flaskbound.system.slot.FlaskCapability;
import talvevio.flaskbound.system.slot.FlaskUnlockEntry;
import talvevio.flaskbound.vials.FlaskDefinition;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class SyncFlaskPacket {

    /**
     * The capability NBT shares its top level with this key. Capability data must not use
     * Definitions itself, or it is replaced by writeDefinitions and stripped by getCapabilityData.
     */
    private static final String DEFINITIONS_TAG = "Definitions";
    private static final String ID_TAG = "Id";
    private static final String RARITY_TAG = "Rarity";
    private static final String HEAL_PERCENT_TAG = "HealPercent";
    private static final String COOLDOWN_TAG = "CooldownSeconds";
    private static final String CAPACITY_TAG = "FlaskCapacity";
    private static final String TEXTURE_TAG = "Texture";
    private static final String UNLOCK_COSTS_TAG = "UnlockCosts";
    private static final String ITEM_TAG = "Item";
    private static final String COUNT_TAG = "Count";
    private static final String EXTRA_EFFECTS_TAG = "ExtraEffects";
    private static final String EFFECT_TAG = "Effect";
    private static final String DURATION_TAG = "Duration";
    private static final String AMPLIFIER_TAG = "Amplifier";

    private final CompoundTag data;

    public SyncFlaskPacket(FlaskCapability capability) {
        this(capability.serializeNBT(), false);
    }

    public SyncFlaskPacket(CompoundTag capabilityData) {
        this(capabilityData, false);
    }

    /**
     * raw is true only from decode. When it is false, writeDefinitions adds the local loaded
     * flasks to this packet's tag. A null tag starts as an empty CompoundTag.
     */
    private SyncFlaskPacket(CompoundTag data, boolean raw) {
        this.data = data == null ? new CompoundTag() : data.m_6426_();

        if (!raw) {
            writeDefinitions(this.data);
        }
    }

    private static void writeDefinitions(CompoundTag target) {
        ListTag definitions = new ListTag();

        // Writes one compound per loaded flask, in the iteration order of the map returned by
        // getLoadedFlasks.
        for (Map.Entry<String, FlaskDefinition> entry : FlaskDatapackLoader.getLoadedFlasks().entrySet()) {
            FlaskDefinition flask = entry.getValue();
            CompoundTag tag = new CompoundTag();

            tag.m_128359_(ID_TAG, flask.id());
            // The rarity travels as the text produced by its toString.
            tag.m_128359_(RARITY_TAG, flask.rarity().toString());
            tag.m_128350_(HEAL_PERCENT_TAG, flask.healPercent());
            tag.m_128405_(COOLDOWN_TAG, flask.cooldownSeconds());
            tag.m_128405_(CAPACITY_TAG, flask.flaskCapacity());
            tag.m_128359_(TEXTURE_TAG, flask.texture());

            ListTag costs = new ListTag();
            for (FlaskUnlockEntry entryCost : flask.unlockCosts()) {
                // Costs with no entry or a count of zero or less are dropped, so a cost of 0 items
                // does not appear in the list. Items with no registry key are dropped as well.
                if (entryCost == null || entryCost.count() <= 0) {
                    continue;
                }

                ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(entryCost.item());
                if (itemId == null) {
                    continue;
                }

                CompoundTag cost = new CompoundTag();
                cost.m_128359_(ITEM_TAG, itemId.toString());
                cost.m_128405_(COUNT_TAG, entryCost.count());
                costs.add(cost);
            }
            tag.m_128365_(UNLOCK_COSTS_TAG, costs);

            ListTag effects = new ListTag();
            for (MobEffectInstance effect : flask.extraEffects()) {
                // An effect is kept only when both the instance and its effect exist and the
                // effect has a registry key. Each kept effect is written as its id, duration and
                // amplifier.
                if (effect == null || effect.m_19544_() == null) {
                    continue;
                }

                ResourceLocation effectId = ForgeRegistries.MOB_EFFECTS.getKey(effect.m_19544_());
                if (effectId == null) {
                    continue;
                }

                CompoundTag effectTag = new CompoundTag();
                effectTag.m_128359_(EFFECT_TAG, effectId.toString());
                effectTag.m_128405_(DURATION_TAG, effect.m_19557_());
                effectTag.m_128405_(AMPLIFIER_TAG, effect.m_19564_());
                effects.add(effectTag);
            }
            tag.m_128365_(EXTRA_EFFECTS_TAG, effects);

            definitions.add(tag);
        }

        target.m_128365_(DEFINITIONS_TAG, definitions);
    }

    public static void encode(SyncFlaskPacket message, FriendlyByteBuf buffer) {
        buffer.m_130079_(message.data);
    }

    public static SyncFlaskPacket decode(FriendlyByteBuf buffer) {
        CompoundTag tag = buffer.m_130260_();
        // A missing tag is replaced by an empty one, so the getters still work on an empty packet.
        return new SyncFlaskPacket(tag == null ? new CompoundTag() : tag, true);
    }

    public static void handle(SyncFlaskPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();

        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(
                Dist.CLIENT,
                () -> () -> ClientPacketHandlers.handleFlask(message)
        ));

        context.setPacketHandled(true);
    }

    public CompoundTag getData() {
        return data.m_6426_();
    }

    public CompoundTag getCapabilityData() {
        // Removes Definitions from the tag it returns, leaving only the capability fields.
        CompoundTag capabilityData = data.m_6426_();
        capabilityData.m_128473_(DEFINITIONS_TAG);
        return capabilityData;
    }

    public ListTag getDefinitions() {
        // 10 = compound tag type
        return data.m_128437_(DEFINITIONS_TAG, 10);
    }
}
