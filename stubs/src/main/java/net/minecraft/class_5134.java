package net.minecraft;

/** Stand-in for Minecraft's EntityAttributes (class_5134), each attribute named by its id. */
public final class class_5134 {
    /** ATTACK_DAMAGE */
    public static final String field_23721 = "attack_damage";
}
