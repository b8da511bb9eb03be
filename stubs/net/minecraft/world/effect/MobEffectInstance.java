// Stand-in for Minecraft's MobEffectInstance (host stand-in, see README).
package net.minecraft.world.effect;

/**
 * An active effect: type, remaining duration in ticks (-1 = endless) and amplifier. A weaker but
 * longer instance added under a stronger one waits hidden behind it and takes over when it ends.
 */
public class MobEffectInstance {
    private final MobEffect effect;
    private int duration;
    private int amplifier;
    private boolean ambient;
    private boolean visible;
    private boolean showIcon;
    private MobEffectInstance hiddenEffect;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this(effect, duration, amplifier, false, true, true);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.visible = visible;
        this.showIcon = showIcon;
    }

    public MobEffectInstance(MobEffectInstance other) {
        this.effect = other.effect;
        copyDetails(other);
    }

    private void copyDetails(MobEffectInstance other) {
        this.duration = other.duration;
        this.amplifier = other.amplifier;
        this.ambient = other.ambient;
        this.visible = other.visible;
        this.showIcon = other.showIcon;
        this.hiddenEffect = other.hiddenEffect == null ? null : new MobEffectInstance(other.hiddenEffect);
    }

    /** getEffect */
    public MobEffect m_19544_() {
        return effect;
    }

    /** getDuration */
    public int m_19557_() {
        return duration;
    }

    /** getAmplifier */
    public int m_19564_() {
        return amplifier;
    }

    public boolean isInfinite() {
        return duration == -1;
    }

    private boolean shorterThan(MobEffectInstance other) {
        return !isInfinite() && (other.isInfinite() || duration < other.duration);
    }

    /**
     * Merges a newly added instance of the same effect: a stronger one replaces this (this one
     * waiting hidden if it lasts longer), an equal one extends it, a weaker but longer one waits
     * hidden. True when the active amplifier or duration changed.
     */
    public boolean update(MobEffectInstance other) {
        boolean changed = false;
        if (other.amplifier > amplifier) {
            if (other.shorterThan(this)) {
                MobEffectInstance oldHidden = hiddenEffect;
                hiddenEffect = new MobEffectInstance(this);
                hiddenEffect.hiddenEffect = oldHidden;
            }
            amplifier = other.amplifier;
            duration = other.duration;
            changed = true;
        } else if (shorterThan(other)) {
            if (other.amplifier == amplifier) {
                duration = other.duration;
                changed = true;
            } else if (hiddenEffect == null) {
                hiddenEffect = new MobEffectInstance(other);
            } else {
                hiddenEffect.update(other);
            }
        }
        if (!other.ambient && ambient || changed) {
            ambient = other.ambient;
            changed = true;
        }
        if (other.visible != visible) {
            visible = other.visible;
            changed = true;
        }
        if (other.showIcon != showIcon) {
            showIcon = other.showIcon;
            changed = true;
        }
        return changed;
    }

    /**
     * One tick: counts the duration down (the hidden instance too). When it runs out a hidden
     * instance takes over. False when the effect has ended.
     */
    public boolean tick() {
        if (isInfinite()) {
            return true;
        }
        if (hiddenEffect != null) {
            hiddenEffect.tickHidden();
        }
        if (duration > 0) {
            duration--;
        }
        if (duration == 0 && hiddenEffect != null) {
            MobEffectInstance next = hiddenEffect;
            copyDetails(next);
            hiddenEffect = next.hiddenEffect;
        }
        return duration > 0 || isInfinite();
    }

    private void tickHidden() {
        if (!isInfinite() && duration > 0) {
            duration--;
        }
        if (hiddenEffect != null) {
            hiddenEffect.tickHidden();
        }
    }

    @Override
    public String toString() {
        return effect + (amplifier > 0 ? " x " + (amplifier + 1) : "") + ", Duration: " + duration;
    }
}
