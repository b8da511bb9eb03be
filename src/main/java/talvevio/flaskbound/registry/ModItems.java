/*
 * Declares the mod's items in one deferred register: six plain icon items, twelve ore items made
 * up of refined, raw and block-item forms for each of four minerals, and four vial items built by
 * factory methods. The block items call get() on ModBlocks fields inside their suppliers, which
 * works because Forge registers blocks before items and both registers are attached to the bus. A
 * Rarity is given explicitly only to the refined minerals and the vials.
 */
package talvevio.flaskbound.registry;

import talvevio.flaskbound.items.OreBlockItem;
import talvevio.flaskbound.items.OreMaterialItem;
import talvevio.flaskbound.vials.GuardianVial;
import talvevio.flaskbound.vials.LightFlask;
import talvevio.flaskbound.vials.MinorHealthVial;
import talvevio.flaskbound.vials.RegenVial;

import net.minecraft.ChatFormatting;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Central place for registering mod items.
 */
public final class ModItems {
    private ModItems() {}

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "flaskbound");

    /**
     * The six icon items have default properties and no behaviour of their own; nothing in this
     * code reads their fields, hence the suppression, and they exist only so their ids are
     * registered as items.
     */
    @SuppressWarnings("unused")
    public static final RegistryObject<Item> ROOT_ICON = ITEMS.register("root_icon",
            () -> new Item(new Item.Properties()));

    @SuppressWarnings("unused")
    public static final RegistryObject<Item> APPRENTICE_ICON = ITEMS.register("apprentice_icon",
            () -> new Item(new Item.Properties()));

    @SuppressWarnings("unused")
    public static final RegistryObject<Item> INITIATED_ICON = ITEMS.register("initiated_icon",
            () -> new Item(new Item.Properties()));

    @SuppressWarnings("unused")
    public static final RegistryObject<Item> EXPERT_ICON = ITEMS.register("expert_icon",
            () -> new Item(new Item.Properties()));

    @SuppressWarnings("unused")
    public static final RegistryObject<Item> MASTER_ICON = ITEMS.register("master_icon",
            () -> new Item(new Item.Properties()));

    @SuppressWarnings("unused")
    public static final RegistryObject<Item> SUPREME_ICON = ITEMS.register("supreme_icon",
            () -> new Item(new Item.Properties()));

    /**
     * Only the refined form of each mineral passes a Rarity into its properties, rising from
     * kyanite COMMON through danburite UNCOMMON and rhodonite RARE to dioptase EPIC; the raw and
     * ore forms pass none.
     */
    public static final RegistryObject<Item> KYANITE = ITEMS.register("kyanite",
            () -> new OreMaterialItem(new Item.Properties().m_41497_(Rarity.COMMON),
                    "tooltip.flaskbound.kyanite", ChatFormatting.GRAY));

    /**
     * Every ore item passes its own tooltip translation key and GRAY to its item class, so the
     * language file needs a matching "tooltip.flaskbound.<name>" entry for each.
     */
    public static final RegistryObject<Item> KYANITE_RAW = ITEMS.register("kyanite_raw",
            () -> new OreMaterialItem(new Item.Properties(),
                    "tooltip.flaskbound.kyanite_raw", ChatFormatting.GRAY));

    /**
     * ModBlocks.KYANITE_ORE.get() must stay inside the supplier; calling it when this class loads
     * would fail, because the block is not registered yet.
     */
    public static final RegistryObject<Item> KYANITE_ORE = ITEMS.register("kyanite_ore",
            () -> new OreBlockItem(ModBlocks.KYANITE_ORE.get(), new Item.Properties(),
                    "tooltip.flaskbound.kyanite_ore", ChatFormatting.GRAY));

    public static final RegistryObject<Item> DANBURITE = ITEMS.register("danburite",
            () -> new OreMaterialItem(new Item.Properties().m_41497_(Rarity.UNCOMMON),
                    "tooltip.flaskbound.danburite", ChatFormatting.GRAY));

    public static final RegistryObject<Item> DANBURITE_RAW = ITEMS.register("danburite_raw",
            () -> new OreMaterialItem(new Item.Properties(),
                    "tooltip.flaskbound.danburite_raw", ChatFormatting.GRAY));

    public static final RegistryObject<Item> DANBURITE_ORE = ITEMS.register("danburite_ore",
            () -> new OreBlockItem(ModBlocks.DANBURITE_ORE.get(), new Item.Properties(),
                    "tooltip.flaskbound.danburite_ore", ChatFormatting.GRAY));

    public static final RegistryObject<Item> RHODONITE = ITEMS.register("rhodonite",
            () -> new OreMaterialItem(new Item.Properties().m_41497_(Rarity.RARE),
                    "tooltip.flaskbound.rhodonite", ChatFormatting.GRAY));

    public static final RegistryObject<Item> RHODONITE_RAW = ITEMS.register("rhodonite_raw",
            () -> new OreMaterialItem(new Item.Properties(),
                    "tooltip.flaskbound.rhodonite_raw", ChatFormatting.GRAY));

    public static final RegistryObject<Item> RHODONITE_ORE = ITEMS.register("rhodonite_ore",
            () -> new OreBlockItem(ModBlocks.RHODONITE_ORE.get(), new Item.Properties(),
                    "tooltip.flaskbound.rhodonite_ore", ChatFormatting.GRAY));

    public static final RegistryObject<Item> DIOPTASE = ITEMS.register("dioptase",
            () -> new OreMaterialItem(new Item.Properties().m_41497_(Rarity.EPIC),
                    "tooltip.flaskbound.dioptase", ChatFormatting.GRAY));

    public static final RegistryObject<Item> DIOPTASE_RAW = ITEMS.register("dioptase_raw",
            () -> new OreMaterialItem(new Item.Properties(),
                    "tooltip.flaskbound.dioptase_raw", ChatFormatting.GRAY));

    public static final RegistryObject<Item> DIOPTASE_ORE = ITEMS.register("dioptase_ore",
            () -> new OreBlockItem(ModBlocks.DIOPTASE_ORE.get(), new Item.Properties(),
                    "tooltip.flaskbound.dioptase_ore", ChatFormatting.GRAY));

    /**
     * Vial items, registered under their vial ids. Rarity follows the flask tiers: no extra effect
     * is COMMON, one is RARE, two are EPIC. They are not listed in the creative tab.
     */
    public static final RegistryObject<Item> GUARDIAN_VIAL = ITEMS.register("guardian_vial",
            () -> GuardianVial.create(Rarity.EPIC));

    /**
     * The registry strings, not the field names, are the ids: light_flask and minor_health do not
     * end in "_vial" the way guardian_vial and regen_vial do, and data or models must use the
     * strings as written.
     */
    public static final RegistryObject<Item> LIGHT_FLASK = ITEMS.register("light_flask",
            () -> LightFlask.create(Rarity.COMMON));

    public static final RegistryObject<Item> MINOR_HEALTH = ITEMS.register("minor_health",
            () -> MinorHealthVial.create(Rarity.COMMON));

    public static final RegistryObject<Item> REGEN_VIAL = ITEMS.register("regen_vial",
            () -> RegenVial.create(Rarity.RARE));

    /**
     * Must be called with the mod event bus after ModBlocks.register, so the block items can
     * resolve their blocks.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
