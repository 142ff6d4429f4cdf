/*
 * Exercises the rapier skills as the server receives them through Scene.skill, whose payload is
 * encoded and decoded before the next server tick runs it: request checks, Flèche (0), Bind Rise
 * (1), Redoublement (2), links between different skills, and the data dropped when a player
 * leaves. Expected tick values count the 5 ticks Scene has already run.
 */
package obvovan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import obvovan.combat.RapierCombatData;
import obvovan.network.RapierSkillPayload;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_9129;

class SkillsTest {
    @Test
    void skillRequestsNeedTheRapierAndAKnownId() {
        class_9129 buf = new class_9129();
        // The round trip through the codec keeps the byte id.
        RapierSkillPayload.CODEC.encode(buf, new RapierSkillPayload((byte) 4));
        assertEquals(4, RapierSkillPayload.CODEC.decode(buf).skillId());

        Scene s = new Scene();
        class_1309 mob = s.mob(4, 20);
        // Ids 6 and -1 are refused, and so are 0 and 3 once the main hand is empty: nothing hits
        // the mob, no lockout is set and no parry starts.
        s.skill(6);
        s.skill(-1);
        s.player.setMainHand(class_1799.EMPTY);
        s.skill(0);
        s.skill(3);
        assertEquals(20, mob.getHealth());
        assertEquals(0, s.data().globalLockoutEnd);
        assertFalse(s.data().isParrying);
    }

    @Test
    void flecheHitsAlongTheDashAndCoolsDown() {
        Scene s = new Scene();
        class_1309 near = s.mob(4, 20);
        class_1309 far = s.mob(9, 20);
        s.skill(0);
        // Flèche hits the mob at 4 for 8.5, slows it for 16 ticks and gives it 24 of slow falling;
        // the mob at 9 is beyond the dash.
        assertEquals(11.5f, near.getHealth(), 1e-4);
        assertEquals(16, near.getStatusEffect(class_1294.field_5909).duration());
        assertEquals(24, s.slowFalling(near));
        assertEquals(20, far.getHealth());
        assertEquals(20, s.player.getStatusEffect(class_1294.field_5904).duration());
        // The dash moves the player along +Z only, to about 1.818.
        assertEquals(1.8181818, s.player.method_23321(), 1e-6);
        assertEquals(0, s.player.method_23317());

        // 68 more ticks are still inside the cooldown, so the second Flèche does nothing.
        s.ticks(68);
        s.skill(0);
        assertEquals(11.5f, near.getHealth(), 1e-4);
    }

    @Test
    void bindRiseHitsOnlyTheNearestAndLifts() {
        Scene s = new Scene();
        class_1309 near = s.mob(3, 20);
        class_1309 other = s.mob(4.5, 20);
        s.skill(1);
        // Only the mob at 3 takes Bind Rise's 8.7; the player rises to 0.8 and the cooldown ends
        // at 55, 50 ticks after the use at 5.
        assertEquals(20 - 8.7f, near.getHealth(), 1e-4);
        assertEquals(20, other.getHealth());
        assertEquals(0.8, s.player.method_23318(), 1e-9);
        assertEquals(55, s.data().bindRiseCooldownEnd);
    }

    @Test
    void redoublementCutsEightTimesThenOpensALink() {
        Scene s = new Scene();
        class_1309 mob = s.mob(3, 40);
        s.skill(2);
        // No cut lands on the skill tick; 14 ticks give 7 cuts of 3.6, and 4 more give the 8th,
        // which opens the link window at 24.
        assertEquals(40, mob.getHealth());
        assertEquals(94, s.data().redoublementCooldownEnd);
        s.ticks(14);
        assertEquals(40 - 7 * 3.6f, mob.getHealth(), 1e-4);
        assertEquals(0, s.data().perfectLinkWindowStart);
        s.ticks(4);
        assertEquals(40 - 8 * 3.6f, mob.getHealth(), 1e-4);
        assertEquals(24, s.data().perfectLinkWindowStart);

        s = new Scene();
        mob = s.mob(3, 40);
        // The client's player is replaced by one whose method_6057 always returns false;
        // ClientPlayNetworking sends as that player, so all 8 cuts are counted for it while none
        // reaches the mob.
        s.client.field_1724 = s.world.spawn(new class_3222(s.world, "player behind a wall") {
            @Override
            public boolean method_6057(class_1297 entity) {
                return false;
            }
        }, 0, 0, 0);
        s.client.field_1724.setMainHand(new class_1799(LimitiousAerialDuelist.LimitiousAerialDuelist_ITEM));
        s.skill(2);
        s.ticks(18);
        assertEquals(8, RapierCombatData.get(s.client.field_1724).redoublementHitCount);
        assertEquals(40, mob.getHealth());
    }

    @Test
    void aDifferentSkillInTheWindowIsLinked() {
        Scene s = new Scene();
        class_1309 mob = s.mob(6, 60);
        // Bind Rise does not reach the mob at 6; Flèche two ticks later is linked, taking 10.5
        // instead of 8.5 and setting no cooldown.
        s.skill(1);
        s.ticks(2);
        s.skill(0);
        assertEquals(60 - 10.5f, mob.getHealth(), 1e-4);
        assertEquals(0, s.data().flecheCooldownEnd);

        s = new Scene();
        mob = s.mob(4, 60);
        s.skill(0);
        s.ticks(2);
        // In the other order, Bind Rise linked after Flèche takes 9.7 instead of 8.7 and also sets
        // no cooldown.
        s.skill(1);
        assertEquals(60 - 8.5f - 9.7f, mob.getHealth(), 1e-4);
        assertEquals(0, s.data().bindRiseCooldownEnd);
    }

    @Test
    void theSameSkillOrOneTickAfterIsRefused() {
        Scene s = new Scene();
        s.mob(4, 60);
        s.skill(0);
        // Bind Rise one tick after Flèche is refused, so the last skill stays 0; Flèche again one
        // tick later is refused too, with the lockout ending at 9.
        s.skill(1);
        assertEquals(0, s.data().lastSkillUsed);
        s.ticks(1);
        s.skill(0);
        assertEquals(9, s.data().globalLockoutEnd);
    }

    @Test
    void theWindowIsOneTickShorterAgainstAPlayer() {
        Scene s = new Scene();
        s.mob(3, 60);
        // Against the mob the second Redoublement is linked and starts at 15; against a player the
        // window has closed by then, and the start stays at 5, the first use.
        assertEquals(15, linkAtSixTicks(s));

        s = new Scene();
        s.world.spawn(new class_3222(s.world, "rival"), 0, 0, 3).setMaxHealth(60);
        assertEquals(5, linkAtSixTicks(s));
    }

    /** Redoublement, Bind Rise at the target, and Redoublement again 6 ticks later: when it started. */
    private static long linkAtSixTicks(Scene s) {
        // Redoublement runs at 5, Bind Rise at 9, and Redoublement again at 15.
        s.skill(2);
        s.ticks(3);
        s.skill(1);
        s.ticks(5);
        s.skill(2);
        return s.data().redoublementStartTime;
    }

    @Test
    void aLeavingPlayersDataIsDropped() {
        Scene s = new Scene();
        s.skill(0);
        // After the disconnect the player's Flèche cooldown reads 0 again.
        s.server.disconnect(s.player);
        assertEquals(0, RapierCombatData.get(s.player).flecheCooldownEnd);
    }
}
