/*
 * Carries a single skill id byte, registered under the mod's "rapier_skill" identifier. CODEC
 * writes and reads that byte through the record's accessor and its constructor, and method_56479
 * reports ID as the payload type.
 */
package obvovan.network;

import obvovan.LimitiousAerialDuelist;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record RapierSkillPayload(byte skillId) implements class_8710 {
    public static final class_8710.class_9154<RapierSkillPayload> ID =
        new class_8710.class_9154<>(class_2960.method_60655(LimitiousAerialDuelist.MOD_ID, "rapier_skill"));

    public static final class_9139<class_9129, RapierSkillPayload> CODEC = class_9139.method_56434(
        class_9135.field_48548,
        RapierSkillPayload::skillId,
        RapierSkillPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
