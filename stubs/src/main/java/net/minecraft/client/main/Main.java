package net.minecraft.client.main;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_10712;
import net.minecraft.class_1309;
import net.minecraft.class_1528;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7706;
import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for Minecraft's client main, the game's part and no more: a world, the player holding the
 * item of the Combat tab (its tooltip printed as hovering shows it), a mob beside the player that hits
 * it every second, a mob about 5 blocks ahead and a boss about 7 ahead, then the window's loop.
 */
public final class Main {
    public static void main(String[] args) throws Exception {
        class_3218 world = new class_3218();
        class_3222 player = world.spawn(new class_3222(world, "player"), 0, 0, 0);
        class_1799 stack = ItemGroupEvents.entries(class_7706.field_40202).get(0);
        player.setMainHand(stack);
        for (class_1836 type : class_1836.values()) {
            printTooltip(stack, type);
        }

        world.spawn(new class_1309(world, "zombie") {
            @Override
            public void method_5773() {
                super.method_5773();
                if (world.method_8510() % 20 == 0 && player.method_5805()) {
                    player.method_64397(world, world.method_48963().mobAttack(this), 2.0f);
                }
            }
        }, 1.0, 0, 0.5);
        world.spawn(new class_1309(world, "skeleton"), 0, 0, 5);
        world.spawn(new class_1528(world, "wither"), 0, 0, 7);

        class_310 client = new class_310(new MinecraftServer(world), player);
        client.openWindow();
        client.run();
    }

    private static void printTooltip(class_1799 stack, class_1836 type) {
        class_1792 item = stack.getItem();
        class_2960 id = item.registryKey().value();
        String lang = "/assets/" + id.namespace() + "/lang/en_us.json";
        JsonObject names = JsonParser.parseReader(new InputStreamReader(Main.class.getResourceAsStream(lang), StandardCharsets.UTF_8)).getAsJsonObject();
        System.out.println("Tooltip (" + type + "):");
        System.out.println("  " + names.get("item." + id.namespace() + "." + id.path()).getAsString());
        item.method_67187(stack, class_1792.class_9635.DEFAULT, class_10712.DEFAULT, text -> System.out.println("  " + text.getString()), type);
    }
}
