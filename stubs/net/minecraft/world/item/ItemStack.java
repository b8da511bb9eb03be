// Stand-in for Minecraft's ItemStack (host stand-in, see README).
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;

/** A count of one item. */
public final class ItemStack {
    /** EMPTY */
    public static final ItemStack f_41583_ = new ItemStack(Item.AIR, 0);

    private final Item item;
    private int count;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? Item.AIR : item.asItem();
        this.count = count;
    }

    /** isEmpty */
    public boolean m_41619_() {
        return this == f_41583_ || item == Item.AIR || count <= 0;
    }

    /** getItem: air for an empty stack. */
    public Item m_41720_() {
        return m_41619_() ? Item.AIR : item;
    }

    /** getCount */
    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    public void setCount(int count) {
        if (this != f_41583_) {
            this.count = count;
        }
    }

    public void grow(int amount) {
        setCount(count + amount);
    }

    /** shrink */
    public void m_41774_(int amount) {
        setCount(count - amount);
    }

    public int getMaxStackSize() {
        return item.getMaxStackSize();
    }

    /** copy */
    public ItemStack m_41777_() {
        return m_41619_() ? f_41583_ : new ItemStack(item, count);
    }

    /** getDescriptionId */
    public String m_41778_() {
        return m_41720_().getDescriptionId();
    }

    /** getHoverName */
    public Component m_41786_() {
        return Component.m_237115_(m_41778_());
    }

    /** getRarity */
    public Rarity m_41791_() {
        return m_41720_().getRarity();
    }

    /** is(TagKey): whether the item is in the item tag (as loaded from data). */
    public boolean m_204117_(TagKey<Item> tag) {
        return host.Tags.contains(tag, m_41720_());
    }

    /** getTooltipLines: the name in its rarity's style, then the item's own lines. */
    public List<Component> m_41651_(Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        MutableComponent name = Component.m_237119_().m_7220_(m_41786_()).m_130938_(m_41791_().getStyleModifier());
        lines.add(name);
        m_41720_().m_7373_(this, player == null ? null : player.m_9236_(), lines, flag);
        return lines;
    }

    @Override
    public String toString() {
        return m_41613_() + " " + m_41720_();
    }
}
