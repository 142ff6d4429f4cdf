package net.minecraft;

/** Stand-in for Minecraft's InputUtil (class_3675). */
public final class class_3675 {
    /** InputUtil.Type: a keyboard key (field_1668, KEYSYM) or a mouse button. */
    public enum class_307 {
        field_1668,
        MOUSE
    }
}
