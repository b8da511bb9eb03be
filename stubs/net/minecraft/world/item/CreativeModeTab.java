// Stand-in for Minecraft's CreativeModeTab (host stand-in, see README).
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

/** A tab of the creative inventory and the items it shows (the host draws no tab, so keeps no title or icon). */
public class CreativeModeTab {
    private final DisplayItemsGenerator generator;

    private CreativeModeTab(DisplayItemsGenerator generator) {
        this.generator = generator;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Builds the tab's contents, in the order the generator adds them. */
    public List<ItemStack> getDisplayItems() {
        List<ItemStack> items = new ArrayList<>();
        generator.accept(new ItemDisplayParameters(), item -> items.add(new ItemStack(item)));
        return items;
    }

    /** The parameters a contents generator gets (enabled features and permissions in the game). */
    public static final class ItemDisplayParameters {
    }

    /** Where the contents generator adds items. */
    @FunctionalInterface
    public interface Output {
        /** accept */
        void m_246326_(ItemLike item);
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    public static class Builder {
        private DisplayItemsGenerator generator = (p, o) -> { };

        /** title */
        public Builder m_257941_(Component title) {
            return this;
        }

        /** icon */
        public Builder m_257737_(Supplier<ItemStack> icon) {
            return this;
        }

        /** displayItems */
        public Builder m_257501_(DisplayItemsGenerator generator) {
            this.generator = generator;
            return this;
        }

        /** build */
        public CreativeModeTab m_257652_() {
            return new CreativeModeTab(generator);
        }
    }
}
