/*
 * Hooks the player's attack method twice. Before damage is dealt, the first stored float local is
 * rescaled by any riposte or feint buff held in RapierCombatData, and each buff is used up. At the
 * method's tail, a hit on a living target can end a running Bind Rise cooldown. Both hooks act
 * only on the server, and only while the rapier is in the main hand.
 */
package obvovan.mixin;

import obvovan.LimitiousAerialDuelist;
import obvovan.combat.RapierCombatData;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public abstract class PlayerEntityAttackMixin {
    
    /**
     * Targets the first float local stored in method_7324, which is taken here as the attack
     * damage.
     */
    @ModifyVariable(
        method = "method_7324",
        at = @At(value = "STORE", ordinal = 0),
        ordinal = 0
    )
    private float rapier$modifyAttackDamage(float damage, class_1297 target) {
        class_1657 player = (class_1657)(Object)this;
        class_1799 mainHand = player.method_6047();
        if (!mainHand.method_31574(LimitiousAerialDuelist.LimitiousAerialDuelist_ITEM)) return damage;
        if (player.method_37908().field_9236) return damage; // Client-side check

        RapierCombatData data = RapierCombatData.get(player);

        // Riposte buff
        if (data.hasRiposteBuff) {
            // Riposte runs before feint, so both stack: 5 damage becomes 5 × 1.6 + 2 = 10, then 10
            // × 1.4 = 14 if a feint buff is also held.
            damage *= 1.6f; // 60% bonus damage
            // Add flat 2 damage
            damage += 2.0f;
            // Clearing the flag here limits the buff to the single attack that consumed it.
            data.hasRiposteBuff = false; // Consume buff
        }

        // Feint buff (applied on hit)
        if (data.hasFeintBuff) {
            damage *= 1.4f; // 40% more damage for feint
            data.hasFeintBuff = false; // Consume buff
            // Also reduce target's resistance
            if (target instanceof class_1309 livingTarget) {
                // Only targets that already have juggle data lose a resist stack, and the count
                // never falls below 0.
                RapierCombatData.JuggleData juggleData = data.targetJuggleData.get(livingTarget.method_5667());
                if (juggleData != null) {
                    juggleData.resistStacks = Math.max(0, juggleData.resistStacks - 1);
                }
            }
        }

        return damage;
    }

    @Inject(method = "method_7324", at = @At("TAIL"))
    private void rapier$onAttackHit(class_1297 target, CallbackInfo ci) {
        class_1657 player = (class_1657)(Object)this;
        class_1799 mainHand = player.method_6047();
        if (!mainHand.method_31574(LimitiousAerialDuelist.LimitiousAerialDuelist_ITEM)) return;
        // The cast to class_3218 below depends on this early return for the client side.
        if (player.method_37908().field_9236) return;

        if (target instanceof class_1309 livingTarget) {
            RapierCombatData data = RapierCombatData.get(player);
            class_3218 world = (class_3218)player.method_37908();
            long currentTime = world.method_8510();

            // If Bind Rise is on cooldown and we hit the target, reset it
            if (currentTime < data.bindRiseCooldownEnd) {
                Long lastReset = data.bindRiseResetTimestamps.get(livingTarget.method_5667());
                if (lastReset == null || currentTime - lastReset >= 20) { // 20 tick cooldown for resets
                    // Setting the end to the current tick ends the cooldown, since it only runs
                    // while currentTime is below bindRiseCooldownEnd.
                    data.bindRiseCooldownEnd = currentTime; // Reset cooldown
                    data.bindRiseResetTimestamps.put(livingTarget.method_5667(), currentTime);
                }
            }
        }
    }
}
