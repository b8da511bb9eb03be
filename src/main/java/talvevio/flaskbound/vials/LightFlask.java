/*
 * Builds the light flask, a VialItem with an empty effect list, and supplies the tooltip method
 * that VialItem calls back with itself as the last argument. The tooltip holds only the slot hint
 * plus the heal, capacity and cooldown lines, read through the vial's getters.
 */
package talvevio.flaskbound.vials;

import talvevio.flaskbound.items.VialItem;
import talvevio.flaskbound.registry.ModTags;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class LightFlask {
    /**
     * Every value is fixed except the rarity. The empty List.of() leaves nothing for an effect
     * loop, which is why this tooltip method has none.
     */
    public static VialItem create(Rarity rarity) {
        return new VialItem(
                new Item.Properties().m_41487_(1),
                "light_flask",
                0.12f,
                80,
                3,
                List.of(),
                LightFlask::getTooltipLines,
                rarity
        );
    }

    public static List<Component> getTooltipLines(ItemStack stack, Level level, TooltipFlag flag, VialItem vial) {
        List<Component> lines = new ArrayList<>();
        if (stack.m_204117_(ModTags.Items.VIALS)) {
            lines.add(Component.m_237115_("tooltip.flaskbound.slot.flask").m_130940_(ChatFormatting.DARK_GRAY));
        }

        // A fraction of 0.12 shows as 12 after scaling by 100 and rounding.
        lines.add(Component.m_237110_("tooltip.flaskbound.vial.heal", Math.round(vial.getHealPercent() * 100f)).m_130940_(ChatFormatting.RED));
        lines.add(Component.m_237110_("tooltip.flaskbound.vial.capacity", Component.m_237115_("attribute.name.flaskbound.flask_capacity"), vial.getFlaskCapacityBonus()).m_130940_(ChatFormatting.AQUA));
        // 80 ticks divide to 4 seconds; any remainder under 20 ticks is dropped.
        lines.add(Component.m_237110_("tooltip.flaskbound.vial.cooldown", vial.getCooldownTicks() / 20).m_130940_(ChatFormatting.GRAY));
        return lines;
    }
}
