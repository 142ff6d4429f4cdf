package net.minecraft;

/** Stand-in for Minecraft's TooltipDisplayComponent (class_10712): which tooltip parts show; here all. */
public record class_10712() {
    public static final class_10712 DEFAULT = new class_10712();
}
