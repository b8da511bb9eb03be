package talvevio.flaskbound.system.slot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * An item cost for unlocking a flask, decoded from fields item (a registry item) and count.
 */
public record FlaskUnlockEntry(Item item, int count) {

    public static final Codec<FlaskUnlockEntry> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            ForgeRegistries.ITEMS.getCodec().fieldOf("item").forGetter(FlaskUnlockEntry::item),
            Codec.INT.fieldOf("count").forGetter(FlaskUnlockEntry::count)
    ).apply(inst, FlaskUnlockEntry::new));

    /**
     * A null item is rejected; a negative count becomes 0, e.g. -3 becomes 0, which
     * FlaskUnlockCosts then skips.
     */
    public FlaskUnlockEntry {
        if (item == null) throw new IllegalArgumentException("Unlock item cannot be null");
        if (count < 0) count = 0;
    }
}
