// Stand-in for Minecraft's Entity, with Forge's capability and persistent data parts (host stand-in, see README).
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

/** Something in the world: id, UUID, level, position, tick count, capabilities and persistent data. */
public abstract class Entity implements ICapabilityProvider {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    private final UUID uuid;
    private int id = ENTITY_COUNTER.incrementAndGet();
    private Level level;
    private ResourceKey<Level> dimension = Level.OVERWORLD;
    private double x;
    private double y;
    private double z;
    private boolean removed;
    /** tickCount */
    public int f_19797_;
    private CompoundTag persistentData;
    private final Map<ResourceLocation, ICapabilityProvider> capabilities = new LinkedHashMap<>();
    private boolean capsValid = true;

    protected Entity(Level level, UUID uuid) {
        this.level = level;
        this.uuid = uuid;
    }

    /** getId */
    public int m_19879_() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /** getUUID */
    public UUID m_20148_() {
        return uuid;
    }

    /** level */
    public Level m_9236_() {
        return level;
    }

    public ResourceKey<Level> getDimension() {
        return dimension;
    }

    public void setDimension(ResourceKey<Level> dimension) {
        this.dimension = dimension;
    }

    /** getX */
    public double m_20185_() {
        return x;
    }

    /** getY */
    public double m_20186_() {
        return y;
    }

    /** getZ */
    public double m_20189_() {
        return z;
    }

    /** isAlive */
    public boolean m_6084_() {
        return !removed;
    }

    public void remove() {
        removed = true;
    }

    /** One game tick of this entity. */
    public void tick() {
        f_19797_++;
    }

    /** Forge's per-entity data that mods may store anything in; saved with the entity. */
    public CompoundTag getPersistentData() {
        if (persistentData == null) {
            persistentData = new CompoundTag();
        }
        return persistentData;
    }

    /** Posts AttachCapabilitiesEvent for this entity and keeps the providers mods attach. */
    public void gatherCapabilities() {
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(Entity.class, this);
        MinecraftForge.EVENT_BUS.post(event);
        capabilities.putAll(event.getCapabilities());
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        if (!capsValid) {
            return LazyOptional.empty();
        }
        for (ICapabilityProvider provider : capabilities.values()) {
            LazyOptional<T> found = provider.getCapability(cap, side);
            if (found.isPresent()) {
                return found;
            }
        }
        return LazyOptional.empty();
    }

    /** Makes the capabilities unreachable (as when the entity is removed). */
    public void invalidateCaps() {
        capsValid = false;
    }

    public void reviveCaps() {
        capsValid = true;
    }

    /** The saved form of each attached provider that can be saved, by its id. */
    public CompoundTag serializeCaps() {
        CompoundTag tag = new CompoundTag();
        capabilities.forEach((id, provider) -> {
            if (provider instanceof INBTSerializable<?> serializable) {
                tag.m_128365_(id.toString(), serializable.serializeNBT());
            }
        });
        return tag;
    }

    /** Loads each attached provider that can be saved from its entry in a serializeCaps tag. */
    @SuppressWarnings("unchecked")
    public void deserializeCaps(CompoundTag tag) {
        capabilities.forEach((id, provider) -> {
            Tag saved = tag.get(id.toString());
            if (saved != null && provider instanceof INBTSerializable<?> serializable) {
                ((INBTSerializable<Tag>) serializable).deserializeNBT(saved);
            }
        });
    }

    /** Saves the entity as its file would hold it; here Forge's part: persistent data and capabilities. */
    public CompoundTag saveData() {
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("ForgeData", getPersistentData().m_6426_());
        tag.m_128365_("ForgeCaps", serializeCaps());
        return tag;
    }

    public void loadData(CompoundTag tag) {
        persistentData = tag.m_128469_("ForgeData").m_6426_();
        deserializeCaps(tag.m_128469_("ForgeCaps"));
    }
}
