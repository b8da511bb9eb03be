// Stand-in for Blaze3D's RenderSystem (host stand-in, see README).
package com.mojang.blaze3d.systems;

/** The stand-in draws no pixels; only the shader colour is kept, so it can be read back. */
public final class RenderSystem {
    private static final float[] SHADER_COLOR = {1.0F, 1.0F, 1.0F, 1.0F};

    private RenderSystem() {
    }

    public static void setShaderColor(float red, float green, float blue, float alpha) {
        SHADER_COLOR[0] = red;
        SHADER_COLOR[1] = green;
        SHADER_COLOR[2] = blue;
        SHADER_COLOR[3] = alpha;
    }

    /** A copy of the current shader colour (red, green, blue, alpha). */
    public static float[] getShaderColor() {
        return SHADER_COLOR.clone();
    }
}
