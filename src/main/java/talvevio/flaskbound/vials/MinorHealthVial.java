/*
 * Builds the minor health vial as a VialItem with no extra effects and gives it a tooltip method
 * that VialItem calls back with the item itself. The heal, capacity and cooldown lines come from
 * the vial's getters, so they follow the values passed to the constructor.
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

public class MinorHealthVial {
    /**
     * Only the rarity is chosen by the caller. The effect list is empty, so no effect lines follow
     * in the tooltip.
     */
    public static VialItem create(Rarity rarity) {
        return new VialItem(
                new Item.Properties().m_41487_(1),
                "minor_health",
                0.20f,
                120,
                8,
                List.of(),
                MinorHealthVial::getTooltipLines,
                rarity
        );
    }

    public static List<Component> getTooltipLines(ItemStack stack, Level level, TooltipFlag flag, VialItem vial) {
        List<Component> lines = new ArrayList<>();
        if (stack.m_204117_(ModTags.Items.VIALS)) {
            lines.add(Component.m_237115_("tooltip.flaskbound.slot.flask").m_130940_(ChatFormatting.DARK_GRAY));
        }

        // 0.20 shows as 20. Rounding instead of truncating keeps a float product such as 19.999
        // from showing as 19.
        lines.add(Component.m_237110_("tooltip.flaskbound.vial.heal", Math.round(vial.getHealPercent() * 100f)).m_130940_(ChatFormatting.RED));
        lines.add(Component.m_237110_("tooltip.flaskbound.vial.capacity", Component.m_237115_("attribute.name.flaskbound.flask_capacity"), vial.getFlaskCapacityBonus()).m_130940_(ChatFormatting.AQUA));
        // 120 ticks divide to 6 whole seconds.
        lines.add(Component.m_237110_("tooltip.flaskbound.vial.cooldown", vial.getCooldownTicks() / 20).m_130940_(ChatFormatting.GRAY));
        return lines;
    }
}
