/*
 * Single-slot SimpleContainer backing FlaskItemHandler; its m_6893_ override returns 1, matching
 * that handler's getSlotLimit.
 */
package talvevio.flaskbound.system.slot;

import net.minecraft.world.SimpleContainer;

public class FlaskInventory extends SimpleContainer {
    public static final int FLASK_SLOT = 0;
    public static final int TOTAL_SLOTS = 1;

    public FlaskInventory() {
        super(TOTAL_SLOTS);
    }

    @Override
    public int m_6893_() {
        return 1;
    }
}
