// Stand-in for Forge's ClientTooltipComponentManager (host stand-in, see README).
package net.minecraftforge.client.gui;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraftforge.client.event.RegisterClientTooltipComponentFactoriesEvent;
import net.minecraftforge.eventbus.api.IEventBus;

/** Holds the client component factory registered for each TooltipComponent class. */
public final class ClientTooltipComponentManager {
    private static final Map<Class<? extends TooltipComponent>, Function<TooltipComponent, ClientTooltipComponent>> FACTORIES = new HashMap<>();

    private ClientTooltipComponentManager() {
    }

    /** Posts RegisterClientTooltipComponentFactoriesEvent on the mod bus and keeps what it registers. */
    public static void init(IEventBus modBus) {
        modBus.post(new RegisterClientTooltipComponentFactoriesEvent(FACTORIES));
    }

    /** The client component for a tooltip component, from the factory registered for its class. */
    public static ClientTooltipComponent createClientTooltipComponent(TooltipComponent component) {
        Function<TooltipComponent, ClientTooltipComponent> factory = FACTORIES.get(component.getClass());
        if (factory == null) {
            throw new IllegalArgumentException("No tooltip component factory registered for " + component.getClass().getName());
        }
        return factory.apply(component);
    }
}
