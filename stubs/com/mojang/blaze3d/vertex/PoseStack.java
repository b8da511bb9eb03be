// Stand-in for Blaze3D's PoseStack (host stand-in, see README).
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * A stack of 2D poses (translation and scale, plus a z offset that is only kept). GuiGraphics maps
 * what it records through the top pose, so recorded positions are screen positions.
 */
public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new Pose(0, 0, 0, 1, 1, 1));
    }

    /** push */
    public void m_85836_() {
        Pose top = poses.peek();
        poses.push(new Pose(top.tx, top.ty, top.tz, top.sx, top.sy, top.sz));
    }

    /** pop */
    public void m_85849_() {
        if (poses.size() <= 1) {
            throw new IllegalStateException("PoseStack popped more often than pushed");
        }
        poses.pop();
    }

    /** translate */
    public void m_252880_(float x, float y, float z) {
        Pose top = poses.peek();
        top.tx += top.sx * x;
        top.ty += top.sy * y;
        top.tz += top.sz * z;
    }

    /** scale */
    public void m_85841_(float x, float y, float z) {
        Pose top = poses.peek();
        top.sx *= x;
        top.sy *= y;
        top.sz *= z;
    }

    /** Number of poses on the stack; 1 when every push has been popped. */
    public int depth() {
        return poses.size();
    }

    /** Screen x of a point drawn at (x, _) under the current pose. */
    public float transformX(float x) {
        Pose top = poses.peek();
        return top.tx + top.sx * x;
    }

    /** Screen y of a point drawn at (_, y) under the current pose. */
    public float transformY(float y) {
        Pose top = poses.peek();
        return top.ty + top.sy * y;
    }

    /** Current horizontal scale, used to scale recorded widths. */
    public float scaleX() {
        return poses.peek().sx;
    }

    /** Current vertical scale. */
    public float scaleY() {
        return poses.peek().sy;
    }

    private static final class Pose {
        float tx;
        float ty;
        float tz;
        float sx;
        float sy;
        float sz;

        Pose(float tx, float ty, float tz, float sx, float sy, float sz) {
            this.tx = tx;
            this.ty = ty;
            this.tz = tz;
            this.sx = sx;
            this.sy = sy;
            this.sz = sz;
        }
    }
}
