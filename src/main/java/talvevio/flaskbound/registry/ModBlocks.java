/*
 * Declares four ore blocks that drop experience, in a deferred register that builds them only when
 * register attaches it to the mod event bus. All four use the same property chain and the same
 * experience range, differing only in registry name. ModItems wraps each one in a block item by
 * calling get() on these fields inside its own suppliers, so these blocks must be registered
 * first.
 */
package talvevio.flaskbound.registry;

import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DropExperienceBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Central place for registering mod blocks.
 */
public final class ModBlocks {
    private ModBlocks() {}

    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "flaskbound");

    /**
     * The registry name, here flaskbound:kyanite_ore, is also the id used by ModWorldGen's keys
     * and by item, model and loot data. The UniformInt built from 1 and 3 is the experience range
     * the block drops. No builder is shared, so tuning one ore means editing only its own chain.
     */
    public static final RegistryObject<Block> KYANITE_ORE = BLOCKS.register("kyanite_ore",
            () -> new DropExperienceBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283947_)
                    .m_60913_(3.5F, 3.0F)
                    .m_60918_(SoundType.f_56742_)
                    .m_60999_(),
                    UniformInt.m_146622_(1, 3)));

    /**
     * Identical to KYANITE_ORE apart from the registry name.
     */
    public static final RegistryObject<Block> DANBURITE_ORE = BLOCKS.register("danburite_ore",
            () -> new DropExperienceBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283947_)
                    .m_60913_(3.5F, 3.0F)
                    .m_60918_(SoundType.f_56742_)
                    .m_60999_(),
                    UniformInt.m_146622_(1, 3)));

    public static final RegistryObject<Block> RHODONITE_ORE = BLOCKS.register("rhodonite_ore",
            () -> new DropExperienceBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283947_)
                    .m_60913_(3.5F, 3.0F)
                    .m_60918_(SoundType.f_56742_)
                    .m_60999_(),
                    UniformInt.m_146622_(1, 3)));

    public static final RegistryObject<Block> DIOPTASE_ORE = BLOCKS.register("dioptase_ore",
            () -> new DropExperienceBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283947_)
                    .m_60913_(3.5F, 3.0F)
                    .m_60918_(SoundType.f_56742_)
                    .m_60999_(),
                    UniformInt.m_146622_(1, 3)));

    /**
     * Must be called with the mod event bus; the suppliers above run only when the block registry
     * event fires.
     */
    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
