package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Minecraft's LivingEntity (class_1309): health, status effects, the main-hand stack and
 * the attack-damage attribute. Damage lowers health; at 0 the entity dies.
 */
public class class_1309 extends class_1297 {
    private float maxHealth = 20.0f;
    private float health = 20.0f;
    private class_1799 mainHand = class_1799.EMPTY;
    private final Map<String, class_1293> effects = new HashMap<>();
    private final Map<String, Long> effectEnds = new HashMap<>();

    public class_1309(class_1937 world, String name) {
        super(world, name);
    }

    public float getHealth() {
        return health;
    }

    /** Sets the maximum health and heals to it. */
    public void setMaxHealth(float maxHealth) {
        this.maxHealth = maxHealth;
        this.health = maxHealth;
    }

    public void heal(float amount) {
        if (method_5805()) health = Math.min(maxHealth, health + amount);
    }

    /** getMaxHealth */
    public float method_6063() {
        return maxHealth;
    }

    /** isAlive */
    @Override
    public boolean method_5805() {
        return health > 0;
    }

    /** damage */
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        if (!method_5805()) return false;
        health = Math.max(0, health - amount);
        world.log(String.format("%s takes %.2f damage (%s), health %.2f/%.2f%s",
            this, amount, source, health, maxHealth, health == 0 ? ", dies" : ""));
        return true;
    }

    /** addStatusEffect: held until its duration has passed. */
    public void method_6092(class_1293 effect) {
        effects.put(effect.effect(), effect);
        effectEnds.put(effect.effect(), method_37908().method_8510() + effect.duration());
        method_37908().log(this + " gets " + effect.effect() + " " + (effect.amplifier() + 1) + " for " + effect.duration() + " ticks");
    }

    /** The effect as it was applied, while it lasts; else null. */
    public class_1293 getStatusEffect(String effect) {
        Long end = effectEnds.get(effect);
        return end != null && method_37908().method_8510() < end ? effects.get(effect) : null;
    }

    @Override
    protected double gravity() {
        return getStatusEffect(class_1294.field_5906) != null ? 0.01 : super.gravity();
    }

    /** takeKnockback: pushed away from (x, z). */
    public void method_6005(double strength, double x, double z) {
        double length = Math.sqrt(x * x + z * z);
        if (length == 0) return;
        class_243 v = method_18798();
        method_18800(v.field_1352 / 2 - x / length * strength,
            isOnGround() ? Math.min(0.4, v.field_1351 / 2 + strength) : v.field_1351,
            v.field_1350 / 2 - z / length * strength);
    }

    /** canSee: there are no blocks, so any entity of the same world. */
    public boolean method_6057(class_1297 entity) {
        return entity.method_37908() == method_37908();
    }

    /** getMainHandStack */
    public class_1799 method_6047() {
        return mainHand;
    }

    public void setMainHand(class_1799 stack) {
        this.mainHand = stack;
    }

    /** getAttributeValue: attack damage is 1 plus the held item's attack-damage modifier. */
    public double method_45325(String attribute) {
        if (!class_5134.field_23721.equals(attribute)) throw new IllegalArgumentException("No attribute " + attribute);
        return 1.0 + (mainHand.getItem() == null ? 0 : mainHand.getItem().attackDamage());
    }
}
