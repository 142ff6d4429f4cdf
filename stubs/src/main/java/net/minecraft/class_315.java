package net.minecraft;

import org.lwjgl.glfw.GLFW;

/** Stand-in for Minecraft's GameOptions (class_315): here the use key. */
public final class class_315 {
    /** useKey: the right mouse button. */
    public final class_304 field_1904 =
        new class_304("key.use", class_3675.class_307.MOUSE, GLFW.GLFW_MOUSE_BUTTON_RIGHT, "key.categories.gameplay");
}
