/*
 * Recolours the tooltip frame of non-empty stacks in the vials tag on the client: a fixed dark
 * background gradient and a border gradient picked from the stack's rarity, grey by default.
 */
package talvevio.flaskbound.client.tooltip;

import talvevio.flaskbound.registry.ModTags;

import java.util.Locale;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "flaskbound", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class FlaskTooltipColorHandler {
  private FlaskTooltipColorHandler() {
  }

  @SubscribeEvent
  public static void onTooltipColor(RenderTooltipEvent.Color event) {
    ItemStack stack = event.getItemStack();
    if (stack.m_41619_()) {
      return;
    }
    if (!stack.m_204117_(ModTags.Items.VIALS)) {
      return;
    }

    // Uses the stack's own rarity from m_41791_, not the vial rarity behind the header badge; any
    // lower-cased name other than uncommon, rare or epic keeps the grey border.
    String rarity = stack.m_41791_().toString().toLowerCase(Locale.ROOT);
    int backgroundStart = 0xF0101010;
    int backgroundEnd = 0xF0191919;
    int borderStart = 0xFF9A9A9A;
    int borderEnd = 0xFF666666;

    if (rarity.equals("uncommon")) {
      borderStart = 0xFF55FF55;
      borderEnd = 0xFF2FAF2F;
    } else if (rarity.equals("rare")) {
      borderStart = 0xFF4A90FF;
      borderEnd = 0xFF1F5FBF;
    } else if (rarity.equals("epic")) {
      borderStart = 0xFFB06CFF;
      borderEnd = 0xFF7A37C7;
    }

    event.setBackgroundStart(backgroundStart);
    event.setBackgroundEnd(backgroundEnd);
    event.setBorderStart(borderStart);
    event.setBorderEnd(borderEnd);
  }
}
