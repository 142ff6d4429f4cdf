package net.minecraft;

/** Stand-in for Minecraft's TooltipType (class_1836): a plain or an advanced (F3+H) tooltip. */
public enum class_1836 {
    BASIC,
    ADVANCED;

    /** isAdvanced */
    public boolean method_8035() {
        return this == ADVANCED;
    }
}
