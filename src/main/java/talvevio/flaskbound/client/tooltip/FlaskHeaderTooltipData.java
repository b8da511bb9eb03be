/*
 * Carries the stack, title, rarity line, slot line and three colours that
 * ClientFlaskHeaderComponent is built from.
 */
package talvevio.flaskbound.client.tooltip;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;

public record FlaskHeaderTooltipData(
    ItemStack stack,
    Component title,
    Component rarityLine,
    Component slotLine,
    int titleColor,
    int rarityColor,
    int slotColor
) implements TooltipComponent {
}
