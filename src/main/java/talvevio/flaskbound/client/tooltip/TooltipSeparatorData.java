/*
 * Carries a divider's colour, width and height for ClientTooltipSeparatorComponent.
 */
package talvevio.flaskbound.client.tooltip;

import net.minecraft.world.inventory.tooltip.TooltipComponent;

public record TooltipSeparatorData(int color, int width, int height) implements TooltipComponent {
}
