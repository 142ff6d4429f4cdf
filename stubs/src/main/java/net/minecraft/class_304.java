package net.minecraft;

/**
 * Stand-in for Minecraft's KeyBinding (class_304): a key or mouse button, held or not, and how many
 * presses are still to be handled.
 */
public class class_304 {
    private final String translationKey;
    private final class_3675.class_307 type;
    private final int code;
    private boolean pressed;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.type = type;
        this.code = code;
    }

    public String translationKey() {
        return translationKey;
    }

    public boolean matches(class_3675.class_307 type, int code) {
        return this.type == type && this.code == code;
    }

    /** A press counts once; a release only lets go. */
    public void setPressed(boolean pressed) {
        if (pressed && !this.pressed) timesPressed++;
        this.pressed = pressed;
    }

    /** wasPressed: true once for each press. */
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    /** isPressed: held now. */
    public boolean method_1434() {
        return pressed;
    }
}
