package obvovan;

import obvovan.combat.RapierCombatData;
import obvovan.network.RapierSkillPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/** A fresh world for one test: a server, a player holding the rapier and looking along +Z, its client. */
final class Scene {
    final class_3218 world = new class_3218();
    final MinecraftServer server = new MinecraftServer(world);
    final class_3222 player = world.spawn(new class_3222(world, "player"), 0, 0, 0);
    final class_310 client = new class_310(server, player);

    Scene() {
        player.setMainHand(new class_1799(LimitiousAerialDuelist.LimitiousAerialDuelist_ITEM));
        ticks(5);
    }

    class_1309 mob(double z, float health) {
        class_1309 mob = world.spawn(new class_1309(world, "mob"), 0, 0, z);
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

    RapierCombatData data() {
        return RapierCombatData.get(player);
    }
}
