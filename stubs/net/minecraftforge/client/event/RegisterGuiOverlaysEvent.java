// Stand-in for Forge's RegisterGuiOverlaysEvent (host stand-in, see README).
package net.minecraftforge.client.event;

import java.util.Map;

import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

/** Mod bus event: registers HUD overlays, drawn each frame in the order kept here. */
public class RegisterGuiOverlaysEvent extends Event {
    private final Map<String, IGuiOverlay> overlays;

    /** overlays: a map kept in drawing order (e.g. a LinkedHashMap). */
    public RegisterGuiOverlaysEvent(Map<String, IGuiOverlay> overlays) {
        this.overlays = overlays;
    }

    /** Adds an overlay drawn after (above) all others registered so far. */
    public void registerAboveAll(String id, IGuiOverlay overlay) {
        if (overlays.containsKey(id)) {
            throw new IllegalStateException("Overlay already registered: " + id);
        }
        overlays.put(id, overlay);
    }
}
