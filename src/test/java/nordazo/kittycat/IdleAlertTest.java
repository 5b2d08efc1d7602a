/*
 * Drives the cat through idle, alert and walk with the default settings. Near the cursor it idles.
 * When the cursor moves away it first shows the alert sprite, then north-west walk frames, and it
 * idles again on reaching the cursor. With an alert duration of 1 it starts walking at once.
 */
package nordazo.kittycat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class IdleAlertTest extends GameTest {
    @BeforeAll
    static void start() throws Exception {
        Main.launch(gameDir("idle-alert"));
    }

    @Test
    void nearTheCursorTheCatIdlesAndAMovedCursorAlertsItBeforeItWalks() throws Exception {
        // (40, 40) is about 11.3 from the cat's start at (32, 32), inside the default stop
        // distance of 16, so the last sprite is idle.
        List<String> idle = spriteRuns(act("open InventoryScreen", "mouse 40 40", "wait 400"));
        assertEquals(IDLE, idle.get(idle.size() - 1));

        // The alert lasts alertDuration - 1 = 6 steps, more than the 4 that 400 ms can hold.
        assertEquals(List.of(ALERT), after(IDLE, spriteRuns(act("mouse 10 10", "wait 400"))));
        List<String> runs = spriteRuns(act("wait 2500"));
        assertEquals(ALERT, runs.get(0));
        assertTrue(WALK_NORTH_WEST.containsAll(runs.subList(1, runs.size() - 1)), runs.toString());
        assertTrue(runs.size() > 3, runs.toString());
        assertEquals(IDLE, runs.get(runs.size() - 1));

        // An alert duration of 1 skips the alert.
        KittyCatConfig.getInstance().alertDuration = 1;
        // after drops the idle run left from before the move, so only walk frames should remain.
        runs = after(IDLE, spriteRuns(act("mouse 80 80", "wait 400")));
        assertFalse(runs.isEmpty());
        assertTrue(WALK_SOUTH_EAST.containsAll(runs), runs.toString());
    }
}
