/*
 * Holds per-entity combat state for the rapier skills in a static map keyed by UUID: get creates a
 * record on first use and cleanup drops it, which the initializer does on disconnect. Each record
 * keeps cooldown and lockout end times, a perfect-link window, parry and buff flags, and
 * per-target JuggleData. A canUse check passes only when the time has reached both the skill's own
 * cooldown end and the shared global lockout end.
 */
package obvovan.combat;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1309;

/**
 * Tracks combat state per player for Rapier skills.
 */
public class RapierCombatData {
    /**
     * Shared by all callers, and entries leave only through cleanup.
     */
    private static final Map<UUID, RapierCombatData> PLAYER_DATA = new HashMap<>();
    
    // Cooldowns
    public long flecheCooldownEnd = 0;
    public long bindRiseCooldownEnd = 0;
    public long redoublementCooldownEnd = 0;
    public long perfectParryCooldownEnd = 0;
    public long feintBuffCooldownEnd = 0;
    
    // Global skill lockout after use
    public long globalLockoutEnd = 0;
    
    // Perfect Link window
    public long perfectLinkWindowStart = 0;
    public long perfectLinkWindowEnd = 0;
    /**
     * -1 marks that no skill has opened a perfect-link window yet.
     */
    public byte lastSkillUsed = -1;
    
    // Parry state
    public boolean isParrying = false;
    public long parryStartTime = 0;
    
    // Feint buff
    public boolean hasFeintBuff = false;
    public long feintBuffStart = 0;
    
    // Riposte buff
    public boolean hasRiposteBuff = false;
    public long riposteBuffEnd = 0;
    
    // Juggle data per target
    public Map<UUID, JuggleData> targetJuggleData = new HashMap<>();
    
    // Redoublement charge tracking
    public int redoublementHitCount = 0;
    public long redoublementStartTime = 0;
    
    // Bind & Rise stack tracking
    public Map<UUID, Long> bindRiseResetTimestamps = new HashMap<>();
    
    public static class JuggleData {
        public int resistStacks = 0;
        public long lastHitTime = 0;
        public boolean hasSlowFallingFromSkill = false;
        public long slowFallingExpireTime = 0;
        public long heavyImmunityEnd = 0;
        public float totalAirTime = 0;
        public long airPhaseStart = 0;
        
        public void clearIfExpired(long currentTime) {
            // Example: with lastHitTime 1000, stacks reset at currentTime 4001 but not at 4000,
            // since the gap must exceed 3000.
            if (currentTime - lastHitTime > 3000) {
                resistStacks = 0;
            }
            if (currentTime > slowFallingExpireTime) {
                hasSlowFallingFromSkill = false;
            }
        }
    }
    
    public static RapierCombatData get(class_1309 entity) {
        UUID uuid = entity.method_5667();
        return PLAYER_DATA.computeIfAbsent(uuid, k -> new RapierCombatData());
    }
    
    public static void cleanup(UUID uuid) {
        PLAYER_DATA.remove(uuid);
    }
    
    public JuggleData getOrCreateJuggleData(UUID targetUuid) {
        return targetJuggleData.computeIfAbsent(targetUuid, k -> new JuggleData());
    }
    
    /**
     * Each entry first has its expired fields reset; it is then removed only if both its stacks
     * and its skill slow-fall flag are cleared, and kept otherwise.
     */
    public void cleanupExpiredJuggleData(long currentTime) {
        targetJuggleData.entrySet().removeIf(entry -> {
            entry.getValue().clearIfExpired(currentTime);
            return entry.getValue().resistStacks == 0 && !entry.getValue().hasSlowFallingFromSkill;
        });
    }
    
    public boolean canUseFleche(long currentTime) {
        // End times default to 0, so a fresh record passes for any non-negative time.
        return currentTime >= flecheCooldownEnd && currentTime >= globalLockoutEnd;
    }
    
    public boolean canUseBindRise(long currentTime) {
        return currentTime >= bindRiseCooldownEnd && currentTime >= globalLockoutEnd;
    }
    
    public boolean canUseRedoublement(long currentTime) {
        return currentTime >= redoublementCooldownEnd && currentTime >= globalLockoutEnd;
    }
    
    /**
     * Half-open range: the start is inclusive and the end exclusive.
     */
    public boolean isInPerfectLinkWindow(long currentTime) {
        return currentTime >= perfectLinkWindowStart && currentTime < perfectLinkWindowEnd;
    }
    
    /**
     * Example: at currentTime 100 the window runs from 103 to 106 in PvP and to 107 otherwise, so
     * isInPerfectLinkWindow is true at 103, 104 and 105 in PvP.
     */
    public void openPerfectLinkWindow(long currentTime, byte skillUsed, boolean isPvP) {
        perfectLinkWindowStart = currentTime + 3; // grace period
        perfectLinkWindowEnd = currentTime + 3 + (isPvP ? 3 : 4);
        lastSkillUsed = skillUsed;
    }
    
    public void setGlobalLockout(long currentTime) {
        // Example: a lockout set at 100 ends at 104, and the canUse checks pass again from 104.
        globalLockoutEnd = currentTime + 4;
    }
}
