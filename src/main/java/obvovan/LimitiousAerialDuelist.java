/*
 * Sets up the mod at startup: it registers the rapier item, adds it to a creative tab, registers
 * the client-to-server skill payload and its receiver, and drops a player's RapierCombatData on
 * disconnect. Each skill packet is handled on the server's queue, ignored unless the sender's main
 * hand holds the registered item, and routed by its byte id either to RapierSkillHandler or to the
 * parry flags in RapierCombatData. Ids 0 to 5 must match what RapierClientTickHandler sends.
 */
package obvovan;

import java.util.function.Function;

import obvovan.combat.RapierCombatData;
import obvovan.combat.RapierSkillHandler;
import obvovan.item.LimitiousAerialDuelistItem;
import obvovan.network.RapierSkillPayload;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LimitiousAerialDuelist implements ModInitializer {
	public static final String MOD_ID = "limitious-aerial-duelist-wug5lrva";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    
    /**
     * Null until onInitialize runs; both the packet handler and the client tick handler compare
     * held stacks against it.
     */
    public static class_1792 LimitiousAerialDuelist_ITEM;

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing Limitious Aerial Duelist Mod!");
        
        // Register Rapier item (using registry key)
        class_2960 itemId = class_2960.method_60655(MOD_ID, "obvovan");
        class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, itemId);
        // The settings passed in already carry itemKey, and registerItem applies the same key
        // again before building the item.
        LimitiousAerialDuelist_ITEM = registerItem(itemKey, LimitiousAerialDuelistItem::new, 
            new class_1792.class_1793().method_63686(itemKey).method_7889(1));
        
        // Add to creative tab
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).register(entries -> 
            entries.method_45421(LimitiousAerialDuelist_ITEM)
        );
        
        // Register networking
        registerNetworking();
        
        // Drop a leaving player's combat data
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> 
            RapierCombatData.cleanup(handler.method_32311().method_5667())
        );
        
        LOGGER.info("Limitious Aerial Duelist initialized successfully!");
    }

    /**
     * Applies key to the settings, builds the item through factory, then registers it under the
     * same key and returns the registered instance typed as T.
     */
    private static <T extends class_1792> T registerItem(class_5321<class_1792> key, Function<class_1792.class_1793, T> factory, class_1792.class_1793 settings) {
        class_1792.class_1793 idSettings = settings.method_63686(key);
        T item = factory.apply(idSettings);
        return class_2378.method_39197(class_7923.field_41178, key, item);
    }

    private static void registerNetworking() {
        PayloadTypeRegistry.playC2S().register(RapierSkillPayload.ID, RapierSkillPayload.CODEC);
        ServerPlayNetworking.registerGlobalReceiver(RapierSkillPayload.ID, (RapierSkillPayload payload, ServerPlayNetworking.Context context) -> {
            // Player and world are captured when the packet arrives and reused inside the queued
            // task.
            class_3222 player = context.player();
            class_3218 world = (class_3218) player.method_37908();
            
            // Skill work is queued through the server's execute, and any exception from it is
            // logged inside the task instead of escaping it.
            context.server().execute(() -> {
                try {
                    handleSkillPacket(player, world, payload.skillId());
                } catch (Exception e) {
                    LOGGER.error("Error handling rapier skill packet", e);
                }
            });
        });
    }
    
    /**
     * Returns without effect when the main hand does not hold the rapier; otherwise it fetches or
     * creates the sender's combat data before the switch, so a record exists even for ids handled
     * by RapierSkillHandler. Ids outside 0 to 5 match no case and do nothing.
     */
    private static void handleSkillPacket(class_3222 player, class_3218 world, byte skillId) {
        class_1799 mainHand = player.method_6047();
        if (!mainHand.method_31574(LimitiousAerialDuelist_ITEM)) return;
        
        RapierCombatData data = RapierCombatData.get(player);
        
        switch (skillId) {
            case 0 -> RapierSkillHandler.executeFleche(player, world);
            case 1 -> RapierSkillHandler.executeBindRise(player, world);
            case 2 -> RapierSkillHandler.executeRedoublement(player, world);
            case 3 -> {
                // Start perfect parry window
                data.isParrying = true;
                // Pairs with id 4, which clears isParrying but leaves parryStartTime as it was.
                data.parryStartTime = world.method_8510();
            }
            case 4 -> {
                // End parry/guard
                data.isParrying = false;
            }
            case 5 -> RapierSkillHandler.handleDisengage(player, world);
        }
    }
}
