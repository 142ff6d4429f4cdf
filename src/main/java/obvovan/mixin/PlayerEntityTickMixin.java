/*
 * Runs at the start of each server-side player tick while the rapier is in the main hand. It
 * drives the Redoublement hit sequence, expires the feint and riposte buffs, and prunes juggle
 * data, all through the shared RapierCombatData. Because of the early return, none of these timers
 * are advanced while the rapier is not held.
 */
package obvovan.mixin;

import obvovan.LimitiousAerialDuelist;
import obvovan.combat.RapierCombatData;
import obvovan.combat.RapierSkillHandler;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public abstract class PlayerEntityTickMixin {
    
    @Inject(method = "method_5773", at = @At("HEAD"))
    private void rapier$onPlayerTick(CallbackInfo ci) {
        class_1657 player = (class_1657)(Object)this;
        if (player.method_37908().field_9236) return; // Server-side only

        class_3218 world = (class_3218)player.method_37908();
        class_1799 mainHand = player.method_6047();
        if (!mainHand.method_31574(LimitiousAerialDuelist.LimitiousAerialDuelist_ITEM)) return;

        RapierCombatData data = RapierCombatData.get(player);
        long currentTime = world.method_8510();

        // Redoublement Tracking & Autonomous Execution
        if (data.redoublementStartTime > 0 && data.redoublementHitCount < 8) {
            long elapsed = currentTime - data.redoublementStartTime;
            // Hits fall due every 2 ticks, so the first lands 2 ticks after the start; with a
            // start at tick 100, tick 105 gives 5 / 2 = 2 due hits.
            int expectedHits = (int)(elapsed / 2); // 2 ticks spacing

            // The loop catches up on every hit that is due, and it ends only if
            // processRedoublementHit advances redoublementHitCount on each call.
            while (data.redoublementHitCount < expectedHits && data.redoublementHitCount < 8) {
                RapierSkillHandler.processRedoublementHit(player, world);
            }

            // Complete after 8 hits
            if (data.redoublementHitCount >= 8) {
                data.redoublementStartTime = 0;
            }
        }

        // Update buff timers
        if (data.hasFeintBuff && currentTime - data.feintBuffStart > 20) { // 1 second expiry
            data.hasFeintBuff = false;
        }

        if (data.hasRiposteBuff && currentTime >= data.riposteBuffEnd) {
            data.hasRiposteBuff = false;
        }

        // Cleanup expired juggle data
        data.cleanupExpiredJuggleData(currentTime);
    }
}
