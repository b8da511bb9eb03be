// Stand-in for Forge's LivingEntityUseItemEvent (host stand-in, see README).
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

/** Events about an entity using an item (eating, drinking...). */
public class LivingEntityUseItemEvent extends LivingEvent {
    public LivingEntityUseItemEvent(LivingEntity entity) {
        super(entity);
    }

    /** Posted when the entity finishes using the item. */
    public static class Finish extends LivingEntityUseItemEvent {
        public Finish(LivingEntity entity) {
            super(entity);
        }
    }
}
