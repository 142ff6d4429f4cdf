package net.minecraft;

/** Stand-in for Minecraft's DamageSource (class_1282): a kind of damage and the entity that dealt it, if any. */
public final class class_1282 {
    private final String type;
    private final class_1297 attacker;

    public class_1282(String type, class_1297 attacker) {
        this.type = type;
        this.attacker = attacker;
    }

    /** getAttacker */
    public class_1297 method_5529() {
        return attacker;
    }

    @Override
    public String toString() {
        return attacker == null ? type : type + " by " + attacker;
    }
}
