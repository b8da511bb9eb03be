// Stand-in for Forge's RegisterCapabilitiesEvent (host stand-in, see README).
package net.minecraftforge.common.capabilities;

import net.minecraftforge.eventbus.api.Event;

/** Posted on the mod bus for mods to register their capability types. */
public class RegisterCapabilitiesEvent extends Event {
    /** Nothing to record: CapabilityManager makes each capability when a token first asks for it. */
    public <T> void register(Class<T> type) {
    }
}
