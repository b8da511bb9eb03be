/*
 * Bootstraps the mod when the loader constructs it, handing the mod event bus to each registry
 * class and registering the common config. Network setup and the compat file step run later during
 * common setup. Key bindings are hooked only on the client.
 */
package talvevio.flaskbound;

import com.mojang.logging.LogUtils;

import talvevio.flaskbound.client.ModKeyBindings;
import talvevio.flaskbound.compat.LegendaryTitlesCompat;
import talvevio.flaskbound.config.FlaskConfig;
import talvevio.flaskbound.network.ModNetwork;
import talvevio.flaskbound.registry.AttributeInit;
import talvevio.flaskbound.registry.ModBlocks;
import talvevio.flaskbound.registry.ModCreativeTabs;
import talvevio.flaskbound.registry.ModEffects;
import talvevio.flaskbound.registry.ModItems;
import talvevio.flaskbound.registry.ModMenus;
import talvevio.flaskbound.registry.ModSounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.slf4j.Logger;

@Mod(Flaskbound.MODID)
public class Flaskbound {

    public static final String MODID = "flaskbound";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * The registry calls all happen here in the constructor, because the mod event bus is
     * available during construction, before loading fires its registration events.
     */
    public Flaskbound() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        IEventBus forgeEventBus = MinecraftForge.EVENT_BUS;

        ModBlocks.register(modEventBus);
        ModItems.register(modEventBus);
        ModCreativeTabs.register(modEventBus);
        ModMenus.register(modEventBus);
        AttributeInit.register(modEventBus);
        ModEffects.register(modEventBus);
        ModSounds.register(modEventBus);

        // A COMMON config is loaded on both client and server.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, FlaskConfig.SPEC);

        modEventBus.addListener(this::commonSetup);

        // Only the physical client adds the key-binding listener, so a dedicated server never
        // calls the client-only registration.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            modEventBus.addListener(ModKeyBindings::register);
        }
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // Forge's enqueueWork runs this work on the main thread after parallel setup, not on a
        // loader worker thread.
        event.enqueueWork(() -> {
            ModNetwork.register();

            LegendaryTitlesCompat.ensureFlaskboundFile();
        });
    }

    /**
     * Example: id("flask") yields the resource location "flaskbound:flask".
     */
    public static ResourceLocation id(String path) {
        return new ResourceLocation(MODID, path);
    }
}
