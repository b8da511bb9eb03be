/*
 * Registers both tabs with TabsMenu so each screen has a tab leading to the other.
 */
package talvevio.flaskbound.compat.legendarytabs;

import sfiomn.legendarytabs.api.tabs_menu.TabsMenu;

public class LegendaryTabsCompat {
    public static void register() {
        TabsMenu.register(new FlaskLegendaryTab());
        TabsMenu.register(new FlaskInventoryReturnTab());
    }
}
