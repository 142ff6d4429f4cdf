package net.minecraft;

/** Stand-in for Minecraft's StatusEffects (class_1294), each effect named by its id. */
public final class class_1294 {
    /** SPEED */
    public static final String field_5904 = "speed";
    /** SLOWNESS */
    public static final String field_5909 = "slowness";
    /** SLOW_FALLING */
    public static final String field_5906 = "slow_falling";
}
