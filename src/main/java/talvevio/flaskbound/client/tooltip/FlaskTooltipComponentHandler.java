/*
 * Turns a vial's tooltip into a header, a divider and two sections on the client. The outer class,
 * on the mod bus, maps the two data records to their client components; ForgeHandler, on the Forge
 * bus, rewrites each gathered vial tooltip into those records plus text lines. Lines it rebuilds
 * and the name, rarity, slot and description lines are dropped from the incoming list, and all
 * other entries are kept at the end.
 */
package talvevio.flaskbound.client.tooltip;

import com.mojang.datafixers.util.Either;

import talvevio.flaskbound.items.VialItem;
import talvevio.flaskbound.registry.ModTags;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterClientTooltipComponentFactoriesEvent;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "flaskbound", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class FlaskTooltipComponentHandler {
  private FlaskTooltipComponentHandler() {
  }

  @SubscribeEvent
  public static void registerFactories(RegisterClientTooltipComponentFactoriesEvent event) {
    // Without these, the records ForgeHandler adds would have no client component to draw them.
    event.register(FlaskHeaderTooltipData.class, ClientFlaskHeaderComponent::new);
    event.register(TooltipSeparatorData.class, ClientTooltipSeparatorComponent::new);
  }

  @Mod.EventBusSubscriber(modid = "flaskbound", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
  public static final class ForgeHandler {
    private static final int SEPARATOR_COLOR = 0x90FFFFFF;
    private static final int SEPARATOR_WIDTH = 176;
    private static final int SEPARATOR_HEIGHT = 6;

    private ForgeHandler() {
    }

    @SubscribeEvent
    public static void onGatherTooltipComponents(RenderTooltipEvent.GatherComponents event) {
      ItemStack stack = event.getItemStack();
      if (stack.m_41619_()) {
        return;
      }
      if (!stack.m_204117_(ModTags.Items.VIALS)) {
        return;
      }

      if (!(stack.m_41720_() instanceof VialItem vial)) {
        return;
      }

      // Keep custom formatting, but remove the description line and lines this handler rebuilds itself.

      List<Either<FormattedText, TooltipComponent>> original = new ArrayList<>(event.getTooltipElements());
      // Copied because the event's own list is cleared and refilled at the end; an empty tooltip
      // is left untouched.
      if (original.isEmpty()) {
        return;
      }

      List<Either<FormattedText, TooltipComponent>> rebuilt = new ArrayList<>();
      List<Either<FormattedText, TooltipComponent>> remaining = new ArrayList<>();

      Component rarityLine = buildRarityLine(vial);
      Component slotLine = Component.m_237115_("tooltip.flaskbound.slot.flask").m_6881_()
          .m_130940_(ChatFormatting.YELLOW);

      MutableComponent title = stack.m_41786_().m_6881_().m_130938_(style -> style.m_178520_(0xFFFFFFFF).m_131155_(false));
      // The stack goes through m_41777_ and all three colours are white; the client component's
      // constructor reads only the stack and the three components.
      rebuilt.add(Either.right(new FlaskHeaderTooltipData(
          stack.m_41777_(),
          title,
          rarityLine,
          slotLine,
          0xFFFFFFFF,
          0xFFFFFFFF,
          0xFFFFFFFF
      )));
      rebuilt.add(Either.right(new TooltipSeparatorData(SEPARATOR_COLOR, SEPARATOR_WIDTH, SEPARATOR_HEIGHT)));

      // Trimmed plain strings compared case-insensitively against each trimmed incoming line.
      String hoverName = stack.m_41786_().getString().trim();
      String rarityText = rarityLine.getString().trim();
      String slotText = Component.m_237115_("tooltip.flaskbound.slot.flask").getString().trim();
      for (Either<FormattedText, TooltipComponent> entry : original) {
        if (entry.right().isPresent()) {
          // Keep non-text tooltip components.
          remaining.add(entry);
          continue;
        }

        // Entries that yield no string are kept as they are.
        String raw = entry.left().map(FormattedText::getString).orElse(null);
        if (raw == null) {
          remaining.add(entry);
          continue;
        }

        String trimmed = raw.trim();
        // Drops blank lines and lines equal, ignoring case, to the name, rarity, slot, description
        // or a line built below; e.g. an existing heal line goes because the active section adds
        // it again.
        if (trimmed.isEmpty()
            || trimmed.equalsIgnoreCase(hoverName)
            || trimmed.equalsIgnoreCase(rarityText)
            || trimmed.equalsIgnoreCase(slotText)
            || isDescriptionLine(stack, trimmed)
            || isOurGeneratedLine(trimmed, vial)) {
          continue;
        }
        // Preserve any unknown lines instead of dropping potentially important tooltip info.
        remaining.add(entry);
      }

      List<Component> passiveLines = buildPassiveLines(vial);
      List<Component> activeLines = buildActiveLines(vial);

      // Added even when both sections turn out empty.
      rebuilt.add(Either.left(Component.m_237119_()));
      if (!passiveLines.isEmpty()) {
        rebuilt.add(Either.left(Component.m_237115_("tooltip.flaskbound.section.passive_attributes")
            .m_130940_(ChatFormatting.GRAY)));
        for (Component line : passiveLines) {
          rebuilt.add(Either.left(line));
        }
        rebuilt.add(Either.left(Component.m_237119_()));
      }

      if (!activeLines.isEmpty()) {
        rebuilt.add(Either.left(Component.m_237115_("tooltip.flaskbound.section.active_effects")
            .m_130940_(ChatFormatting.GRAY)));
        for (Component line : activeLines) {
          rebuilt.add(Either.left(line));
        }
      }

      if (!remaining.isEmpty()) {
        rebuilt.add(Either.left(Component.m_237119_()));
        rebuilt.addAll(remaining);
      }

      event.getTooltipElements().clear();
      event.getTooltipElements().addAll(rebuilt);
    }

    /**
     * Maps the vial's rarity by lower-cased name to a fixed English label and colour; anything but
     * uncommon, rare or epic becomes Common. The header picks its tint from this label.
     */
    private static Component buildRarityLine(VialItem vial) {
      Rarity rarity = vial.getVialRarity();
      String rarityName = rarity.toString().toLowerCase(Locale.ROOT);

      return switch (rarityName) {
        case "uncommon" -> Component.m_237113_("Uncommon").m_130940_(ChatFormatting.GREEN);
        case "rare" -> Component.m_237113_("Rare").m_130940_(ChatFormatting.BLUE);
        case "epic" -> Component.m_237113_("Epic").m_130940_(ChatFormatting.DARK_PURPLE);
        default -> Component.m_237113_("Common").m_130940_(ChatFormatting.GRAY);
      };
    }

    /**
     * Only the capacity line, indented two spaces and only for a non-zero bonus, so a zero bonus
     * leaves no passive section.
     */
    private static List<Component> buildPassiveLines(VialItem vial) {
      List<Component> lines = new ArrayList<>();

      if (vial.getFlaskCapacityBonus() != 0) {
        lines.add(Component.m_237113_("  ")
          .m_7220_(Component.m_237110_(
            "tooltip.flaskbound.vial.capacity",
            Component.m_237115_("attribute.name.flaskbound.flask_capacity"),
            vial.getFlaskCapacityBonus())
          .m_6881_()
          .m_130940_(ChatFormatting.WHITE)));
      }

      return lines;
    }

    /**
     * Heal line, one line per extra effect, then cooldown. Heal is the fraction times 100,
     * rounded: 0.25 gives 25, while 0.004 gives 0 and is skipped. Cooldown ticks are divided by 20
     * and truncated: 30 ticks show 1 second, 19 show none.
     */
    private static List<Component> buildActiveLines(VialItem vial) {
      List<Component> lines = new ArrayList<>();

      int healPercent = Math.round(vial.getHealPercent() * 100.0F);
      if (healPercent > 0) {
        lines.add(Component.m_237113_("  ")
          .m_7220_(Component.m_237110_("tooltip.flaskbound.vial.heal", healPercent)
            .m_6881_()
            .m_130940_(ChatFormatting.WHITE)));
      }

      for (MobEffectInstance effect : vial.getExtraEffects()) {
        lines.add(buildEffectLine(effect));
      }

      int cooldownSeconds = vial.getCooldownTicks() / 20;
      if (cooldownSeconds > 0) {
        lines.add(Component.m_237113_("  ")
          .m_7220_(Component.m_237110_("tooltip.flaskbound.vial.cooldown", cooldownSeconds)
            .m_6881_()
            .m_130940_(ChatFormatting.RED)));
      }

      return lines;
    }

    /**
     * Two spaces, the effect name, a potion.potency.<amplifier> suffix only when the amplifier is
     * above 0, and the duration divided by 20; e.g. amplifier 1 and 250 give the potion.potency.1
     * text and (12s).
     */
    private static Component buildEffectLine(MobEffectInstance effect) {
      MutableComponent line = Component.m_237113_("  ");
      MutableComponent effectName = effect.m_19544_().m_19482_().m_6881_()
          .m_130940_(ChatFormatting.LIGHT_PURPLE);

      int amplifier = effect.m_19564_();
      if (amplifier > 0) {
        effectName.m_7220_(Component.m_237113_(" "))
            .m_7220_(Component.m_237115_("potion.potency." + amplifier).m_6881_().m_130940_(ChatFormatting.LIGHT_PURPLE));
      }

      int seconds = effect.m_19557_() / 20;
      line.m_7220_(effectName);
      line.m_7220_(Component.m_237113_(" (" + seconds + "s)").m_130940_(ChatFormatting.LIGHT_PURPLE));
      return line;
    }

    /**
     * When the item key plus .desc resolves to the key itself the text counts as missing and
     * nothing matches; otherwise the line must equal it ignoring case.
     */
    private static boolean isDescriptionLine(ItemStack stack, String text) {
      String itemKey = stack.m_41778_() + ".desc";
      Component desc = Component.m_237115_(itemKey);
      String descText = desc.getString().trim();
      return !descText.equals(itemKey) && text.equalsIgnoreCase(descText);
    }

    /**
     * Rebuilds the plain text of the slot, heal, capacity, cooldown and effect lines from the same
     * keys and numbers as the builders, trimmed and lower-cased, so an existing copy is not shown
     * twice; the heal text is compared even at 0 percent.
     */
    private static boolean isOurGeneratedLine(String text, VialItem vial) {
      String lower = text.toLowerCase(Locale.ROOT);

      String slot = Component.m_237115_("tooltip.flaskbound.slot.flask").getString().trim().toLowerCase(Locale.ROOT);
      if (lower.equals(slot)) {
        return true;
      }

      int healPercent = Math.round(vial.getHealPercent() * 100.0F);
      String heal = Component.m_237110_("tooltip.flaskbound.vial.heal", healPercent).getString().trim().toLowerCase(Locale.ROOT);
      if (lower.equals(heal)) {
        return true;
      }

      if (vial.getFlaskCapacityBonus() != 0) {
        String capacity = Component.m_237110_(
          "tooltip.flaskbound.vial.capacity",
          Component.m_237115_("attribute.name.flaskbound.flask_capacity"),
          vial.getFlaskCapacityBonus()
        ).getString().trim().toLowerCase(Locale.ROOT);
        if (lower.equals(capacity)) {
          return true;
        }
      }

      int cooldownSeconds = vial.getCooldownTicks() / 20;
      if (cooldownSeconds > 0) {
        String cooldown = Component.m_237110_("tooltip.flaskbound.vial.cooldown", cooldownSeconds)
          .getString().trim().toLowerCase(Locale.ROOT);
        if (lower.equals(cooldown)) {
          return true;
        }
      }

      for (MobEffectInstance effect : vial.getExtraEffects()) {
        String effectText = buildEffectLine(effect).getString().trim().toLowerCase(Locale.ROOT);
        if (lower.equals(effectText)) {
          return true;
        }
      }

      return false;
    }

  }
}
