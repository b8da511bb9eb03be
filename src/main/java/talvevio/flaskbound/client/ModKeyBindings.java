package talvevio.flaskbound.client;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "flaskbound", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ModKeyBindings {
    /**
     * Stays null until register runs, so code that reads it earlier gets null.
     */
    public static KeyMapping OPEN_FLASK_MENU;
    public static KeyMapping USE_FLASK;

    private ModKeyBindings() {
    }

    @SubscribeEvent
    public static void register(RegisterKeyMappingsEvent event) {
        OPEN_FLASK_MENU = new KeyMapping(
                "key.flaskbound.open_flask_menu",
                GLFW.GLFW_KEY_I,
                "key.categories.inventory"
        );
        USE_FLASK = new KeyMapping(
                "key.flaskbound.use_flask",
                GLFW.GLFW_KEY_C,
                "key.categories.gameplay"
        );
        event.register(OPEN_FLASK_MENU);
        event.register(USE_FLASK);
    }
}
