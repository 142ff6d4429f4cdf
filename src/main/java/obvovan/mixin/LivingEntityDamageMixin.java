/*
 * Intercepts the incoming damage amount on every living entity, and scales it down when the target
 * is a player holding the rapier with a parry active. How long ago the parry began chooses between
 * a perfect and a partial parry. Either way RapierSkillHandler.handleParry is told about the hit
 * before the reduced amount is returned.
 */
package obvovan.mixin;

import obvovan.LimitiousAerialDuelist;
import obvovan.combat.RapierCombatData;
import obvovan.combat.RapierSkillHandler;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_1309.class)
public abstract class LivingEntityDamageMixin {
    
    // Modifies the incoming damage argument at the start of the damage method
    @ModifyVariable(
        method = "method_64397",
        at = @At("HEAD"),
        argsOnly = true
    )
    private float rapier$modifyIncomingDamage(float amount, class_3218 world, class_1282 source) {
        // Reduce damage taken if actively parrying with the Rapier
        class_1309 self = (class_1309)(Object)this;
        if (self instanceof class_1657 player) {
            class_1799 mainHand = player.method_6047();
            if (!mainHand.method_31574(LimitiousAerialDuelist.LimitiousAerialDuelist_ITEM)) return amount;

            RapierCombatData data = RapierCombatData.get(player);
            // Other hits pass through untouched, including hits without a living attacker from
            // method_5529.
            if (!data.isParrying) return amount;

            if (source.method_5529() instanceof class_1309 attacker) {
                long currentTime = world.method_8510();
                long timeSinceParryStart = currentTime - data.parryStartTime;

                // Windows in ticks after parryStartTime: with a start at tick 100, hits at 100 to
                // 102 are perfect, 103 to 107 partial, and from 108 the damage is returned
                // unchanged.
                boolean isPerfect = timeSinceParryStart <= 2;
                boolean isPartial = timeSinceParryStart > 2 && timeSinceParryStart <= 7;

                // A hit in the perfect window while perfectParryCooldownEnd is still ahead is parried
                // as a partial one.
                if (isPerfect && currentTime >= data.perfectParryCooldownEnd) {
                    // handleParry receives the original amount, not the reduced one; an 8-damage
                    // hit in the perfect window comes through as 2.
                    RapierSkillHandler.handleParry(player, amount, attacker, world, true);
                    return amount * 0.25f;
                } else if (isPerfect || isPartial) {
                    RapierSkillHandler.handleParry(player, amount, attacker, world, false);
                    // An 8-damage hit in this branch comes through as 4.8.
                    return amount * 0.60f;
                }
            }
        }
        return amount;
    }
}
