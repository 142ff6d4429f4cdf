package net.minecraft;

/**
 * Stand-in for Minecraft's ItemGroup (class_1761), a creative tab. Only its keys are used here; the
 * stacks a tab holds are what Fabric's ItemGroupEvents listeners add for its key.
 */
public final class class_1761 {
    private class_1761() {
    }
}
