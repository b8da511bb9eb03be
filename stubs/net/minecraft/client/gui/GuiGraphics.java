// Stand-in for Minecraft's GuiGraphics (host stand-in, see README).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.datafixers.util.Either;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTextTooltip;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.client.gui.ClientTooltipComponentManager;
import net.minecraftforge.common.MinecraftForge;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Draws no pixels: records what is drawn (text, fills, blits, items), in order, at screen
 * positions (mapped through the pose stack). A blit of a texture no resource holds is logged once
 * as missing; the game's own (minecraft:) textures are not shipped with the stand-in and are not
 * checked.
 */
public class GuiGraphics {
    private static final Logger LOGGER = LoggerFactory.getLogger(GuiGraphics.class);
    private static final Set<ResourceLocation> MISSING_TEXTURES = Collections.synchronizedSet(new LinkedHashSet<>());

    /** Something drawn. */
    public sealed interface Drawn permits Text, Fill, Gradient, Blit, Item {
    }

    /** Text drawn at (x, y) in the given colour (the text's own style colour when it has one). */
    public record Text(String text, int x, int y, int color, boolean shadow) implements Drawn {
    }

    /** A filled rectangle. */
    public record Fill(int x1, int y1, int x2, int y2, int color) implements Drawn {
    }

    /** A rectangle filled with a vertical gradient from colorFrom (top) to colorTo (bottom). */
    public record Gradient(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) implements Drawn {
    }

    /** A part of a texture drawn as a width x height rectangle at (x, y). */
    public record Blit(ResourceLocation texture, int x, int y, int width, int height) implements Drawn {
    }

    /** An item drawn at (x, y). */
    public record Item(ItemStack stack, int x, int y) implements Drawn {
    }

    private final int width;
    private final int height;
    private final PoseStack pose = new PoseStack();
    private final List<Drawn> drawn = new ArrayList<>();

    public GuiGraphics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** guiWidth */
    public int m_280182_() {
        return width;
    }

    /** guiHeight */
    public int m_280206_() {
        return height;
    }

    /** pose */
    public PoseStack m_280168_() {
        return pose;
    }

    /** fill */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        drawn.add(new Fill(px(Math.min(x1, x2)), py(Math.min(y1, y2)), px(Math.max(x1, x2)), py(Math.max(y1, y2)), color));
    }

    /** fillGradient */
    public void m_280024_(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
        drawn.add(new Gradient(px(x1), py(y1), px(x2), py(y2), colorFrom, colorTo));
    }

    /** drawString(Font, String, x, y, color, shadow); returns the x after the text. */
    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        if (text == null) {
            return x;
        }
        drawn.add(new Text(text, px(x), py(y), color, shadow));
        return x + font.m_92895_(text);
    }

    /** drawString(Font, Component, x, y, color, shadow) */
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        drawn.add(new Text(text.getString(), px(x), py(y), withStyleColor(color, text.m_7383_()), shadow));
        return x + font.m_92852_(text);
    }

    /** drawString(Font, FormattedCharSequence, x, y, color, shadow) */
    public int m_280649_(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        drawn.add(new Text(text.text(), px(x), py(y), withStyleColor(color, text.style()), shadow));
        return x + font.m_92724_(text);
    }

    /** drawCenteredString(Font, Component, centreX, y, color), with a shadow. */
    public void m_280653_(Font font, Component text, int centerX, int y, int color) {
        m_280614_(font, text, centerX - font.m_92852_(text) / 2, y, color, true);
    }

    /** blit(texture, x, y, u, v, width, height) from a 256x256 texture. */
    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        blit(texture, x, y, width, height);
    }

    /** blit(texture, x, y, u, v, width, height, textureWidth, textureHeight) */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        blit(texture, x, y, width, height);
    }

    /** renderItem */
    public void m_280480_(ItemStack stack, int x, int y) {
        if (!stack.m_41619_()) {
            drawn.add(new Item(stack, px(x), py(y)));
        }
    }

    /** renderTooltip(Font, ItemStack, x, y): the stack's tooltip lines, through the tooltip events. */
    public void m_280153_(Font font, ItemStack stack, int mouseX, int mouseY) {
        List<Either<FormattedText, TooltipComponent>> elements = new ArrayList<>();
        for (Component line : stack.m_41651_(Minecraft.m_91087_().f_91074_, TooltipFlag.f_256752_)) {
            elements.add(Either.left(line));
        }
        renderTooltip(font, stack, elements, mouseX, mouseY);
    }

    /** renderTooltip(Font, Component, x, y) */
    public void m_280557_(Font font, Component text, int mouseX, int mouseY) {
        List<Either<FormattedText, TooltipComponent>> elements = new ArrayList<>();
        elements.add(Either.left(text));
        renderTooltip(font, ItemStack.f_41583_, elements, mouseX, mouseY);
    }

    /** renderTooltip(Font, lines, image, x, y): the image, when given, goes after the first line. */
    public void m_280677_(Font font, List<Component> lines, Optional<TooltipComponent> image, int mouseX, int mouseY) {
        List<Either<FormattedText, TooltipComponent>> elements = new ArrayList<>();
        for (Component line : lines) {
            elements.add(Either.left(line));
        }
        image.ifPresent(component -> elements.add(Math.min(1, elements.size()), Either.right(component)));
        renderTooltip(font, ItemStack.f_41583_, elements, mouseX, mouseY);
    }

    /** Everything drawn so far, in order. */
    public List<Drawn> drawn() {
        return Collections.unmodifiableList(drawn);
    }

    /** The text drawn so far, in order. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (Drawn d : drawn) {
            if (d instanceof Text text) {
                texts.add(text.text());
            }
        }
        return texts;
    }

    /**
     * Posts GatherComponents, turns the elements into components (text lines, or through the
     * registered factories), posts Color, then draws the frame and the components.
     */
    private void renderTooltip(Font font, ItemStack stack, List<Either<FormattedText, TooltipComponent>> elements, int mouseX, int mouseY) {
        RenderTooltipEvent.GatherComponents gather = new RenderTooltipEvent.GatherComponents(stack, elements);
        MinecraftForge.EVENT_BUS.post(gather);
        List<ClientTooltipComponent> components = new ArrayList<>();
        for (Either<FormattedText, TooltipComponent> element : gather.getTooltipElements()) {
            components.add(element.map(
                    text -> new ClientTextTooltip(toSequence(text)),
                    ClientTooltipComponentManager::createClientTooltipComponent));
        }
        if (components.isEmpty()) {
            return;
        }

        int tooltipWidth = 0;
        int tooltipHeight = components.size() == 1 ? -2 : 0;
        for (ClientTooltipComponent component : components) {
            tooltipWidth = Math.max(tooltipWidth, component.m_142069_(font));
            tooltipHeight += component.m_142103_();
        }
        // Right of and above the cursor, moved to stay on screen.
        int x = mouseX + 12;
        int y = mouseY - 12;
        if (x + tooltipWidth > width) {
            x = Math.max(mouseX - 12 - tooltipWidth, 4);
        }
        if (y + tooltipHeight + 3 > height) {
            y = height - tooltipHeight - 3;
        }
        y = Math.max(y, 4);

        RenderTooltipEvent.Color colors = new RenderTooltipEvent.Color(stack, 0xF0100010, 0x505000FF, 0x5028007F);
        MinecraftForge.EVENT_BUS.post(colors);

        pose.m_85836_();
        pose.m_252880_(0.0F, 0.0F, 400.0F);
        m_280024_(x - 3, y - 3, x + tooltipWidth + 3, y + tooltipHeight + 3, colors.getBackgroundStart(), colors.getBackgroundEnd());
        m_280024_(x - 3, y - 3, x + tooltipWidth + 3, y - 2, colors.getBorderStart(), colors.getBorderStart());
        m_280024_(x - 3, y - 3, x - 2, y + tooltipHeight + 3, colors.getBorderStart(), colors.getBorderEnd());
        m_280024_(x + tooltipWidth + 2, y - 3, x + tooltipWidth + 3, y + tooltipHeight + 3, colors.getBorderStart(), colors.getBorderEnd());
        m_280024_(x - 3, y + tooltipHeight + 2, x + tooltipWidth + 3, y + tooltipHeight + 3, colors.getBorderEnd(), colors.getBorderEnd());
        int lineY = y;
        for (int i = 0; i < components.size(); i++) {
            ClientTooltipComponent component = components.get(i);
            component.m_183452_(font, x, lineY, this);
            lineY += component.m_142103_() + (i == 0 ? 2 : 0);
        }
        pose.m_85849_();
    }

    private static FormattedCharSequence toSequence(FormattedText text) {
        Component component = text instanceof Component c ? c : Component.m_237113_(text.getString());
        return component.m_7532_();
    }

    private void blit(ResourceLocation texture, int x, int y, int width, int height) {
        if (!"minecraft".equals(texture.getNamespace()) && !host.Resources.exists(texture) && MISSING_TEXTURES.add(texture)) {
            LOGGER.warn("Missing texture: {}", texture);
        }
        drawn.add(new Blit(texture, px(x), py(y), Math.round(width * pose.scaleX()), Math.round(height * pose.scaleY())));
    }

    private static int withStyleColor(int color, Style style) {
        TextColor styleColor = style == null ? null : style.m_131135_();
        return styleColor == null ? color : (color & 0xFF000000) | (styleColor.m_131265_() & 0xFFFFFF);
    }

    private int px(float x) {
        return Math.round(pose.transformX(x));
    }

    private int py(float y) {
        return Math.round(pose.transformY(y));
    }
}
