package net.minecraft;

import java.util.UUID;

/**
 * Stand-in for Minecraft's Entity (class_1297): position, look, velocity, and a box 0.6 wide and 1.8
 * high standing on its position. Each tick it moves by its velocity, which then falls off by friction
 * and gravity; the ground is at y = 0.
 */
public abstract class class_1297 {
    public static final double WIDTH = 0.6;
    public static final double HEIGHT = 1.8;
    public static final double EYE_HEIGHT = 1.62;

    private final UUID uuid = UUID.randomUUID();
    private final class_1937 world;
    private final String name;
    private class_243 pos = new class_243(0, 0, 0);
    private class_243 velocity = new class_243(0, 0, 0);
    /** Degrees; yaw 0 and pitch 0 look along +Z. */
    public float yaw;
    public float pitch;
    /** velocityModified */
    public boolean field_6037;

    protected class_1297(class_1937 world, String name) {
        this.world = world;
        this.name = name;
    }

    /** getUuid */
    public UUID method_5667() {
        return uuid;
    }

    /** getWorld */
    public class_1937 method_37908() {
        return world;
    }

    /** getPos */
    public class_243 method_19538() {
        return pos;
    }

    public void setPos(double x, double y, double z) {
        pos = new class_243(x, y, z);
    }

    /** getEyePos */
    public class_243 method_33571() {
        return pos.method_1019(new class_243(0, EYE_HEIGHT, 0));
    }

    /** getX */
    public double method_23317() {
        return pos.field_1352;
    }

    /** getY */
    public double method_23318() {
        return pos.field_1351;
    }

    /** getZ */
    public double method_23321() {
        return pos.field_1350;
    }

    public class_238 getBoundingBox() {
        double half = WIDTH / 2;
        return new class_238(pos.field_1352 - half, pos.field_1351, pos.field_1350 - half,
            pos.field_1352 + half, pos.field_1351 + HEIGHT, pos.field_1350 + half);
    }

    public boolean isOnGround() {
        return pos.field_1351 <= 0;
    }

    /** getRotationVec: the unit look vector. */
    public class_243 method_5828(float tickDelta) {
        double yawRad = Math.toRadians(yaw);
        double pitchRad = Math.toRadians(pitch);
        return new class_243(-Math.sin(yawRad) * Math.cos(pitchRad), -Math.sin(pitchRad), Math.cos(yawRad) * Math.cos(pitchRad));
    }

    /** getVelocity */
    public class_243 method_18798() {
        return velocity;
    }

    /** setVelocity */
    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
        world.log(this + " velocity " + velocity);
    }

    /** setVelocity */
    public void method_18800(double x, double y, double z) {
        method_18799(new class_243(x, y, z));
    }

    /** addVelocity */
    public void method_5762(double x, double y, double z) {
        method_18799(velocity.method_1019(new class_243(x, y, z)));
    }

    /** isAlive */
    public boolean method_5805() {
        return true;
    }

    /** squaredDistanceTo */
    public double method_5858(class_1297 other) {
        class_243 d = pos.method_1020(other.pos);
        return d.field_1352 * d.field_1352 + d.field_1351 * d.field_1351 + d.field_1350 * d.field_1350;
    }

    protected double gravity() {
        return 0.08;
    }

    /** tick: moves by the velocity, lands on the ground, then friction and gravity change the velocity. */
    public void method_5773() {
        pos = pos.method_1019(velocity);
        boolean onGround = isOnGround();
        if (onGround) pos = new class_243(pos.field_1352, 0, pos.field_1350);
        velocity = new class_243(velocity.field_1352 * 0.6, onGround ? 0 : (velocity.field_1351 - gravity()) * 0.98, velocity.field_1350 * 0.6);
    }

    @Override
    public String toString() {
        return name;
    }
}
