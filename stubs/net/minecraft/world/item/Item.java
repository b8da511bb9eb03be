// Stand-in for Minecraft's Item (host stand-in, see README).
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/** An item type: its stack size and rarity, and its tooltip lines. */
public class Item implements ItemLike {
    /** The empty item that empty stacks hold. */
    public static final Item AIR = new Item(new Properties());

    private final int maxStackSize;
    private final Rarity rarity;
    private String descriptionId;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.rarity = properties.rarity;
    }

    @Override
    public Item asItem() {
        return this;
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }

    public Rarity getRarity() {
        return rarity;
    }

    /** appendHoverText: adds this item's own tooltip lines (none by default). */
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    /** getDefaultInstance: a stack of one. */
    public ItemStack m_7968_() {
        return new ItemStack(this);
    }

    /** item.<namespace>.<path> from the registry id. */
    public String getDescriptionId() {
        if (descriptionId == null) {
            descriptionId = descriptionId("item", ForgeRegistries.ITEMS.getKey(this));
        }
        return descriptionId;
    }

    protected static String descriptionId(String kind, ResourceLocation id) {
        if (id == null) {
            return kind + ".unregistered_sadface";
        }
        return kind + "." + id.getNamespace() + "." + id.getPath().replace('/', '.');
    }

    @Override
    public String toString() {
        if (this == AIR) {
            return "air";
        }
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return id == null ? super.toString() : id.getPath();
    }

    /** What an item is built with. */
    public static class Properties {
        int maxStackSize = 64;
        Rarity rarity = Rarity.COMMON;

        /** stacksTo */
        public Properties m_41487_(int max) {
            this.maxStackSize = max;
            return this;
        }

        /** rarity */
        public Properties m_41497_(Rarity rarity) {
            this.rarity = rarity;
            return this;
        }
    }
}
