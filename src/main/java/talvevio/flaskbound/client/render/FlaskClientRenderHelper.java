/*
 * Turns a flask's texture setting into a resource location and draws it as an icon. The HUD uses
 * the six-argument form with its own icon size.
 */
package talvevio.flaskbound.client.render;

import com.mojang.blaze3d.systems.RenderSystem;

import talvevio.flaskbound.Flaskbound;
import talvevio.flaskbound.vials.FlaskDefinition;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

public final class FlaskClientRenderHelper {
    private FlaskClientRenderHelper() {
    }

    /**
     * Returns null for a missing flask or a null or blank texture, which renderFlaskIcon treats as
     * nothing to draw. Surrounding spaces are trimmed first.
     */
    public static ResourceLocation getFlaskTexture(FlaskDefinition flask) {
        if (flask == null || flask.texture() == null || flask.texture().isBlank()) {
            return null;
        }

        String texture = flask.texture().trim();

        // A value containing a colon is used as a full namespace:path and only gains ".png" if it
        // lacks it, so "othermod:textures/flask" becomes "othermod:textures/flask.png".
        if (texture.contains(":")) {
            if (!texture.endsWith(".png")) {
                texture = texture + ".png";
            }
            return new ResourceLocation(texture);
        }

        if (!texture.endsWith(".png")) {
            texture = texture + ".png";
        }

        // A bare name resolves under textures/gui/vials/ through Flaskbound.id, so "fire" becomes
        // textures/gui/vials/fire.png there.
        return Flaskbound.id("textures/gui/vials/" + texture);
    }

    public static void renderFlaskIcon(GuiGraphics gfx,
                                       FlaskDefinition flask,
                                       int x,
                                       int y) {
        // Defaults to a 16 by 16 icon.
        renderFlaskIcon(gfx, flask, x, y, 16, 16);
    }

    public static void renderFlaskIcon(GuiGraphics gfx,
                                       FlaskDefinition flask,
                                       int x,
                                       int y,
                                       int width,
                                       int height) {
        ResourceLocation texture = getFlaskTexture(flask);
        if (texture == null) {
            return;
        }

        // Resets the shader color to opaque white so that a tint left by earlier drawing does not
        // color the icon. The texture is treated as 16 by 16.
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
        gfx.m_280163_(
                texture,
                x,
                y,
                0f,
                0f,
                width,
                height,
                16,
                16
        );
    }
}
