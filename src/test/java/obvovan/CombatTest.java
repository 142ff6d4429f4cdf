/*
 * Drives the rapier's defensive side through Scene: each test spawns a mob that stays put, sends
 * skill ids 3 (parry), 4 and 5 (disengage) as the client would, advances server ticks and checks
 * what a hit takes off the player or the attacker and which buffs RapierCombatData holds. Timing
 * decides most results, because Scene.skill already adds one tick and a parry's effect depends on
 * how many ticks pass before the hit.
 */
package obvovan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1528;
import net.minecraft.class_1799;

class CombatTest {
    @Test
    void aPerfectParryCutsTheHitReflectsItAndSlows() {
        Scene s = new Scene();
        class_1309 mob = s.mob(1.5, 40);
        s.skill(3);
        s.ticks(1);
        // A hit one tick after the parry: the 10 becomes 2.5 on the player, and 12.5 goes back to
        // the mob, 40 down to 27.5, with slowness of amplifier 4 for 6 ticks.
        assertEquals(2.5f, s.hitPlayer(mob, 10), 1e-4);
        assertEquals(40 - 12.5f, mob.getHealth(), 1e-4);
        assertEquals(4, mob.getStatusEffect(class_1294.field_5909).amplifier());
        assertEquals(6, mob.getStatusEffect(class_1294.field_5909).duration());
        assertTrue(s.data().hasRiposteBuff);

        // After skill 4 and a new parry with no tick between, the same hit of 10 takes 6, not 2.5.
        s.skill(4);
        s.skill(3);
        assertEquals(6, s.hitPlayer(mob, 10), 1e-4);
    }

    @Test
    void aBossIsNotSlowedByAParry() {
        Scene s = new Scene();
        // A hit from the wither that the player parries leaves the wither with no slowness effect.
        class_1309 wither = s.world.spawn(new class_1528(s.world, "wither"), 0, 0, 2);
        s.skill(3);
        s.hitPlayer(wither, 10);
        assertNull(wither.getStatusEffect(class_1294.field_5909));
    }

    @Test
    void aLateParryCutsLessAndAMissedOneNothing() {
        Scene s = new Scene();
        class_1309 mob = s.mob(1.5, 40);
        s.skill(3);
        // Two ticks after the parry the hit of 10 takes 6 and sends 4 back (40 to 36); four ticks
        // later it still takes 6, and one tick after that the full 10.
        s.ticks(2);
        assertEquals(6, s.hitPlayer(mob, 10), 1e-4);
        assertEquals(36, mob.getHealth(), 1e-4);
        s.ticks(4);
        assertEquals(6, s.hitPlayer(mob, 10), 1e-4);
        s.ticks(1);
        assertEquals(10, s.hitPlayer(mob, 10), 1e-4);

        // A hit with no attacker, as in a fall, is not reduced by a parry, and neither is a hit
        // after skill 4.
        s.skill(3);
        assertEquals(10, s.hitPlayer(null, 10), 1e-4);
        s.skill(4);
        assertEquals(10, s.hitPlayer(mob, 10), 1e-4);
    }

    @Test
    void disengageGivesAFeintBuffThatWearsOff() {
        Scene s = new Scene();
        s.skill(5);
        assertTrue(s.data().hasFeintBuff);
        // The buff holds through 19 ticks after the tick that ran the skill and is gone on the
        // 20th.
        s.ticks(19);
        assertTrue(s.data().hasFeintBuff);
        s.ticks(1);
        assertFalse(s.data().hasFeintBuff);
        // 18 ticks after the buff ends, Disengage is still refused; one tick later it is taken
        // again.
        s.ticks(18);
        s.skill(5);
        assertFalse(s.data().hasFeintBuff);
        s.skill(5);
        assertTrue(s.data().hasFeintBuff);
    }

    @Test
    void aFeintedPerfectParryReflectsMore() {
        Scene s = new Scene();
        class_1309 mob = s.mob(1.5, 40);
        s.skill(5);
        s.skill(3);
        // With the feint buff the perfect parry sends 20 back from the hit of 10, against 12.5
        // without it.
        s.hitPlayer(mob, 10);
        assertEquals(20, mob.getHealth(), 1e-4);
    }

    @Test
    void buffsStrengthenTheNextMeleeHitOnly() {
        Scene s = new Scene();
        class_1309 mob = s.mob(2, 100);
        s.skill(0);
        // Flèche takes 8.5 from the mob at 2; the melee hit after Disengage then takes 12.6, 1.4
        // times the plain 9 of the hit that follows, and leaves no resist stacks.
        s.skill(5);
        s.player.method_7324(mob);
        assertEquals(100 - 8.5f - 12.6f, mob.getHealth(), 1e-4);
        assertEquals(0, s.data().targetJuggleData.get(mob.method_5667()).resistStacks);
        s.player.method_7324(mob);
        assertEquals(100 - 8.5f - 12.6f - 9, mob.getHealth(), 1e-4);

        s = new Scene();
        mob = s.mob(1.5, 100);
        s.skill(3);
        s.hitPlayer(mob, 10);
        s.skill(4);
        s.skill(5);
        // An empty-handed hit takes only 1 and leaves the riposte and feint buffs for the rapier
        // hit after it, which takes 22.96.
        s.player.setMainHand(class_1799.EMPTY);
        s.player.method_7324(mob);
        assertEquals(100 - 12.5f - 1, mob.getHealth(), 1e-4);
        s.player.setMainHand(new class_1799(LimitiousAerialDuelist.LimitiousAerialDuelist_ITEM));
        s.player.method_7324(mob);
        assertEquals(100 - 12.5f - 1 - 22.96f, mob.getHealth(), 1e-4);
    }

    @Test
    void aMeleeHitResetsBindRiseOncePerTargetIn20Ticks() {
        Scene s = new Scene();
        class_1309 first = s.mob(2, 100);
        class_1309 second = s.mob(2.5, 100);
        s.skill(1);
        // Scene has run 5 ticks, and Bind Rise used then ends its cooldown at 55 (see SkillsTest);
        // the rapier hit brings the end down to 6. After the second use at 9 (end 59), another hit
        // on the same target within 20 ticks leaves it, while a hit on a second target lowers it
        // to 10.
        s.player.method_7324(first);
        assertEquals(6, s.data().bindRiseCooldownEnd);
        s.ticks(3);
        s.skill(1);
        s.player.method_7324(first);
        assertEquals(59, s.data().bindRiseCooldownEnd);
        s.player.method_7324(second);
        assertEquals(10, s.data().bindRiseCooldownEnd);
    }
}
