package net.minecraft;

/** Stand-in for Minecraft's ParticleTypes (class_2398): the particles that the mod spawns, each a plain id. */
public final class class_2398 {
    public static final String field_11227 = "particle_11227";
    public static final String field_11204 = "particle_11204";
    public static final String field_17909 = "particle_17909";
}
