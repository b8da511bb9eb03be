/*
 * Registers the flask HUD overlay with Forge on the client mod event bus, under the name flask_hud
 * and above all other GUI overlays.
 */
package talvevio.flaskbound.client.hud;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "flaskbound", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class FlaskHudOverlays {
    private FlaskHudOverlays() {
    }

    @SubscribeEvent
    public static void registerOverlays(RegisterGuiOverlaysEvent event) {
        event.registerAboveAll("flask_hud", FlaskHudOverlay.HUD);
    }
}
