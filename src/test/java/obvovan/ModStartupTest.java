/*
 * Checks what the mod's entrypoints leave behind once LaunchSessionListener has started them: the
 * item in the item registry, its stack in the combat tab, the client-to-server payload codec, the
 * three key bindings and the tooltip lines. The stub registries are static and are filled once per
 * test session, so these tests only read them.
 */
package obvovan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import obvovan.network.RapierSkillPayload;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_10712;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

class ModStartupTest {
    @Test
    void entrypointsRegisterTheItemItsTabEntryThePayloadAndTheKeys() {
        var item = class_7923.field_41178.get(class_2960.method_60655(LimitiousAerialDuelist.MOD_ID, "obvovan"));
        assertSame(LimitiousAerialDuelist.LimitiousAerialDuelist_ITEM, item);
        // The rapier does not stack.
        assertEquals(1, item.maxCount());

        List<class_1799> combat = ItemGroupEvents.entries(class_7706.field_40202);
        assertTrue(combat.stream().anyMatch(stack -> stack.method_31574(item)));

        assertNotNull(PayloadTypeRegistry.playC2S().get(RapierSkillPayload.ID.id()));
        // Comparing the whole list checks both the order of registration and that these three are
        // the only bindings in the session-wide list.
        List<String> keys = KeyBindingHelper.bindings().stream().map(class_304::translationKey).toList();
        assertEquals(List.of("key." + LimitiousAerialDuelist.MOD_ID + ".fleche", "key." + LimitiousAerialDuelist.MOD_ID + ".bind_rise",
            "key." + LimitiousAerialDuelist.MOD_ID + ".redoublement"), keys);
    }

    @Test
    void theTooltipListsTheSkillsAndAdvancedAddsTheJuggleLine() {
        List<String> basic = tooltip(class_1836.BASIC);
        assertTrue(basic.containsAll(List.of("» FLECHE [Shift+Space]", "» BIND RISE [Ctrl+Space]", "» REDOUBLEMENT [Shift+S]",
            "» PARRY [Hold Right-Click]", "» DISENGAGE [Tap Right-Click]")));
        assertFalse(basic.contains("Advanced: Aerial juggle system"));
        List<String> advanced = tooltip(class_1836.ADVANCED);
        assertEquals("Advanced: Aerial juggle system", advanced.get(advanced.size() - 1));
    }

    private static List<String> tooltip(class_1836 type) {
        List<String> lines = new ArrayList<>();
        class_1792 item = LimitiousAerialDuelist.LimitiousAerialDuelist_ITEM;
        // Each line the item appends is kept as its plain string; with ADVANCED the juggle line is
        // expected last, with BASIC not at all.
        item.method_67187(item.method_7854(), class_1792.class_9635.DEFAULT, class_10712.DEFAULT, text -> lines.add(text.getString()), type);
        return lines;
    }
}
