/*
 * Checks how long Redoublement (skill 2) keeps a target up, read through Scene.slowFalling after
 * fixed tick counts, for an ordinary mob, bosses and a player, and when a target's juggle entry
 * expires.
 */
package obvovan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1309;
import net.minecraft.class_1528;
import net.minecraft.class_3222;

class JuggleTest {
    @Test
    void eachHitShortensTheSuspension() {
        Scene s = new Scene();
        // The duration read after each pair of ticks shrinks: 24, then 21, then 19.
        class_1309 mob = s.mob(3, 40);
        s.skill(2);
        s.ticks(1);
        assertEquals(24, s.slowFalling(mob));
        s.ticks(2);
        assertEquals(21, s.slowFalling(mob));
        s.ticks(2);
        assertEquals(19, s.slowFalling(mob));
    }

    @Test
    void bossesFloatShorter() {
        Scene s = new Scene();
        class_1309 wither = s.world.spawn(new class_1528(s.world, "wither"), 0.5, 0, 3);
        // A mob with 100 max health gets the wither's 18 ticks, not the 24 of a 40-health mob.
        class_1309 big = s.mob(2, 100);
        s.skill(2);
        s.ticks(1);
        assertEquals(18, s.slowFalling(wither));
        assertEquals(18, s.slowFalling(big));
    }

    @Test
    void aPlayerJuggledThreeTimesGetsHeavyImmunity() {
        Scene s = new Scene();
        // The empty method_5773 keeps the rival where it spawns, as Scene.mob does for mobs.
        class_3222 rival = s.world.spawn(new class_3222(s.world, "rival") {
            @Override
            public void method_5773() {
            }
        }, 0, 0, 3);
        s.skill(2);
        s.ticks(1);
        assertEquals(19, s.slowFalling(rival));
        s.ticks(4);
        assertEquals(15, s.slowFalling(rival));
        // After three juggles the rival's heavy immunity runs to 41, and two ticks later the
        // duration is still 15.
        assertEquals(41, s.data().targetJuggleData.get(rival.method_5667()).heavyImmunityEnd);
        s.ticks(2);
        assertEquals(15, s.slowFalling(rival));
    }

    @Test
    void stacksClearAfter3000TicksWithoutAHit() {
        Scene s = new Scene();
        class_1309 mob = s.mob(4, 20);
        s.skill(0);
        // The entry is still there after 2999 ticks without a hit and removed on the 3000th.
        s.ticks(2999);
        assertTrue(s.data().targetJuggleData.containsKey(mob.method_5667()));
        s.ticks(1);
        assertFalse(s.data().targetJuggleData.containsKey(mob.method_5667()));
    }
}
