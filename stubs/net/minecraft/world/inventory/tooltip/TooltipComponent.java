// Stand-in for Minecraft's TooltipComponent (host stand-in, see README).
package net.minecraft.world.inventory.tooltip;

/** Data for a non-text tooltip line; the client turns it into a drawable component. */
public interface TooltipComponent {
}
