package obvovan;

import obvovan.combat.RapierCombatData;
import obvovan.network.RapierSkillPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1282;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * A fresh world for one test, 5 ticks in: a server, a player at the origin holding the rapier and
 * looking along +Z, with 100 health, and its client.
 */
final class Scene {
    final class_3218 world = new class_3218();
    final MinecraftServer server = new MinecraftServer(world);
    final class_3222 player = world.spawn(new class_3222(world, "player"), 0, 0, 0);
    final class_310 client = new class_310(server, player);

    Scene() {
        player.setMainHand(new class_1799(LimitiousAerialDuelist.LimitiousAerialDuelist_ITEM));
        player.setMaxHealth(100);
        ticks(5);
    }

    /** A mob that stands where it is put, however it is pushed, so that every hit can reach it. */
    class_1309 mob(double z, float health) {
        class_1309 mob = world.spawn(new class_1309(world, "mob") {
            @Override
            public void method_5773() {
            }
        }, 0, 0, z);
        mob.setMaxHealth(health);
        return mob;
    }

    /** Sends the skill as the client does; the server carries it out at its next tick. */
    void skill(int id) {
        ClientPlayNetworking.send(new RapierSkillPayload((byte) id));
        ticks(1);
    }

    void ticks(int count) {
        for (int i = 0; i < count; i++) server.tick();
    }

    /** The health that a hit of the attacker (null: none, as in a fall) takes off the player. */
    float hitPlayer(class_1309 attacker, float amount) {
        float before = player.getHealth();
        player.method_64397(world, attacker == null ? new class_1282("fall", null) : world.method_48963().mobAttack(attacker), amount);
        return before - player.getHealth();
    }

    float slowFalling(class_1309 entity) {
        return entity.getStatusEffect(class_1294.field_5906).duration();
    }

    RapierCombatData data() {
        return RapierCombatData.get(player);
    }
}
