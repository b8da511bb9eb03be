/*
 * Turns a FlaskDefinition and its effects into coloured components for item tooltips.
 * buildPassiveLines and buildActiveLines each return a fresh mutable list, which is empty for a
 * null flask, and indent every line with leading spaces. Active lines come in a fixed order: heal,
 * then each effect with an optional description, then cooldown. Effect descriptions are found by
 * probing several translation keys and keeping the first one that resolves.
 */
package talvevio.flaskbound.vials;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.Rarity;

/**
 * Builds tooltip lines for flask items.
 * Contains static helpers only.
 */
@SuppressWarnings("null")
public final class FlaskTooltips {

	private FlaskTooltips() {
	}

	/**
	 * The translated slot label is copied before styling, so the yellow colour is applied to the
	 * copy.
	 */
	public static Component buildSlotLine() {
		return Component
			.m_237115_("tooltip.flaskbound.slot.flask")
			.m_6881_()
			.m_130940_(ChatFormatting.YELLOW);
	}

	public static Component buildRarityLine(final Rarity rarity) {
		// Matching on the lowercased toString compares names without regard to case; a null or
		// unrecognised rarity falls back to gray Common, while RARE, for example, becomes "rare"
		// and shows in blue.
		String rarityName = rarity == null ? "common" : rarity.toString().toLowerCase(Locale.ROOT);
		return switch (rarityName) {
			case "common" -> Component.m_237113_("Common").m_130940_(ChatFormatting.GRAY);
			case "uncommon" -> Component.m_237113_("Uncommon").m_130940_(ChatFormatting.GREEN);
			case "rare" -> Component.m_237113_("Rare").m_130940_(ChatFormatting.BLUE);
			case "epic" -> Component.m_237113_("Epic").m_130940_(ChatFormatting.DARK_PURPLE);
			case "legendary" -> Component.m_237113_("Legendary").m_130940_(ChatFormatting.GOLD);
			case "unique" -> Component.m_237113_("Unique").m_130940_(ChatFormatting.RED);
			default -> Component.m_237113_("Common").m_130940_(ChatFormatting.GRAY);
		};
	}

	public static List<Component> buildPassiveLines(final FlaskDefinition flask) {
		List<Component> lines = new ArrayList<>();
		if (flask == null) {
			return lines;
		}

		// Only a nonzero capacity gets a line; the translated attribute name and the number fill
		// the key's two arguments.
		if (flask.flaskCapacity() != 0) {
			lines.add(Component.m_237113_("  ")
				.m_7220_(Component
					.m_237110_("tooltip.flaskbound.vial.capacity",
						Component.m_237115_("attribute.name.flaskbound.flask_capacity"),
						flask.flaskCapacity())
					.m_6881_()
					.m_130940_(ChatFormatting.WHITE)));
		}

		return lines;
	}

	public static List<Component> buildActiveLines(final FlaskDefinition flask) {
		List<Component> lines = new ArrayList<>();
		if (flask == null) {
			return lines;
		}

		// Rounds the fraction to a whole percent: 0.254 gives 25, while 0.004 rounds to 0 and
		// hides the heal line.
		int healPercent = Math.round(flask.healPercent() * 100);
		if (healPercent > 0) {
			lines.add(Component.m_237113_("  ")
				.m_7220_(Component
					.m_237110_("tooltip.flaskbound.vial.heal", healPercent)
					.m_6881_()
					.m_130940_(ChatFormatting.WHITE)));
		}

		for (MobEffectInstance effect : flask.extraEffects()) {
			lines.add(buildEffectLine(effect));
			// Add custom description if available
			Component effectDesc = findEffectDescription(effect);
			if (effectDesc != null) {
				lines.add(Component.m_237113_("    ").m_7220_(effectDesc));
			}
		}

		// Cooldown line LAST
		int cooldownSeconds = flask.cooldownSeconds();
		// A zero cooldown shows no line.
		if (cooldownSeconds > 0) {
			lines.add(Component.m_237113_("  ")
				.m_7220_(Component
					.m_237110_("tooltip.flaskbound.vial.cooldown", cooldownSeconds)
					.m_6881_()
					.m_130940_(ChatFormatting.RED)));
		}

		return lines;
	}

	/**
	 * Attempts to find a custom description for the given effect using common
	 * translation key patterns. Returns null if not found.
	 */
	private static Component findEffectDescription(final MobEffectInstance effect) {
		// Keys are built from the string the effect returns and probed in this order; the loop
		// stops at the first key that has a translation.
		String effectId = effect.m_19544_().m_19481_();
		// Try common patterns for description keys
		String[] possibleKeys = new String[] {
				effectId + ".desc",
				effectId + ".description",
				effectId + "_desc",
				effectId + ".tooltip"
		};
		for (String key : possibleKeys) {
			// Styling is applied before the check, but getString reads only the text, so colour
			// and italics do not affect the comparison.
			Component desc = Component.m_237115_(key).m_130940_(ChatFormatting.GRAY).m_130940_(ChatFormatting.ITALIC);
			// Only return if the translation is not missing (a missing translation
			// renders as the key itself)
			if (!desc.getString().equals(key)) {
				return desc;
			}
		}
		return null;
	}

	public static Component buildEffectLine(final MobEffectInstance effect) {
		MutableComponent line = Component.m_237113_("  ");
		MutableComponent effectName = effect.m_19544_().m_19482_().m_6881_().m_130940_(ChatFormatting.LIGHT_PURPLE);
		// Amplifier 0 adds no potency text; amplifier 1 appends the potion.potency.1 translation
		// after a space.
		int amplifier = effect.m_19564_();
		if (amplifier > 0) {
			effectName = effectName.m_6881_().m_7220_(Component.m_237113_(" ")).m_7220_(Component.m_237115_("potion.potency." + amplifier)
				.m_6881_().m_130940_(ChatFormatting.LIGHT_PURPLE));
		}
		// Integer division truncates ticks to whole seconds: 210 ticks shows as 10s.
		int seconds = effect.m_19557_() / 20;
		return line.m_6881_().m_7220_(effectName).m_7220_(Component.m_237113_(" (" + seconds + "s)").m_130940_(ChatFormatting.LIGHT_PURPLE));
	}
}
