package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.server.MinecraftServer;

import org.lwjgl.glfw.GLFW;

/**
 * Stand-in for Minecraft's MinecraftClient (class_310). Client and server share one world and one
 * thread: the client's player is the server's player. Its window's keys and mouse buttons press the
 * key bindings; a left click attacks what the player looks at, a right click also uses the held item.
 * Each tick, every 50 ms: poll input, run the end-of-tick listeners, tick the server.
 */
public class class_310 {
    private static final double REACH = 3.0;
    private static class_310 instance;

    public final MinecraftServer server;
    /** player */
    public class_3222 field_1724;
    /** world */
    public class_1937 field_1687;
    /** options */
    public final class_315 field_1690 = new class_315();
    private class_1041 window;

    public class_310(MinecraftServer server, class_3222 player) {
        this.server = server;
        this.field_1724 = player;
        this.field_1687 = player.method_37908();
        instance = this;
    }

    public static class_310 getInstance() {
        return instance;
    }

    /** getWindow */
    public class_1041 method_22683() {
        return window;
    }

    public void openWindow() {
        window = new class_1041("Minecraft 1.21.5", 854, 480);
        long handle = window.method_4490();
        GLFW.glfwSetKeyCallback(handle, (w, key, scancode, action, mods) -> press(class_3675.class_307.field_1668, key, action));
        GLFW.glfwSetMouseButtonCallback(handle, (w, button, action, mods) -> {
            press(class_3675.class_307.MOUSE, button, action);
            if (action != GLFW.GLFW_PRESS) return;
            if (button == GLFW.GLFW_MOUSE_BUTTON_LEFT) {
                class_1309 target = targetedEntity();
                if (target != null) field_1724.method_7324(target);
            } else if (button == GLFW.GLFW_MOUSE_BUTTON_RIGHT && field_1724.method_6047().getItem() != null) {
                class_1269 result = field_1724.method_6047().getItem().method_7836(field_1687, field_1724, class_1268.MAIN_HAND);
                field_1687.log(field_1724 + " uses " + field_1724.method_6047() + ": " + result);
            }
        });
    }

    private void press(class_3675.class_307 type, int code, int action) {
        if (action == GLFW.GLFW_REPEAT) return;
        List<class_304> bindings = new ArrayList<>(KeyBindingHelper.bindings());
        bindings.add(field_1690.field_1904);
        for (class_304 binding : bindings) {
            if (binding.matches(type, code)) binding.setPressed(action == GLFW.GLFW_PRESS);
        }
    }

    /** The living entity that the player's look meets first within reach, or null. */
    private class_1309 targetedEntity() {
        class_243 eye = field_1724.method_33571();
        class_243 look = field_1724.method_5828(1.0f);
        for (double distance = 0; distance <= REACH; distance += 0.05) {
            class_243 point = eye.method_1019(look.method_1021(distance));
            for (class_1297 entity : server.world().entities()) {
                if (entity != field_1724 && entity instanceof class_1309 living && living.method_5805()
                        && entity.getBoundingBox().contains(point)) {
                    return living;
                }
            }
        }
        return null;
    }

    public void tick() {
        GLFW.glfwPollEvents();
        ClientTickEvents.END_CLIENT_TICK.listeners().forEach(listener -> listener.onEndTick(this));
        server.tick();
    }

    /** Ticks every 50 ms until the window closes; then the player leaves. */
    public void run() throws InterruptedException {
        long handle = window.method_4490();
        while (!GLFW.glfwWindowShouldClose(handle)) {
            long next = System.currentTimeMillis() + 50;
            tick();
            Thread.sleep(Math.max(0, next - System.currentTimeMillis()));
        }
        server.disconnect(field_1724);
        window.close();
    }
}
