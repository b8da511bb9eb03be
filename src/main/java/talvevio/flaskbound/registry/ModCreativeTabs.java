/*
 * Declares one creative tab whose icon is the KYANITE item and whose contents are a fixed list of
 * twelve ore items. The icon and contents are given as lambdas, so ModItems fields are resolved
 * only when the tab needs them, after items have been registered.
 */
package talvevio.flaskbound.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registry for Flaskbound creative mode tabs.
 */
public final class ModCreativeTabs {
    private ModCreativeTabs() {}

    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "flaskbound");

    public static final RegistryObject<CreativeModeTab> FLASKBOUND_TAB = CREATIVE_MODE_TABS.register("flaskbound_tab",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("creativetab.flaskbound.flaskbound_tab"))
                    .m_257737_(() -> new ItemStack(ModItems.KYANITE.get()))
                    .m_257501_((parameters, output) -> {
                        // Items appear in the order they are added: for each mineral the refined
                        // item, then raw, then the ore block. Icon and vial items are not added
                        // here, so they do not appear in this tab.
                        output.m_246326_(ModItems.KYANITE.get());
                        output.m_246326_(ModItems.KYANITE_RAW.get());
                        output.m_246326_(ModItems.KYANITE_ORE.get());
                        output.m_246326_(ModItems.DANBURITE.get());
                        output.m_246326_(ModItems.DANBURITE_RAW.get());
                        output.m_246326_(ModItems.DANBURITE_ORE.get());
                        output.m_246326_(ModItems.RHODONITE.get());
                        output.m_246326_(ModItems.RHODONITE_RAW.get());
                        output.m_246326_(ModItems.RHODONITE_ORE.get());
                        output.m_246326_(ModItems.DIOPTASE.get());
                        output.m_246326_(ModItems.DIOPTASE_RAW.get());
                        output.m_246326_(ModItems.DIOPTASE_ORE.get());
                    })
                    .m_257652_());

    /**
     * Must be called with the mod event bus so the tab is registered.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
