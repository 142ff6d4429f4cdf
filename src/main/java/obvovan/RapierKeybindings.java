/*
 * Registers three key bindings in one rapier category, with translation keys built from MOD_ID,
 * and RapierClientTickHandler polls them each tick. Fleche and Bind & Rise both default to Space,
 * so the modifier checks in the tick handler, not the bindings, decide which one fires.
 */
package obvovan;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

/**
 * Keybindings for Rapier skills.
 */
@Environment(EnvType.CLIENT)
public class RapierKeybindings {
    /**
     * Null until register runs, which the client initializer calls before registering the tick
     * handler that reads them.
     */
    public static class_304 FLECHE;
    public static class_304 BIND_RISE;
    public static class_304 REDOUBLEMENT;

    public static void register() {
        // Fleche: Shift + Space
        FLECHE = KeyBindingHelper.registerKeyBinding(new class_304(
            "key." + LimitiousAerialDuelist.MOD_ID + ".fleche",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_SPACE,
            "category." + LimitiousAerialDuelist.MOD_ID + ".rapier"
        ));
        
        // Bind & Rise: Control + Space
        BIND_RISE = KeyBindingHelper.registerKeyBinding(new class_304(
            "key." + LimitiousAerialDuelist.MOD_ID + ".bind_rise",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_SPACE,
            "category." + LimitiousAerialDuelist.MOD_ID + ".rapier"
        ));
        
        // Redoublement: Shift + S
        REDOUBLEMENT = KeyBindingHelper.registerKeyBinding(new class_304(
            "key." + LimitiousAerialDuelist.MOD_ID + ".redoublement",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_S,
            "category." + LimitiousAerialDuelist.MOD_ID + ".rapier"
        ));
    }
}
