// Stand-in for Forge's MinecraftForge (host stand-in, see README).
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

/** Holds the game-wide (FORGE) event bus. */
public final class MinecraftForge {
    public static final IEventBus EVENT_BUS = new EventBus("forge");

    private MinecraftForge() {
    }
}
