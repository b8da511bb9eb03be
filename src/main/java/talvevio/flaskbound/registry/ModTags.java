/*
 * Holds item tag keys; VIALS names a tag whose id comes from Flaskbound.id, and which items belong
 * to it is decided by data-pack tag JSON.
 */
package talvevio.flaskbound.registry;

import talvevio.flaskbound.Flaskbound;

import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public final class ModTags {
    private ModTags() {}

    public static final class Items {
        public static final TagKey<Item> VIALS = ItemTags.create(Flaskbound.id("vials"));

        private Items() {}
    }
}
