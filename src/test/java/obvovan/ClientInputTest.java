package obvovan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1309;
import net.minecraft.class_1799;

/** Real input through the game window: xdotool presses keys and buttons under X (Xvfb in CI). */
class ClientInputTest {
    @Test
    void keysAndTheRightButtonStartTheSkills() throws Exception {
        Scene s = new Scene();
        // Keys are held 100 ms, as a person would: Shift or Ctrl is read once a tick, when the key press is.
        class_1309 mob = s.mob(4, 60);
        class_1799 rapier = s.player.method_6047();
        s.client.openWindow();
        try {
            s.player.setMainHand(class_1799.EMPTY);
            input(s, "keydown", "shift", "keydown", "space", "sleep", "0.1", "keyup", "space", "keyup", "shift");
            assertEquals(60, mob.getHealth());

            s.player.setMainHand(rapier);
            input(s, "keydown", "shift", "keydown", "space", "sleep", "0.1", "keyup", "space", "keyup", "shift");
            assertEquals(60 - 8.5f, mob.getHealth(), 1e-4);
            input(s, "keydown", "ctrl", "keydown", "space", "sleep", "0.1", "keyup", "space", "keyup", "ctrl");
            assertEquals(1, s.data().lastSkillUsed);
            input(s, "keydown", "shift", "keydown", "s", "sleep", "0.1", "keyup", "s", "keyup", "shift");
            assertTrue(s.data().redoublementStartTime > 0);

            input(s, "mousedown", "3", "sleep", "0.05", "mouseup", "3");
            assertTrue(s.data().hasFeintBuff);
            input(s, "mousedown", "3", "sleep", "0.4");
            assertTrue(s.data().isParrying);
            input(s, "mouseup", "3");
            assertFalse(s.data().isParrying);
        } finally {
            s.client.method_22683().close();
        }
    }

    /** Runs xdotool with the pointer in the window while the client ticks every 50 ms, then 5 ticks more. */
    private static void input(Scene s, String... actions) throws Exception {
        List<String> command = new ArrayList<>(List.of("xdotool", "mousemove", "400", "200"));
        command.addAll(List.of(actions));
        Process xdotool = new ProcessBuilder(command).inheritIO().start();
        int after = 5;
        while (xdotool.isAlive() || after-- > 0) {
            s.client.tick();
            Thread.sleep(50);
        }
        assertEquals(0, xdotool.exitValue());
    }
}
