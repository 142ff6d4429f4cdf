package net.minecraft;

/**
 * Stand-in for Minecraft's World (class_1937): its side, its time in ticks and its damage sources.
 * Everything that happens in it is printed as one line with the tick.
 */
public abstract class class_1937 {
    /** isClient */
    public final boolean field_9236;
    protected long time;
    private final class_8109 damageSources = new class_8109();

    protected class_1937(boolean isClient) {
        this.field_9236 = isClient;
    }

    /** getTime */
    public long method_8510() {
        return time;
    }

    /** getDamageSources */
    public class_8109 method_48963() {
        return damageSources;
    }

    public void log(String event) {
        System.out.println("[tick " + time + "] " + event);
    }
}
