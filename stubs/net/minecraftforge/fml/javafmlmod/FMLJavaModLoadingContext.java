// Stand-in for Forge's FMLJavaModLoadingContext (host stand-in, see README).
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

/** Gives the mod being constructed its own event bus. */
public class FMLJavaModLoadingContext {
    private static final FMLJavaModLoadingContext INSTANCE = new FMLJavaModLoadingContext();

    private volatile IEventBus modEventBus;

    public static FMLJavaModLoadingContext get() {
        return INSTANCE;
    }

    public IEventBus getModEventBus() {
        if (modEventBus == null) {
            throw new IllegalStateException("No mod is loading");
        }
        return modEventBus;
    }

    /** Set by the loader before it constructs the mod. */
    public void setModEventBus(IEventBus bus) {
        this.modEventBus = bus;
    }
}
