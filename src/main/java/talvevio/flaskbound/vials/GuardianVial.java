/*
 * Builds the guardian vial item by passing fixed numbers, two new effect instances, its tooltip
 * method and a caller-chosen rarity to the VialItem constructor. getTooltipLines is handed over as
 * a method reference, so VialItem decides when it runs, and it reads every number back through the
 * vial's getters instead of repeating the constants here.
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

public class GuardianVial {
    /**
     * Each call returns a new VialItem with new effect instances; only the rarity changes between
     * calls.
     */
    public static VialItem create(Rarity rarity) {
        return new VialItem(
                new Item.Properties().m_41487_(1),
                "guardian_vial",
                0.30f,
                360,
                5,
                List.of(
                        new MobEffectInstance(MobEffects.f_19606_, 160, 0, false, true, true),
                        new MobEffectInstance(MobEffects.f_19617_, 200, 1, false, true, true)
                ),
                GuardianVial::getTooltipLines,
                rarity
        );
    }

    public static List<Component> getTooltipLines(ItemStack stack, Level level, TooltipFlag flag, VialItem vial) {
        List<Component> lines = new ArrayList<>();
        // The slot hint is the first line, and it is added only when m_204117_ holds for
        // ModTags.Items.VIALS.
        if (stack.m_204117_(ModTags.Items.VIALS)) {
            lines.add(Component.m_237115_("tooltip.flaskbound.slot.flask").m_130940_(ChatFormatting.DARK_GRAY));
        }

        // The stored fraction is scaled to a whole percent, so a value of 0.30 gives
        // Math.round(30.0) = 30.
        lines.add(Component.m_237110_("tooltip.flaskbound.vial.heal", Math.round(vial.getHealPercent() * 100f)).m_130940_(ChatFormatting.RED));
        lines.add(Component.m_237110_("tooltip.flaskbound.vial.capacity", Component.m_237115_("attribute.name.flaskbound.flask_capacity"), vial.getFlaskCapacityBonus()).m_130940_(ChatFormatting.AQUA));
        // Integer division drops partial seconds: 360 ticks give 18, and 370 would also give 18.
        lines.add(Component.m_237110_("tooltip.flaskbound.vial.cooldown", vial.getCooldownTicks() / 20).m_130940_(ChatFormatting.GRAY));
        for (MobEffectInstance effect : vial.getExtraEffects()) {
            MutableComponent line = effect.m_19544_().m_19482_().m_6881_();
            // A value of zero adds no potency text, so only values from 1 up pick a potion.potency
            // key, such as potion.potency.1.
            if (effect.m_19564_() > 0) {
                line.m_7220_(Component.m_237113_(" ")).m_7220_(Component.m_237115_("potion.potency." + effect.m_19564_()));
            }
            // The figure is m_19557_() divided by 20 and truncated, so 160 reads (8s) and 200
            // reads (10s).
            line.m_7220_(Component.m_237113_(" (" + effect.m_19557_() / 20 + "s)"));
            lines.add(line.m_130940_(ChatFormatting.LIGHT_PURPLE));
        }
        return lines;
    }
}
