/*
 * Holds fixed vial stats for other code to read through getters, and leaves its tooltip to an
 * injected TooltipProvider. The constructor also applies the rarity to the item's properties, so
 * the display rarity and getVialRarity stay the same.
 */
package talvevio.flaskbound.items;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class VialItem extends Item {
    private final String vialId;
    private final float healPercent;
    private final int cooldownTicks;
    private final int flaskCapacityBonus;
    /**
     * Whatever list the caller passes is kept as is, with no defensive copy made here.
     */
    private final List<MobEffectInstance> extraEffects;
    private final TooltipProvider tooltipProvider;
    private final Rarity rarity;

    public VialItem(
            Properties properties,
            String vialId,
            float healPercent,
            int cooldownTicks,
            int flaskCapacityBonus,
            List<MobEffectInstance> extraEffects,
            TooltipProvider tooltipProvider,
            Rarity rarity
    ) {
        // The rarity goes into properties through m_41497_ before the parent constructor runs, and
        // it is also stored for getVialRarity.
        super(properties.m_41497_(rarity));
        this.vialId = vialId;
        this.healPercent = healPercent;
        this.cooldownTicks = cooldownTicks;
        this.flaskCapacityBonus = flaskCapacityBonus;
        // The same list reference is stored and later returned by getExtraEffects, so any change
        // made by a holder of it is seen by all.
        this.extraEffects = extraEffects;
        this.tooltipProvider = tooltipProvider;
        this.rarity = rarity;
    }

    public String getVialId() {
        return vialId;
    }

    public float getHealPercent() {
        return healPercent;
    }

    public int getCooldownTicks() {
        return cooldownTicks;
    }

    public int getFlaskCapacityBonus() {
        return flaskCapacityBonus;
    }

    public List<MobEffectInstance> getExtraEffects() {
        return extraEffects;
    }

    public Rarity getVialRarity() {
        return rarity;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // A null provider leaves no vial lines. Unlike the ore items, the parent implementation is
        // never called here.
        if (tooltipProvider != null) {
            tooltip.addAll(tooltipProvider.getTooltipLines(stack, level, flag, this));
        }
    }

    @FunctionalInterface
    public interface TooltipProvider {
        /**
         * The vial itself is passed in so that one provider can build lines from its getters. The
         * returned list is appended to the tooltip in order.
         */
        List<Component> getTooltipLines(ItemStack stack, @Nullable Level level, TooltipFlag flag, VialItem vial);
    }
}
