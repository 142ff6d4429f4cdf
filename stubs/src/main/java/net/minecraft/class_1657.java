package net.minecraft;

/** Stand-in for Minecraft's PlayerEntity (class_1657): its attack and its own tick. */
public class class_1657 extends class_1309 {
    public class_1657(class_1937 world, String name) {
        super(world, name);
    }

    /** attack: the attack damage, held in a float local, dealt to the target with a player-attack source. */
    public void method_7324(class_1297 target) {
        float damage = (float) method_45325(class_5134.field_23721);
        if (target instanceof class_1309 living && method_37908() instanceof class_3218 world) {
            living.method_64397(world, world.method_48963().method_48802(this), damage);
        }
    }

    /** tick: besides moving, a player heals 1 health every 10 ticks while hurt, as on a full food bar. */
    @Override
    public void method_5773() {
        super.method_5773();
        if (method_37908().method_8510() % 10 == 0) heal(1.0f);
    }
}
