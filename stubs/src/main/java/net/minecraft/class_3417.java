package net.minecraft;

/** Stand-in for Minecraft's SoundEvents (class_3417): the sounds that the mod plays, each a plain id. */
public final class class_3417 {
    public static final String field_14706 = "sound_14706";
    public static final String field_14840 = "sound_14840";
    public static final String field_14833 = "sound_14833";
    public static final String field_14914 = "sound_14914";
    public static final String field_15150 = "sound_15150";
}
