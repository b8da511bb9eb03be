// Stand-in for Minecraft's MobEffects (host stand-in, see README).
package net.minecraft.world.effect;

/** The game's own effects the mod uses; the loader registers them under their minecraft ids. */
public final class MobEffects {
    /** speed */
    public static final MobEffect f_19596_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0x33EBFF);
    /** haste */
    public static final MobEffect f_19598_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0xD9C043);
    /** strength */
    public static final MobEffect f_19600_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0xFFC700);
    /** jump_boost */
    public static final MobEffect f_19603_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0xFDFF84);
    /** regeneration */
    public static final MobEffect f_19605_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0xCD5CAB);
    /** resistance */
    public static final MobEffect f_19606_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0x9146F0);
    /** fire_resistance */
    public static final MobEffect f_19607_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0xFF9900);
    /** water_breathing */
    public static final MobEffect f_19608_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0x98DAC0);
    /** night_vision */
    public static final MobEffect f_19611_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0xC2FF66);
    /** absorption */
    public static final MobEffect f_19617_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0x2552A5);

    private MobEffects() {
    }

    /** The fields above with their ids, for the loader. */
    public static java.util.Map<String, MobEffect> byId() {
        java.util.Map<String, MobEffect> m = new java.util.LinkedHashMap<>();
        m.put("speed", f_19596_);
        m.put("haste", f_19598_);
        m.put("strength", f_19600_);
        m.put("jump_boost", f_19603_);
        m.put("regeneration", f_19605_);
        m.put("resistance", f_19606_);
        m.put("fire_resistance", f_19607_);
        m.put("water_breathing", f_19608_);
        m.put("night_vision", f_19611_);
        m.put("absorption", f_19617_);
        return m;
    }
}
