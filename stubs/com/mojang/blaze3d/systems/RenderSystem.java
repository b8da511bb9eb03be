// Stand-in for Blaze3D's RenderSystem (host stand-in, see README).
package com.mojang.blaze3d.systems;

/** The stand-in draws no pixels, so the shader colour set is not kept. */
public final class RenderSystem {
    private RenderSystem() {
    }

    public static void setShaderColor(float red, float green, float blue, float alpha) {
    }
}
