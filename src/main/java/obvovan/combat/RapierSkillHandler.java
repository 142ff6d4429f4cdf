/*
 * Runs the Rapier's active skills on the server: a forward dash (Flèche), an upward launch (Bind
 * Rise), a multi-cut flurry (Redoublement), and the parry and disengage reactions. Each skill
 * entry reads the player's RapierCombatData and checks its cooldown, unless a perfect-link window
 * left by a different skill lets it chain. It then sets the cooldown, global lockout and a new
 * link window. Hits share per-target JuggleData held by the attacker, whose resistStacks make
 * applyAerialSuspension weaker. Redoublement is split in two: executeRedoublement only arms the
 * counters, and each later processRedoublementHit call deals one cut.
 */
package obvovan.combat;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1510;
import net.minecraft.class_1528;
import net.minecraft.class_1657;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5134;

/**
 * Lógica de execução dos golpes base da Rapier
 * Balanceado para PvP e PvE
 */
public class RapierSkillHandler {

    // === FLÊCHE SUBIDA — Dash com perfuração ===

    public static void executeFleche(class_1657 player, class_3218 world) {
        RapierCombatData data = RapierCombatData.get(player);
        long currentTime = world.method_8510();

        // Flèche passes skill id 0 to openPerfectLinkWindow below; a link counts only when
        // lastSkillUsed holds another id, so Flèche never chains into itself.
        boolean isPerfectLink = data.isInPerfectLinkWindow(currentTime) && data.lastSkillUsed != 0;

        // A perfect link skips canUseFleche entirely, so an active Flèche cooldown does not block
        // a chained use.
        if (!isPerfectLink && !data.canUseFleche(currentTime)) return;

        // Calcula direção e hitbox do dash
        class_243 lookVec = player.method_5828(1.0f);
        // The dash segment is 8 units along the look vector, and the search box spans it with 1.5
        // of padding on every side.
        class_243 dashVec = lookVec.method_1021(8.0D);
        class_243 startPos = player.method_19538();
        class_243 endPos = startPos.method_1019(dashVec);

        // Box de colisão expandida
        class_238 searchBox = new class_238(startPos, endPos).method_1014(1.5D);

        // Entidades atingidas (apenas as visíveis ao jogador)
        List<class_1309> targets = world.method_8390(
                class_1309.class, searchBox,
                e -> e != player && e.method_5805() && player.method_6057(e)
        );

        boolean hitAny = false;

        for (class_1309 target : targets) {
            double distSq = target.method_5858(player);
            // The padded box reaches past 8 units at its corners. A target 8 ahead and 1.5 to the
            // side is about 8.14 away (distSq 66.25), so it is skipped.
            if (distSq > 64.0D) continue;

            // Hits are applied before the player is pushed, so targets are found from the pre-dash
            // position.
            applyFlecheHit(player, target, world, isPerfectLink);
            hitAny = true;
        }

        // Empurra jogador para frente
        player.method_18799(lookVec.method_1021(1.8181818181818183D));
        player.field_6037 = true;

        // Velocidade por 1s ao acertar
        if (hitAny) {
            // The 20-tick effect goes only to a player who hit at least one target; a miss still
            // pays the cooldown and lockout.
            player.method_6092(new class_1293(
                    class_1294.field_5904, 20, 0
            ));
        }

        // Cooldown padrão se não foi perfect link
        if (!isPerfectLink) {
            // On a chained use flecheCooldownEnd is left as it was, so any earlier cooldown still
            // runs out at its old time.
            data.flecheCooldownEnd = currentTime + 70L; // ~3.5s
        }

        // Lock global
        data.setGlobalLockout(currentTime);

        // Abre janela de perfect link
        data.openPerfectLinkWindow(currentTime, (byte) 0,
                targets.stream().anyMatch(e -> e instanceof class_1657));

        // Efeitos sonoros e visuais
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_14706, class_3419.field_15248, 1.0f, 1.5f);
        spawnDashParticles(world, startPos, endPos);
    }

    private static void applyFlecheHit(class_1657 attacker, class_1309 target,
                                       class_3218 world, boolean isPerfectLink) {
        RapierCombatData attackerData = RapierCombatData.get(attacker);
        UUID targetUuid = target.method_5667();
        // JuggleData lives in the attacker's data, keyed by the target UUID, so resist stacks and
        // air time are tracked per attacker-target pair.
        RapierCombatData.JuggleData juggleData = attackerData.getOrCreateJuggleData(targetUuid);

        // Dano base
        double weaponDamage = attacker.method_45325(class_5134.field_23721);
        // With weaponDamage 7 this gives 4 + 3.5 = 7.5, or 9.5 on a perfect link.
        float damage = 4.0f + (float)(weaponDamage * 0.5);

        // Bônus de perfect link
        if (isPerfectLink) damage += 2.0f;

        // Aplica dano
        target.method_64397(world, world.method_48963().method_48802(attacker), damage);

        // Knockback + suspensão aérea
        class_243 lookVec = attacker.method_5828(1.0f);
        target.method_6005(0.4D, -lookVec.field_1352, -lookVec.field_1350);

        // Suspensão aérea com slow falling
        applyAerialSuspension(target, juggleData, world, 1.5D, false);

        // Lentidão curta no alvo
        target.method_6092(new class_1293(class_1294.field_5909, 16, 0));

        // Stacks rise after the suspension call, so each suspension uses the stacks from earlier
        // hits; a first hit uses 0. The cap of 6 keeps the lift multiplier at 0.28 or above.
        juggleData.resistStacks = Math.min(juggleData.resistStacks + 1, 6); // máx 6 stacks
        juggleData.lastHitTime = world.method_8510();
    }

    // === BIND RISE — Salto com trava ===

    public static void executeBindRise(class_1657 player, class_3218 world) {
        RapierCombatData data = RapierCombatData.get(player);
        long currentTime = world.method_8510();

        // Bind Rise uses id 1, so it can chain only out of a Flèche or Redoublement window.
        boolean isPerfectLink = data.isInPerfectLinkWindow(currentTime) && data.lastSkillUsed != 1;

        if (!isPerfectLink && !data.canUseBindRise(currentTime)) return;

        // Hitbox na direção do olhar, a partir dos olhos
        class_243 lookVec = player.method_5828(1.0f);
        // The reach starts at the eye position and runs 5 units ahead, padded by 2.
        class_243 start = player.method_33571();
        class_243 end = start.method_1019(lookVec.method_1021(5.0D));

        class_238 searchBox = new class_238(start, end).method_1014(2.0D);
        List<class_1309> targets = world.method_8390(
                class_1309.class, searchBox,
                e -> e != player && e.method_5805() && player.method_6057(e)
        );

        // Pega o mais próximo
        class_1309 closestTarget = null;
        double closestDist = Double.MAX_VALUE;
        for (class_1309 target : targets) {
            double dist = target.method_5858(player);
            // Only targets within 5 units (distance squared 25) qualify. Because the comparison is
            // strict, the first of two equally near targets wins.
            if (dist < closestDist && dist <= 25.0D) {
                closestDist = dist;
                closestTarget = target;
            }
        }

        // Salto vertical
        player.method_18800(player.method_18798().field_1352, 0.8D, player.method_18798().field_1350);
        // The jump, cooldown, lockout and link window all happen even when no target is found.
        player.field_6037 = true;

        if (closestTarget != null) {
            applyBindRiseHit(player, closestTarget, world);
        }

        if (!isPerfectLink) {
            data.bindRiseCooldownEnd = currentTime + 50L; // ~2.5s
        }

        data.setGlobalLockout(currentTime);
        // With no target, closestTarget is null, so instanceof yields false and the window is
        // opened with the flag false.
        data.openPerfectLinkWindow(currentTime, (byte) 1,
                closestTarget instanceof class_1657);

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_14840, class_3419.field_15248, 1.0f, 2.0f);
        // Sixteen particles rise from the player's feet, spaced 5/16 apart, the highest at 4.6875.
        spawnVerticalParticles(world, player.method_19538(), 5.0D);
    }

    private static void applyBindRiseHit(class_1657 attacker, class_1309 target,
                                         class_3218 world) {
        RapierCombatData attackerData = RapierCombatData.get(attacker);
        UUID targetUuid = target.method_5667();
        RapierCombatData.JuggleData juggleData = attackerData.getOrCreateJuggleData(targetUuid);

        // Dano
        double weaponDamage = attacker.method_45325(class_5134.field_23721);
        // With weaponDamage 7 this gives 6 + 2.1 = 8.1, or 9.1 with the bonus below.
        float damage = 6.0f + (float)(weaponDamage * 0.3);

        // The flag is read before this hit's own suspension sets it, so the bonus depends on an
        // earlier suspension of this target. Nothing in this file clears it.
        if (juggleData.hasSlowFallingFromSkill) damage += 1.0f;

        target.method_64397(world, world.method_48963().method_48802(attacker), damage);

        // Leve lift na vítima (não agarra)
        target.method_18800(
                target.method_18798().field_1352 * 0.5D,
                1.2D,
                target.method_18798().field_1350 * 0.5D
        );
        // The target keeps half its horizontal velocity and gets 1.2 upward before the suspension
        // below runs.
        target.field_6037 = true;

        // Suspensão aérea
        applyAerialSuspension(target, juggleData, world, 1.5D, false);

        // Pressiona para Flêche Subida
        class_243 lookVec = attacker.method_5828(1.0f);
        // A small shove of 0.1 times the look direction, with no vertical part.
        target.method_5762(lookVec.field_1352 * 0.1D, 0.0D, lookVec.field_1350 * 0.1D);

        target.method_6092(new class_1293(class_1294.field_5909, 16, 0));

        juggleData.resistStacks = Math.min(juggleData.resistStacks + 1, 6); // máx 6
        juggleData.lastHitTime = world.method_8510();
    }

    // === REDOUBLEMENT — Quebra o ar ===

    public static void executeRedoublement(class_1657 player, class_3218 world) {
        RapierCombatData data = RapierCombatData.get(player);
        long currentTime = world.method_8510();

        // Redoublement uses id 2.
        boolean isPerfectLink = data.isInPerfectLinkWindow(currentTime) && data.lastSkillUsed != 2;

        if (!isPerfectLink && !data.canUseRedoublement(currentTime)) return;

        // Only the start time and cut counter are armed here; no target is searched and no link
        // window opens until enough cuts land.
        data.redoublementStartTime = currentTime;
        data.redoublementHitCount = 0;

        if (!isPerfectLink) {
            // 89 ticks, following the code's own ~4.45s note; a chained use leaves
            // redoublementCooldownEnd unchanged.
            data.redoublementCooldownEnd = currentTime + 89L; // ~4.45s
        }
        data.setGlobalLockout(currentTime);

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_14706, class_3419.field_15248, 0.8f, 1.2f);
    }

    /**
     * Checks neither cooldown nor redoublementStartTime, so every call deals a cut.
     */
    public static void processRedoublementHit(class_1657 player, class_3218 world) {
        RapierCombatData data = RapierCombatData.get(player);

        class_243 lookVec = player.method_5828(1.0f);
        class_243 start = player.method_33571();
        // Cuts reach 3.5 units from the eyes, padded by 1.5, with no extra distance filter, unlike
        // Flèche.
        class_243 end = start.method_1019(lookVec.method_1021(3.5D));

        class_238 searchBox = new class_238(start, end).method_1014(1.5D);
        List<class_1309> targets = world.method_8390(
                class_1309.class, searchBox,
                e -> e != player && e.method_5805() && player.method_6057(e)
        );

        for (class_1309 target : targets) {
            applyRedoublementCut(player, target, world, data.redoublementHitCount);
        }

        // The counter advances on every call, even when no target was in range.
        data.redoublementHitCount++;

        // A partir do 8º corte abre janela de perfect link
        if (data.redoublementHitCount >= 8) {
            // Calls one to seven leave the counter at 1 to 7 with no window. The eighth call
            // reaches 8 and opens the window, and each later call opens it again.
            data.openPerfectLinkWindow(world.method_8510(), (byte) 2,
                    targets.stream().anyMatch(e -> e instanceof class_1657));
        }

        // Three particles appear 2 units ahead of the player and 1 unit up.
        world.method_65096(class_2398.field_11227,
                player.method_23317() + lookVec.field_1352 * 2.0D,
                player.method_23318() + 1.0D,
                player.method_23321() + lookVec.field_1350 * 2.0D,
                3, 0.3D, 0.3D, 0.3D, 0.0D);
    }

    private static void applyRedoublementCut(class_1657 attacker, class_1309 target,
                                             class_3218 world, int cutNumber) {
        RapierCombatData attackerData = RapierCombatData.get(attacker);
        UUID targetUuid = target.method_5667();
        RapierCombatData.JuggleData juggleData = attackerData.getOrCreateJuggleData(targetUuid);

        // Dano fixo, não escala com equipamento
        float damage = 3.6f;

        // Every cut deals the same 3.6, whatever the attacker's equipment.
        target.method_64397(world, world.method_48963().method_48802(attacker), damage);

        // Leve empurrão na direção do olhar
        class_243 lookVec = attacker.method_5828(1.0f);
        // Unlike the other hits, each cut adds a small upward part of 0.1 to the push.
        target.method_5762(lookVec.field_1352 * 0.1D, 0.1D, lookVec.field_1350 * 0.1D);
        target.field_6037 = true;

        // Suspensão aérea leve por corte
        applyAerialSuspension(target, juggleData, world, 1.5D, false);

        // Ten ticks of slowness, shorter than the 16 that Flèche and Bind Rise apply.
        target.method_6092(new class_1293(class_1294.field_5909, 10, 0));

        juggleData.resistStacks = Math.min(juggleData.resistStacks + 1, 6); // máx 6
        juggleData.lastHitTime = world.method_8510();
    }

    // === SUSPENSÃO AÉREA E IMUNIDADE HEAVY ===

    private static void applyAerialSuspension(class_1309 target,
                                              RapierCombatData.JuggleData juggleData,
                                              class_3218 world, double baseLift,
                                              boolean isPvP) {
        long currentTime = world.method_8510();

        // While immune, the target gets no lift, no slow falling and no air time. The calling hit
        // still raises resistStacks afterwards.
        if (currentTime < juggleData.heavyImmunityEnd) return;

        // Redução de duração e altura com stacks de resistência
        double liftMultiplier = 1.0D - (juggleData.resistStacks * 0.12D);
        double suspensionMultiplier = 1.0D - (juggleData.resistStacks * 0.10D);

        // Nerf adicional para bosses
        if (isBoss(target)) {
            // Boss and player reductions stack with the stack reduction. At 3 stacks the
            // multipliers 0.64 and 0.70 become 0.416 and 0.525 for a boss.
            liftMultiplier *= 0.65D;
            suspensionMultiplier *= 0.75D;
        }
        // Nerf adicional para PvP
        if (isPvP || target instanceof class_1657) {
            // Every call in this file passes false for isPvP, so only the instanceof check matters
            // here.
            liftMultiplier *= 0.75D;
            suspensionMultiplier *= 0.80D;
        }

        // A player target at 3 stacks gets 1.5 × 0.64 × 0.75 = 0.72, and a vertical push of 0.288.
        double lift = baseLift * liftMultiplier;
        target.method_5762(0.0D, lift * 0.4D, 0.0D);
        target.field_6037 = true;

        // Aplica Slow Falling via StatusEffect
        int duration = (int)(24.0D * suspensionMultiplier); // 24 ticks = 1.2s máximo
        // For that player, 24 × 0.70 × 0.80 = 13.44 truncates to 13 ticks. At 6 stacks a player
        // gets only 7 ticks.
        target.method_6092(new class_1293(
                class_1294.field_5906, duration, 0, false, false
        ));
        juggleData.hasSlowFallingFromSkill = true;
        // The expiry is stored as an absolute world time.
        juggleData.slowFallingExpireTime = currentTime + duration;

        // Contabiliza TEA do alvo
        if (target instanceof class_1657) {
            // The air phase starts at the first counted suspension and is reset only when immunity
            // triggers.
            if (juggleData.airPhaseStart == 0) {
                juggleData.airPhaseStart = currentTime;
            }
            // Ticks are turned into seconds at 20 per second, so 19 ticks adds 0.95.
            juggleData.totalAirTime += (duration / 20.0f);

            // Aplica imunidade Heavy se TEA passou de 2.5s em janela de 6s
            if (juggleData.totalAirTime > 2.5f &&
                    (currentTime - juggleData.airPhaseStart) <= 120L) {
                // For example, a player at 0, 1 and 2 stacks gets 19, 17 and 15 ticks, totalling
                // 2.55s. That passes 2.5 on the third suspension if it lands within 120 ticks.
                // Immunity then lasts 30 ticks and both counters restart.
                juggleData.heavyImmunityEnd = currentTime + 30L;
                juggleData.totalAirTime = 0;
                juggleData.airPhaseStart = 0;
            }
        }
    }

    // === PRUDENCE — Parry ===

    public static void handleParry(class_1657 player, float incomingDamage,
                                   class_1309 attacker, class_3218 world,
                                   boolean isPerfect) {
        // The caller decides whether the parry was perfect.
        RapierCombatData data = RapierCombatData.get(player);
        long currentTime = world.method_8510();

        if (isPerfect) {
            // Parry perfeito — contra-ataque com 1.25x do dano recebido
            float reflected = incomingDamage * 1.25f;

            // Incoming 8 becomes 10, or 16 with the feint buff. The buff is spent by this one
            // perfect parry.
            if (data.hasFeintBuff) {
                reflected *= 1.6f;
                data.hasFeintBuff = false;
            }

            attacker.method_64397(world, world.method_48963().method_48818(player), reflected);

            // Riposte buff
            data.hasRiposteBuff = true;
            // The riposte buff lasts 12 ticks.
            data.riposteBuffEnd = currentTime + 12L; // ~0.6s

            // Slowness V por 0.3s no atacante (exceto bosses)
            if (!isBoss(attacker)) {
                attacker.method_6092(new class_1293(
                        class_1294.field_5909, 6, 4
                ));
            }

            // Reduz resistStacks do atacante em 2 e remove a imunidade Heavy
            UUID attackerUuid = attacker.method_5667();
            // A plain map lookup, not getOrCreate, so an attacker never hit by this player's
            // skills gets no entry. The data comes from the parrying player's own map.
            RapierCombatData.JuggleData juggleData = data.targetJuggleData.get(attackerUuid);
            if (juggleData != null) {
                juggleData.resistStacks = Math.max(0, juggleData.resistStacks - 2);
                // With an immunity end of 0, any current time not below 0 passes the immunity
                // check, so suspension works on the attacker again at once.
                juggleData.heavyImmunityEnd = 0;
            }

            // The perfect-parry cooldown is 8 ticks.
            data.perfectParryCooldownEnd = currentTime + 8L; // ~0.4s

            world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_14833, class_3419.field_15248, 0.5f, 2.0f);
            world.method_65096(class_2398.field_17909,
                    player.method_23317(), player.method_23318() + 1.0D, player.method_23321(),
                    10, 0.3D, 0.3D, 0.3D, 0.0D);

        } else {
            // Parry imperfeito — reflete 40% do dano
            float reflected = incomingDamage * 0.4f;
            // Incoming 8 reflects 3.2. The feint buff is kept, no riposte is granted and no
            // cooldown is set.
            attacker.method_64397(world, world.method_48963().method_48818(player), reflected);

            world.method_60511(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_15150, class_3419.field_15248, 0.8f, 1.2f);
        }
    }

    // === DÉSENGAGEMENT ===

    public static void handleDisengage(class_1657 player, class_3218 world) {
        RapierCombatData data = RapierCombatData.get(player);
        long currentTime = world.method_8510();

        // While on cooldown the call does nothing, not even the sound.
        if (currentTime < data.feintBuffCooldownEnd) return;

        // Nothing in this file expires the feint buff by time; only a perfect parry clears it. The
        // 40-tick cooldown starts when the buff is granted.
        data.hasFeintBuff = true;
        data.feintBuffStart = currentTime;
        data.feintBuffCooldownEnd = currentTime + 40L; // 2s de cooldown

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_14914, class_3419.field_15248, 0.6f, 1.5f);
    }

    // === UTILITÁRIOS ===

    private static boolean isBoss(class_1309 entity) {
        // Beyond the two listed types, any entity whose method_6063 value is 100 or more counts as
        // a boss.
        return entity instanceof class_1510
                || entity instanceof class_1528
                || entity.method_6063() >= 100.0f;
    }

    private static void spawnDashParticles(class_3218 world, class_243 start, class_243 end) {
        class_243 diff = end.method_1020(start);
        // Twenty points at fractions 0 to 0.95 of the path, so the end point itself gets no
        // particle. An 8-unit dash puts them 0.4 apart.
        int steps = 20;
        for (int i = 0; i < steps; i++) {
            class_243 pos = start.method_1019(diff.method_1021((double) i / steps));
            world.method_65096(class_2398.field_11204,
                    pos.field_1352, pos.field_1351, pos.field_1350, 1, 0.1D, 0.1D, 0.1D, 0.0D);
        }
    }

    private static void spawnVerticalParticles(class_3218 world, class_243 start, double height) {
        for (int i = 0; i < 16; i++) {
            double y = start.field_1351 + (height * i / 16.0D);
            world.method_65096(class_2398.field_11227,
                    start.field_1352, y, start.field_1350, 1, 0.2D, 0.0D, 0.2D, 0.0D);
        }
    }
}
