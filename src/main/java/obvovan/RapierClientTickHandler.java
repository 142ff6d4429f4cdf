/*
 * Turns keyboard and mouse input into rapier skill packets at the end of each client tick. Nothing
 * is sent unless a player and world exist and the main hand holds the rapier; switching away also
 * clears the right-click state. Modifier keys are read straight from GLFW to choose between skills
 * that share a binding. Right-click edges are timed with static state kept across ticks: a short
 * tap sends id 5, while a held button sends 3 once and then 4 on release.
 */
package obvovan;

import obvovan.network.RapierSkillPayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_310;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class RapierClientTickHandler {
    /**
     * Edge-tracking state across ticks; rightClickPressTime becomes Long.MAX_VALUE once a hold has
     * sent id 3.
     */
    private static boolean wasRightClickPressed = false;
    private static long rightClickPressTime = 0;
    /**
     * Compared against wall-clock milliseconds from System.currentTimeMillis, not game ticks.
     */
    private static final long TAP_THRESHOLD = 150; // ms

    public static void register() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.field_1724 == null || client.field_1687 == null) return;
            
            class_1657 player = client.field_1724;
            class_1799 mainHand = player.method_6047();
            
            // Check if player is holding rapier
            if (!mainHand.method_31574(LimitiousAerialDuelist.LimitiousAerialDuelist_ITEM)) {
                wasRightClickPressed = false;
                return;
            }
            
            // Handle skill inputs
            handleSkillInputs(client, player);
            
            // Handle right-click for tap/hold
            handleRightClick(client, player);
        });
    }
    
    /**
     * Fleche and Bind & Rise share Space and are told apart by exactly one of Shift or Ctrl, so
     * holding both fires neither; Redoublement checks only Shift and also fires with Ctrl held.
     */
    private static void handleSkillInputs(class_310 client, class_1657 player) {
        boolean shiftDown = GLFW.glfwGetKey(client.method_22683().method_4490(), GLFW.GLFW_KEY_LEFT_SHIFT) == GLFW.GLFW_PRESS
                || GLFW.glfwGetKey(client.method_22683().method_4490(), GLFW.GLFW_KEY_RIGHT_SHIFT) == GLFW.GLFW_PRESS;
        boolean ctrlDown = GLFW.glfwGetKey(client.method_22683().method_4490(), GLFW.GLFW_KEY_LEFT_CONTROL) == GLFW.GLFW_PRESS
                || GLFW.glfwGetKey(client.method_22683().method_4490(), GLFW.GLFW_KEY_RIGHT_CONTROL) == GLFW.GLFW_PRESS;

        // Fleche: Shift + Space
        if (RapierKeybindings.FLECHE.method_1436() && shiftDown && !ctrlDown) {
            ClientPlayNetworking.send(new RapierSkillPayload((byte) 0));
        }
        
        // Bind & Rise: Control + Space
        if (RapierKeybindings.BIND_RISE.method_1436() && ctrlDown && !shiftDown) {
            ClientPlayNetworking.send(new RapierSkillPayload((byte) 1));
        }
        
        // Redoublement: Shift + S
        if (RapierKeybindings.REDOUBLEMENT.method_1436() && shiftDown) {
            ClientPlayNetworking.send(new RapierSkillPayload((byte) 2));
        }
    }
    
    private static void handleRightClick(class_310 client, class_1657 player) {
        boolean rightClickPressed = client.field_1690.field_1904.method_1434();
        long currentTime = System.currentTimeMillis();
        
        if (rightClickPressed && !wasRightClickPressed) {
            // Just pressed
            rightClickPressTime = currentTime;
            wasRightClickPressed = true;
        } else if (!rightClickPressed && wasRightClickPressed) {
            // Just released
            long holdDuration = currentTime - rightClickPressTime;
            // After a hold has sent id 3, currentTime minus Long.MAX_VALUE is a large negative
            // number that would pass as a tap, so this guard sends that release as 4. For example,
            // a press at 1000 ms and release at 1100 ms gives 100 < 150 and sends 5. A release
            // first seen at 150 ms or later sends 4 even if 3 was never sent.
            if (rightClickPressTime != Long.MAX_VALUE && holdDuration < TAP_THRESHOLD) {
                // Tap - disengage/dodge
                ClientPlayNetworking.send(new RapierSkillPayload((byte) 5));
            } else {
                // Hold release - end parry
                ClientPlayNetworking.send(new RapierSkillPayload((byte) 4));
            }
            wasRightClickPressed = false;
        } else if (rightClickPressed && wasRightClickPressed) {
            // Continuing to hold
            long holdDuration = currentTime - rightClickPressTime;
            // Example: a press at 1000 ms that is still held at 1160 ms gives 160 >= 150, so 3 is
            // sent; later ticks get a negative duration from Long.MAX_VALUE and send nothing more.
            if (holdDuration >= TAP_THRESHOLD) {
                // Hold - start perfect parry
                ClientPlayNetworking.send(new RapierSkillPayload((byte) 3));
                // Only send once
                rightClickPressTime = Long.MAX_VALUE;
            }
        }
    }
}
