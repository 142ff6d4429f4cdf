package net.minecraft;

/** Stand-in for Minecraft's ItemStack (class_1799): one item. */
public final class class_1799 {
    public static final class_1799 EMPTY = new class_1799(null);

    private final class_1792 item;

    public class_1799(class_1792 item) {
        this.item = item;
    }

    /**
     * Gives null for the empty stack, where Minecraft's getItem gives air.
     */
    public class_1792 getItem() {
        return item;
    }

    /** isOf */
    public boolean method_31574(class_1792 item) {
        return this.item == item;
    }

    @Override
    public String toString() {
        return item == null ? "empty" : "1 " + item.registryKey().value();
    }
}
