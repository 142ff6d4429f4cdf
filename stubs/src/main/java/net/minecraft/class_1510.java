package net.minecraft;

/** Stand-in for Minecraft's EnderDragonEntity (class_1510), a boss with 200 health. */
public class class_1510 extends class_1309 {
    public class_1510(class_1937 world, String name) {
        super(world, name);
        setMaxHealth(200.0f);
    }
}
