// Stand-in for Forge's LivingDeathEvent (host stand-in, see README).
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

/** Posted when a living entity dies. */
public class LivingDeathEvent extends LivingEvent {
    public LivingDeathEvent(LivingEntity entity) {
        super(entity);
    }
}
