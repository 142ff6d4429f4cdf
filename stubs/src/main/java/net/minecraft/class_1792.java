package net.minecraft;

import java.util.function.Consumer;

/** Stand-in for Minecraft's Item (class_1792), built from its Settings (class_1793). */
public class class_1792 {
    private final class_5321<class_1792> registryKey;
    private final int maxCount;
    private final float attackDamage;

    public class_1792(class_1793 settings) {
        this.registryKey = settings.registryKey;
        this.maxCount = settings.maxCount;
        this.attackDamage = settings.attackDamage;
    }

    public class_5321<class_1792> registryKey() {
        return registryKey;
    }

    public int maxCount() {
        return maxCount;
    }

    /** The attack-damage modifier that holding this item adds to its holder's base. */
    public float attackDamage() {
        return attackDamage;
    }

    /** hasGlint */
    public boolean method_7886(class_1799 stack) {
        return false;
    }

    /** getDefaultStack */
    public class_1799 method_7854() {
        return new class_1799(this);
    }

    /** use */
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1269.field_5811;
    }

    /** appendTooltip */
    public void method_67187(class_1799 stack, class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
    }

    /** Item.Settings */
    public static class class_1793 {
        private class_5321<class_1792> registryKey;
        private int maxCount = 64;
        private float attackDamage;

        /** registryKey */
        public class_1793 method_63686(class_5321<class_1792> registryKey) {
            this.registryKey = registryKey;
            return this;
        }

        /** maxCount */
        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        /** sword: the attack-damage modifier is the material's bonus plus attackDamage; nothing here reads attack speed. */
        public class_1793 method_66333(class_9886 material, float attackDamage, float attackSpeed) {
            this.attackDamage = material.attackDamageBonus() + attackDamage;
            return this;
        }
    }

    /** Item.TooltipContext */
    public interface class_9635 {
        class_9635 DEFAULT = new class_9635() {
        };
    }
}
