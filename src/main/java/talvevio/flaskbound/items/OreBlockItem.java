/*
 * A block item that adds one tooltip line, built from tooltipKey and styled with a fixed
 * ChatFormatting color, ahead of whatever the parent adds.
 */
package talvevio.flaskbound.items;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.Nullable;

public class OreBlockItem extends BlockItem {
    /**
     * The key is passed to Component.m_237115_ unchanged, so it must match an entry the game can
     * resolve for display.
     */
    private final String tooltipKey;
    private final ChatFormatting color;

    public OreBlockItem(Block block, Properties properties, String tooltipKey, ChatFormatting color) {
        super(block, properties);
        this.tooltipKey = tooltipKey;
        this.color = color;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        // It is added before the parent call so that this line sits above any lines the parent
        // contributes.
        tooltipComponents.add(Component.m_237115_(tooltipKey).m_130940_(color));
        super.m_7373_(stack, level, tooltipComponents, tooltipFlag);
    }
}
