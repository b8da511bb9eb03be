/*
 * Wires the client side during client setup. It binds the flask menu type to FlaskScreen and, only
 * when legendarytabs is loaded, registers the LegendaryTabs tabs. It also adds a client tick
 * listener that turns the two flask key bindings into requests to the server. The server decides
 * what each request does.
 */
package talvevio.flaskbound.client;

import talvevio.flaskbound.client.gui.FlaskScreen;
import talvevio.flaskbound.compat.legendarytabs.LegendaryTabsCompat;
import talvevio.flaskbound.network.ModNetwork;
import talvevio.flaskbound.network.packet.OpenFlaskMenuPacket;
import talvevio.flaskbound.network.packet.UseFlaskPacket;
import talvevio.flaskbound.registry.ModMenus;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Client-only wiring on the mod bus: the flask screen, the key handler and the LegendaryTabs tabs.
 */
@Mod.EventBusSubscriber(modid = "flaskbound", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ClientSetup {
    private ClientSetup() {
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Screen and tab registration run through enqueueWork, so they run as queued work rather
        // than inside the event call. The tick listener below is added at once.
        event.enqueueWork(() -> {
            MenuScreens.m_96206_(ModMenus.FLASK_MENU.get(), FlaskScreen::new);

            // The tabs are registered only when the legendarytabs mod is present.
            if (ModList.get().isLoaded("legendarytabs")) {
                LegendaryTabsCompat.register();
            }
        });

        // Added to the Forge event bus rather than the mod bus this class subscribes to, because
        // client tick events are posted there.
        MinecraftForge.EVENT_BUS.addListener(ClientSetup::onClientTick);
    }

    /**
     * Each click of a key sends one request; the server decides what happens.
     */
    private static void onClientTick(TickEvent.ClientTickEvent event) {
        // Each loop keeps sending while m_90859_ returns true, so one tick can send more than one
        // packet of a kind. Open requests are sent before use requests.
        while (ModKeyBindings.OPEN_FLASK_MENU.m_90859_()) {
            ModNetwork.CHANNEL.sendToServer(new OpenFlaskMenuPacket());
        }

        while (ModKeyBindings.USE_FLASK.m_90859_()) {
            ModNetwork.CHANNEL.sendToServer(new UseFlaskPacket());
        }
    }
}
