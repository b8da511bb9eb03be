/*
 * A plain item that prepends one tooltip line, built from tooltipKey and tinted with the stored
 * color, before the parent tooltip. It mirrors OreBlockItem for items that are not blocks.
 */
package talvevio.flaskbound.items;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class OreMaterialItem extends Item {
    private final String tooltipKey;
    private final ChatFormatting color;

    public OreMaterialItem(Properties properties, String tooltipKey, ChatFormatting color) {
        super(properties);
        this.tooltipKey = tooltipKey;
        this.color = color;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        // The order matters, because calling super first would place the parent's lines above this
        // one.
        tooltipComponents.add(Component.m_237115_(tooltipKey).m_130940_(color));
        super.m_7373_(stack, level, tooltipComponents, tooltipFlag);
    }
}
