package talvevio.flaskbound.vials;

import talvevio.flaskbound.registry.FlaskDatapackLoader;
import talvevio.flaskbound.registry.ModRarities;

import java.util.Collection;

import net.minecraft.world.item.Rarity;

/**
 * Central access point for all flask definitions.
 * Reads flasks loaded from datapacks. No hardcoded flask registration.
 */
public final class ModFlasks {

	private ModFlasks() {
	}

	// ========================================================
	// DATAPACK ACCESS
	// ========================================================
	/**
	 * Returns a flask definition by id from the loaded datapack flasks.
	 * @param id Flask id
	 * @return FlaskDefinition or null if not found
	 */
	public static FlaskDefinition get(final String id) {
		// Returns null for an unknown id. Use exists to check first.
		return FlaskDatapackLoader.getLoadedFlasks().get(id);
	}

	/**
	 * Returns true if a flask with the given id is loaded from datapacks.
	 * @param id Flask id
	 * @return true if exists
	 */
	public static boolean exists(final String id) {
		return FlaskDatapackLoader.getLoadedFlasks().containsKey(id);
	}

	/**
	 * Returns all loaded flask definitions from datapacks.
	 * @return Collection of FlaskDefinition
	 */
	public static Collection<FlaskDefinition> getAll() {
		// Returns the loaded map's values directly rather than a copy.
		return FlaskDatapackLoader.getLoadedFlasks().values();
	}

	/**
	 * Returns all loaded flasks of a given rarity.
	 * @param rarity Rarity to filter
	 * @return Collection of FlaskDefinition
	 */
	public static Collection<FlaskDefinition> getByRarity(final Rarity rarity) {
		// Rarity is compared by identity. The result is an unmodifiable list built at call time,
		// so later reloads do not change it.
		return FlaskDatapackLoader.getLoadedFlasks().values().stream()
			.filter(f -> f.rarity() == rarity)
			.toList();
	}

	public static Collection<FlaskDefinition> getCommons() {
		return getByRarity(Rarity.COMMON);
	}

	public static Collection<FlaskDefinition> getUncommons() {
		return getByRarity(Rarity.UNCOMMON);
	}

	public static Collection<FlaskDefinition> getRares() {
		return getByRarity(Rarity.RARE);
	}

	public static Collection<FlaskDefinition> getEpics() {
		return getByRarity(Rarity.EPIC);
	}

	public static Collection<FlaskDefinition> getLegendaries() {
		// These two use the mod's own rarities from ModRarities, not the built-in Rarity values.
		return getByRarity(ModRarities.LEGENDARY);
	}

	public static Collection<FlaskDefinition> getUniques() {
		return getByRarity(ModRarities.UNIQUE);
	}
}
