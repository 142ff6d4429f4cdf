package net.minecraft;

/** Stand-in for Minecraft's StatusEffectInstance (class_1293): an effect, its duration in ticks and its amplifier. */
public record class_1293(String effect, int duration, int amplifier, boolean ambient, boolean visible) {
    public class_1293(String effect, int duration, int amplifier) {
        this(effect, duration, amplifier, false, true);
    }
}
