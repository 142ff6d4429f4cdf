package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.Queue;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;

/**
 * Stand-in for Minecraft's MinecraftServer: one world. Tasks given to execute run at the start of the
 * next tick; the tick then advances the world's time and ticks its entities.
 */
public class MinecraftServer {
    private final class_3218 world;
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public MinecraftServer(class_3218 world) {
        this.world = world;
    }

    public class_3218 world() {
        return world;
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
        world.tick();
    }

    /** The player leaves: the disconnect listeners run, then the player is gone from the world. */
    public void disconnect(class_3222 player) {
        class_3244 handler = new class_3244(player);
        ServerPlayConnectionEvents.DISCONNECT.listeners().forEach(listener -> listener.onPlayDisconnect(handler, this));
        world.remove(player);
        world.log(player + " left the game");
    }
}
