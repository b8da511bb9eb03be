// Stand-in for Minecraft's FoodData (host stand-in, see README).
package net.minecraft.world.food;

/** A player's hunger: food level 0 to 20. */
public class FoodData {
    private int foodLevel = 20;

    /** getFoodLevel */
    public int m_38702_() {
        return foodLevel;
    }

    public void setFoodLevel(int level) {
        this.foodLevel = Math.max(0, Math.min(20, level));
    }
}
