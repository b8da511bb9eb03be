/*
 * Builds the regen vial from fixed numbers, one effect instance and a caller-chosen rarity. It
 * registers getTooltipLines, which VialItem calls back with itself. The tooltip shows the same
 * fixed lines as the other vials, then one line per extra effect from getExtraEffects.
 */
package talvevio.flaskbound.vials;

import talvevio.flaskbound.items.VialItem;
import talvevio.flaskbound.registry.ModTags;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class RegenVial {
    /**
     * The single effect instance is created anew on each call, with 120 and 1 as its numeric
     * arguments.
     */
    public static VialItem create(Rarity rarity) {
        return new VialItem(
                new Item.Properties().m_41487_(1),
                "regen_vial",
                0.18f,
                240,
                4,
                List.of(
                        new MobEffectInstance(MobEffects.f_19605_, 120, 1, false, true, true)
                ),
                RegenVial::getTooltipLines,
                rarity
        );
    }

    public static List<Component> getTooltipLines(ItemStack stack, Level level, TooltipFlag flag, VialItem vial) {
        List<Component> lines = new ArrayList<>();
        if (stack.m_204117_(ModTags.Items.VIALS)) {
            lines.add(Component.m_237115_("tooltip.flaskbound.slot.flask").m_130940_(ChatFormatting.DARK_GRAY));
        }

        // 0.18 scales to 18 before it is inserted.
        lines.add(Component.m_237110_("tooltip.flaskbound.vial.heal", Math.round(vial.getHealPercent() * 100f)).m_130940_(ChatFormatting.RED));
        lines.add(Component.m_237110_("tooltip.flaskbound.vial.capacity", Component.m_237115_("attribute.name.flaskbound.flask_capacity"), vial.getFlaskCapacityBonus()).m_130940_(ChatFormatting.AQUA));
        // 240 ticks give 12 seconds.
        lines.add(Component.m_237110_("tooltip.flaskbound.vial.cooldown", vial.getCooldownTicks() / 20).m_130940_(ChatFormatting.GRAY));
        // Effect lines come after the fixed lines, in the order the list holds them.
        for (MobEffectInstance effect : vial.getExtraEffects()) {
            MutableComponent line = effect.m_19544_().m_19482_().m_6881_();
            // If m_19564_ reads 1, the key becomes potion.potency.1 and is joined after a space.
            if (effect.m_19564_() > 0) {
                line.m_7220_(Component.m_237113_(" ")).m_7220_(Component.m_237115_("potion.potency." + effect.m_19564_()));
            }
            // 120 divided by 20 gives (6s), and any fraction is dropped.
            line.m_7220_(Component.m_237113_(" (" + effect.m_19557_() / 20 + "s)"));
            // The colour is set on the whole joined line once all its parts are appended.
            lines.add(line.m_130940_(ChatFormatting.LIGHT_PURPLE));
        }
        return lines;
    }
}
