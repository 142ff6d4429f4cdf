package net.minecraft;

/** Stand-in for Minecraft's Box (class_238): an axis-aligned box between two corners. */
public final class class_238 {
    public final double minX, minY, minZ, maxX, maxY, maxZ;

    public class_238(class_243 a, class_243 b) {
        this(Math.min(a.field_1352, b.field_1352), Math.min(a.field_1351, b.field_1351), Math.min(a.field_1350, b.field_1350),
            Math.max(a.field_1352, b.field_1352), Math.max(a.field_1351, b.field_1351), Math.max(a.field_1350, b.field_1350));
    }

    /**
     * Keeps the corners as given, where Minecraft's constructor orders each pair, so reversed
     * bounds stay reversed here.
     */
    public class_238(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }

    /** expand: grows the box by the amount on every side. */
    public class_238 method_1014(double amount) {
        return new class_238(minX - amount, minY - amount, minZ - amount, maxX + amount, maxY + amount, maxZ + amount);
    }

    public boolean intersects(class_238 other) {
        return minX < other.maxX && maxX > other.minX && minY < other.maxY && maxY > other.minY
            && minZ < other.maxZ && maxZ > other.minZ;
    }

    public boolean contains(class_243 point) {
        return point.field_1352 >= minX && point.field_1352 < maxX && point.field_1351 >= minY && point.field_1351 < maxY
            && point.field_1350 >= minZ && point.field_1350 < maxZ;
    }
}
