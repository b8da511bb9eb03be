// Stand-in for Minecraft's LivingEntity (host stand-in, see README).
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.registries.ForgeRegistries;

/** An entity with health, attributes and status effects. */
public abstract class LivingEntity extends Entity {
    private static final float MAX_HEALTH = 20.0f;

    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final RandomSource random = RandomSource.create();
    private float health = MAX_HEALTH;
    private boolean dead;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level, UUID uuid) {
        super(level, uuid);
        this.attributes = DefaultAttributes.createMap(type);
    }

    /** getHealth */
    public float m_21223_() {
        return health;
    }

    /** setHealth, kept within 0..max */
    public void m_21153_(float value) {
        health = Math.max(0f, Math.min(m_21233_(), value));
    }

    /** getMaxHealth */
    public float m_21233_() {
        return MAX_HEALTH;
    }

    /** heal: raises health, never past the maximum; nothing for a dead entity. */
    public void m_5634_(float amount) {
        if (health > 0f) {
            m_21153_(health + amount);
        }
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && health > 0f;
    }

    /** getAttribute: null when this entity does not have it. */
    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.getInstance(attribute);
    }

    /** getAttributes */
    public AttributeMap m_21204_() {
        return attributes;
    }

    /** getRandom */
    public RandomSource m_217043_() {
        return random;
    }

    /** addEffect: adds the instance, or merges it into the active one of that effect. True when something changed. */
    public boolean m_7292_(MobEffectInstance instance) {
        MobEffect effect = instance.m_19544_();
        MobEffectInstance current = activeEffects.get(effect);
        if (current == null) {
            activeEffects.put(effect, instance);
            effect.addAttributeModifiers(attributes, instance.m_19564_());
            return true;
        }
        int amplifier = current.m_19564_();
        if (current.update(instance)) {
            if (current.m_19564_() != amplifier) {
                effect.removeAttributeModifiers(attributes);
                effect.addAttributeModifiers(attributes, current.m_19564_());
            }
            return true;
        }
        return false;
    }

    /** getEffect: the active instance, or null. */
    public MobEffectInstance m_21124_(MobEffect effect) {
        return activeEffects.get(effect);
    }

    /** removeEffect: true when the effect was active. */
    public boolean m_21195_(MobEffect effect) {
        MobEffectInstance removed = activeEffects.remove(effect);
        if (removed != null) {
            effect.removeAttributeModifiers(attributes);
            return true;
        }
        return false;
    }

    @Override
    public void tick() {
        super.tick();
        tickEffects();
    }

    /** Counts every effect down; ended ones go with their modifiers, a hidden one that takes over gets its own. */
    protected void tickEffects() {
        for (MobEffectInstance instance : new ArrayList<>(activeEffects.values())) {
            MobEffect effect = instance.m_19544_();
            int amplifier = instance.m_19564_();
            if (!instance.tick()) {
                m_21195_(effect);
            } else if (instance.m_19564_() != amplifier) {
                effect.removeAttributeModifiers(attributes);
                effect.addAttributeModifiers(attributes, instance.m_19564_());
            }
        }
    }

    /**
     * Takes damage on the server: posts LivingHurtEvent, lowers the health, and dies when it
     * reaches 0. True when damage was dealt.
     */
    public boolean hurt(DamageSource source, float amount) {
        if (m_9236_().f_46443_ || !m_6084_()) {
            return false;
        }
        MinecraftForge.EVENT_BUS.post(new LivingHurtEvent(this, source));
        if (amount <= 0f) {
            return false;
        }
        m_21153_(health - amount);
        if (health <= 0f) {
            die(source);
        }
        return true;
    }

    /** Dies (once): posts LivingDeathEvent. */
    public void die(DamageSource source) {
        if (dead) {
            return;
        }
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this));
        dead = true;
        health = 0f;
    }

    public boolean isDead() {
        return dead;
    }

    /** Adds health and the active effects (by effect id) to the saved data. */
    @Override
    public CompoundTag saveData() {
        CompoundTag tag = super.saveData();
        tag.m_128350_("Health", health);
        ListTag effects = new ListTag();
        for (MobEffectInstance instance : activeEffects.values()) {
            ResourceLocation id = ForgeRegistries.MOB_EFFECTS.getKey(instance.m_19544_());
            if (id != null) {
                CompoundTag e = new CompoundTag();
                e.m_128359_("Id", id.toString());
                e.m_128405_("Duration", instance.m_19557_());
                e.m_128405_("Amplifier", instance.m_19564_());
                effects.add(e);
            }
        }
        tag.m_128365_("ActiveEffects", effects);
        return tag;
    }

    @Override
    public void loadData(CompoundTag tag) {
        super.loadData(tag);
        if (tag.m_128441_("Health")) {
            m_21153_(tag.m_128457_("Health"));
        }
        ListTag effects = tag.m_128437_("ActiveEffects", Tag.TAG_COMPOUND);
        for (int i = 0; i < effects.size(); i++) {
            CompoundTag e = effects.m_128728_(i);
            MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(ResourceLocation.m_135820_(e.m_128461_("Id")));
            if (effect != null) {
                m_7292_(new MobEffectInstance(effect, e.m_128451_("Duration"), e.m_128451_("Amplifier")));
            }
        }
    }
}
