// Stand-in for Forge's FMLCommonSetupEvent (host stand-in, see README).
package net.minecraftforge.fml.event.lifecycle;

/** Common setup, after registration. */
public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}
