package net.minecraft;

/** Stand-in for Minecraft's WitherEntity (class_1528), a boss with 300 health. */
public class class_1528 extends class_1309 {
    public class_1528(class_1937 world, String name) {
        super(world, name);
        setMaxHealth(300.0f);
    }
}
