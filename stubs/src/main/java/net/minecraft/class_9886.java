package net.minecraft;

/** Stand-in for Minecraft's ToolMaterial (class_9886): here only its attack-damage bonus. */
public record class_9886(float attackDamageBonus) {
    /** NETHERITE */
    public static final class_9886 field_52590 = new class_9886(4.0f);
}
