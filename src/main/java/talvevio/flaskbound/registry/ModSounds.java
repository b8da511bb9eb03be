/*
 * Registers the mod's sound events; registerSoundEvent uses one name for both the registry path
 * and the sound's own id, so each event is flaskbound:<name> and needs a matching entry in the
 * mod's sounds.json.
 */
package talvevio.flaskbound.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registry for Flaskbound's custom sound events.
 */
public class ModSounds {
    /**
     * Must be declared above USE_FLASK: static fields initialise top to bottom, and
     * registerSoundEvent would otherwise find SOUND_EVENTS still null.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "flaskbound");

    // Flask drinking sound
    public static final RegistryObject<SoundEvent> USE_FLASK = registerSoundEvent("use_flask");

    /**
     * Only valid before SOUND_EVENTS fires its registry event, since a deferred register refuses
     * entries added later; static field initialisers run early enough.
     */
    private static RegistryObject<SoundEvent> registerSoundEvent(String name) {
        ResourceLocation id = new ResourceLocation("flaskbound", name);
        // The id is built outside the supplier and captured, so the registered name and the sound
        // event's id always come from the same string.
        return SOUND_EVENTS.register(name, () -> SoundEvent.m_262824_(id));
    }

    /**
     * Must be called with the mod event bus to register the sounds.
     */
    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }
}
