// Stand-in for Forge's RenderTooltipEvent (host stand-in, see README).
package net.minecraftforge.client.event;

import java.util.List;

import com.mojang.datafixers.util.Either;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

/** Events posted on the Forge bus while a tooltip is drawn; the stack is empty for plain text tooltips. */
public abstract class RenderTooltipEvent extends Event {
    private final ItemStack itemStack;

    protected RenderTooltipEvent(ItemStack itemStack) {
        this.itemStack = itemStack;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }

    /** Posted before the tooltip's elements become components; listeners may change the list. */
    public static class GatherComponents extends RenderTooltipEvent {
        private final List<Either<FormattedText, TooltipComponent>> tooltipElements;

        public GatherComponents(ItemStack itemStack, List<Either<FormattedText, TooltipComponent>> tooltipElements) {
            super(itemStack);
            this.tooltipElements = tooltipElements;
        }

        /** The live, modifiable list of elements the tooltip is drawn from. */
        public List<Either<FormattedText, TooltipComponent>> getTooltipElements() {
            return tooltipElements;
        }
    }

    /** Posted before the frame is drawn; listeners may change its colours. */
    public static class Color extends RenderTooltipEvent {
        private int backgroundStart;
        private int backgroundEnd;
        private int borderStart;
        private int borderEnd;

        public Color(ItemStack itemStack, int background, int borderStart, int borderEnd) {
            super(itemStack);
            this.backgroundStart = background;
            this.backgroundEnd = background;
            this.borderStart = borderStart;
            this.borderEnd = borderEnd;
        }

        public int getBackgroundStart() {
            return backgroundStart;
        }

        public int getBackgroundEnd() {
            return backgroundEnd;
        }

        public int getBorderStart() {
            return borderStart;
        }

        public int getBorderEnd() {
            return borderEnd;
        }

        public void setBackgroundStart(int color) {
            this.backgroundStart = color;
        }

        public void setBackgroundEnd(int color) {
            this.backgroundEnd = color;
        }

        public void setBorderStart(int color) {
            this.borderStart = color;
        }

        public void setBorderEnd(int color) {
            this.borderEnd = color;
        }
    }
}
