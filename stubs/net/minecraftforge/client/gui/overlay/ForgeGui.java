// Stand-in for Forge's ForgeGui (host stand-in, see README).
package net.minecraftforge.client.gui.overlay;

/** The in-game HUD handed to each overlay; the mod's overlay reads nothing from it. */
public class ForgeGui {
}
