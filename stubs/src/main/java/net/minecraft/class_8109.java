package net.minecraft;

/** Stand-in for Minecraft's DamageSources (class_8109): makes a world's damage sources. */
public final class class_8109 {
    /** playerAttack */
    public class_1282 method_48802(class_1657 player) {
        return new class_1282("player attack", player);
    }

    /** thorns */
    public class_1282 method_48818(class_1297 entity) {
        return new class_1282("thorns", entity);
    }

    public class_1282 mobAttack(class_1309 mob) {
        return new class_1282("mob attack", mob);
    }
}
