// Stand-in for Forge's RegisterClientTooltipComponentFactoriesEvent (host stand-in, see README).
package net.minecraftforge.client.event;

import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraftforge.eventbus.api.Event;

/** Mod bus event: registers the client component that draws each kind of TooltipComponent. */
public class RegisterClientTooltipComponentFactoriesEvent extends Event {
    private final Map<Class<? extends TooltipComponent>, Function<TooltipComponent, ClientTooltipComponent>> factories;

    public RegisterClientTooltipComponentFactoriesEvent(
            Map<Class<? extends TooltipComponent>, Function<TooltipComponent, ClientTooltipComponent>> factories) {
        this.factories = factories;
    }

    public <T extends TooltipComponent> void register(Class<T> type, Function<? super T, ? extends ClientTooltipComponent> factory) {
        if (factories.containsKey(type)) {
            throw new IllegalStateException("Factory already registered for tooltip component " + type.getName());
        }
        factories.put(type, component -> factory.apply(type.cast(component)));
    }
}
