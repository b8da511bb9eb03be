// Stand-in for Forge's FMLClientSetupEvent (host stand-in, see README).
package net.minecraftforge.fml.event.lifecycle;

/** Client setup, after common setup. */
public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
