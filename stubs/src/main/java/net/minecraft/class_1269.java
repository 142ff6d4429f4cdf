package net.minecraft;

/** Stand-in for Minecraft's ActionResult (class_1269): what using an item did. */
public final class class_1269 {
    /** PASS: the use did nothing. */
    public static final class_1269 field_5811 = new class_1269("PASS");

    private final String name;

    private class_1269(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
