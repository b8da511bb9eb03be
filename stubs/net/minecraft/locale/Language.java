// Stand-in for Minecraft's Language (host stand-in, see README).
package net.minecraft.locale;

import java.util.HashMap;
import java.util.Map;

/**
 * The loaded en_us translations. The host fills it from assets/<ns>/lang/en_us.json on every reload,
 * on top of the few entries of the game's own language file that the mod shows (effect names,
 * potency numerals and container labels).
 */
public class Language {
    private static final Map<String, String> GAME_ENTRIES = Map.ofEntries(
            Map.entry("effect.minecraft.speed", "Speed"),
            Map.entry("effect.minecraft.haste", "Haste"),
            Map.entry("effect.minecraft.strength", "Strength"),
            Map.entry("effect.minecraft.jump_boost", "Jump Boost"),
            Map.entry("effect.minecraft.regeneration", "Regeneration"),
            Map.entry("effect.minecraft.resistance", "Resistance"),
            Map.entry("effect.minecraft.fire_resistance", "Fire Resistance"),
            Map.entry("effect.minecraft.water_breathing", "Water Breathing"),
            Map.entry("effect.minecraft.night_vision", "Night Vision"),
            Map.entry("effect.minecraft.absorption", "Absorption"),
            Map.entry("container.inventory", "Inventory"),
            Map.entry("container.crafting", "Crafting"),
            Map.entry("potion.potency.0", ""),
            Map.entry("potion.potency.1", "II"),
            Map.entry("potion.potency.2", "III"),
            Map.entry("potion.potency.3", "IV"),
            Map.entry("potion.potency.4", "V"),
            Map.entry("potion.potency.5", "VI"));

    private static volatile Language instance = new Language(new HashMap<>(GAME_ENTRIES));

    private final Map<String, String> entries;

    private Language(Map<String, String> entries) {
        this.entries = entries;
    }

    /** getInstance */
    public static Language m_128107_() {
        return instance;
    }

    /** getOrDefault: the translation, or the key itself when there is none. */
    public String m_6834_(String key) {
        return entries.getOrDefault(key, key);
    }

    /** Replaces the loaded translations (the game's own entries stay underneath). */
    public static void load(Map<String, String> loaded) {
        Map<String, String> all = new HashMap<>(GAME_ENTRIES);
        all.putAll(loaded);
        instance = new Language(all);
    }
}
