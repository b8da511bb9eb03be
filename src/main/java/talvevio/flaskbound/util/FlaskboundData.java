/*
 * Registers one FlaskDatapackLoader per item rarity as a Forge reload listener, so each loader
 * runs whenever server data packs are loaded or reloaded. Each loader receives its own rarity.
 */
package talvevio.flaskbound.util;

import talvevio.flaskbound.registry.FlaskDatapackLoader;
import talvevio.flaskbound.registry.ModRarities;

import net.minecraft.world.item.Rarity;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Subscribes on the Forge bus, not the mod bus, because AddReloadListenerEvent is posted there.
 */
@Mod.EventBusSubscriber(modid = "flaskbound", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class FlaskboundData {
    @SubscribeEvent
    public static void onAddReloadListeners(AddReloadListenerEvent event) {
        // Adds the four vanilla rarities, then the two custom ones; any rarity left out gets no
        // loader.
        event.addListener(new FlaskDatapackLoader(Rarity.COMMON));
        event.addListener(new FlaskDatapackLoader(Rarity.UNCOMMON));
        event.addListener(new FlaskDatapackLoader(Rarity.RARE));
        event.addListener(new FlaskDatapackLoader(Rarity.EPIC));
        event.addListener(new FlaskDatapackLoader(ModRarities.LEGENDARY));
        event.addListener(new FlaskDatapackLoader(ModRarities.UNIQUE));

    }
}
