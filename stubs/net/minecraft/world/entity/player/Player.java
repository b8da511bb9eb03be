// Stand-in for Minecraft's Player (host stand-in, see README).
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/** A player: name, inventory, food and the menu it has open. */
public abstract class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory(this);
    private final FoodData foodData = new FoodData();
    /** inventoryMenu */
    public final InventoryMenu f_36095_;
    /** containerMenu: the open menu, inventoryMenu when none is open. */
    public AbstractContainerMenu f_36096_;

    protected Player(Level level, UUID uuid, String name) {
        super(EntityType.f_20532_, level, uuid);
        this.name = name;
        this.f_36095_ = new InventoryMenu(inventory);
        this.f_36096_ = f_36095_;
    }

    public String getPlayerName() {
        return name;
    }

    /** getInventory */
    public Inventory m_150109_() {
        return inventory;
    }

    /** getFoodData */
    public FoodData m_36324_() {
        return foodData;
    }

    /** closeContainer: the open menu is told it was closed and the inventory menu is current again. */
    public void m_6915_() {
        // This stub calls removed for any player; in Minecraft the base Player only switches back
        // to the inventory menu, and ServerPlayer's override is what calls removed.
        AbstractContainerMenu open = f_36096_;
        if (open != null && open != f_36095_) {
            open.m_6877_(this);
        }
        f_36096_ = f_36095_;
    }

    /** Adds the food level and the inventory (slot, item id, count) to the saved data. */
    @Override
    public CompoundTag saveData() {
        CompoundTag tag = super.saveData();
        tag.m_128405_("foodLevel", foodData.m_38702_());
        ListTag items = new ListTag();
        for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
            ItemStack stack = inventory.getItem(slot);
            ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
            if (!stack.m_41619_() && id != null) {
                CompoundTag item = new CompoundTag();
                // This stub writes Slot and Count as ints, puts armor at 36-39 and offhand at 40,
                // and saves no item tags; Minecraft writes them as bytes, puts armor at 100-103
                // and offhand at 150, and keeps tags.
                item.m_128405_("Slot", slot);
                item.m_128359_("id", id.toString());
                item.m_128405_("Count", stack.m_41613_());
                items.add(item);
            }
        }
        tag.m_128365_("Inventory", items);
        return tag;
    }

    @Override
    public void loadData(CompoundTag tag) {
        super.loadData(tag);
        if (tag.m_128441_("foodLevel")) {
            foodData.setFoodLevel(tag.m_128451_("foodLevel"));
        }
        ListTag items = tag.m_128437_("Inventory", Tag.TAG_COMPOUND);
        for (int i = 0; i < items.size(); i++) {
            CompoundTag item = items.m_128728_(i);
            Item type = ForgeRegistries.ITEMS.getValue(ResourceLocation.m_135820_(item.m_128461_("id")));
            if (type != null) {
                inventory.setItem(item.m_128451_("Slot"), new ItemStack(type, item.m_128451_("Count")));
            }
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "['" + name + "'/" + m_19879_() + (m_9236_().f_46443_ ? ", client" : ", server") + "]";
    }
}
