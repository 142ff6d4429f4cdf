package obvovan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import obvovan.network.RapierSkillPayload;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

class ModStartupTest {
    @Test
    void entrypointsRegisterTheItemItsTabEntryThePayloadAndTheKeys() {
        var item = class_7923.field_41178.get(class_2960.method_60655(LimitiousAerialDuelist.MOD_ID, "obvovan"));
        assertSame(LimitiousAerialDuelist.LimitiousAerialDuelist_ITEM, item);
        assertEquals(1, item.maxCount());

        List<class_1799> combat = ItemGroupEvents.entries(class_7706.field_40202);
        assertTrue(combat.stream().anyMatch(stack -> stack.method_31574(item)));

        assertNotNull(PayloadTypeRegistry.playC2S().get(RapierSkillPayload.ID.id()));
        List<String> keys = KeyBindingHelper.bindings().stream().map(class_304::translationKey).toList();
        assertEquals(List.of("key." + LimitiousAerialDuelist.MOD_ID + ".fleche", "key." + LimitiousAerialDuelist.MOD_ID + ".bind_rise",
            "key." + LimitiousAerialDuelist.MOD_ID + ".redoublement"), keys);
    }
}
