package obvovan;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1309;

class ParryTest {
    @Test
    void perfectParryCutsTheHitAndReflectsIt() {
        Scene scene = new Scene();
        class_1309 mob = scene.mob(1.5, 40);
        scene.skill(3);
        scene.player.method_64397(scene.world, scene.world.method_48963().mobAttack(mob), 10);
        assertEquals(20 - 2.5f, scene.player.getHealth(), 1e-4);
        assertEquals(40 - 12.5f, mob.getHealth(), 1e-4);
    }
}
