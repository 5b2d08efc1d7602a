/*
 * Launches the game with a 40-pixel cat moving at speed 2.9, set by a config file, and follows the
 * blits printed while the cat chases a far cursor on the inventory screen. A huge speed must then
 * leave the cat pinned at the window's edge.
 */
package nordazo.kittycat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ChaseTest extends GameTest {
    @BeforeAll
    static void start() throws Exception {
        Path dir = gameDir("chase");
        Files.writeString(dir.resolve("config/kittycat.json"), "{\"size\": 40, \"speed\": 2.9}");
        Main.launch(dir);
    }

    @Test
    void theCatWalksTowardAFarCursorAndStaysInTheWindow() throws Exception {
        List<String> blits = act("open InventoryScreen", "mouse 300 200", "wait 1500");
        // The first blit is the cat before its first step, centred on (32, 32) at size 40.
        assertEquals("blit kittycat:textures/gui/kittycat.png x=12 y=12 u=0.0 v=0.0 size=40x40 region=32x32 sheet=256x128",
                blits.get(0));
        List<String> steps = blits.subList(1, blits.size());
        assertTrue(steps.size() > 5);
        assertEquals(new HashSet<>(WALK_SOUTH_EAST), new HashSet<>(steps.stream().map(GameTest::sprite).toList()));
        // A speed of 2.9 steps by 2 along the line to the cursor.
        int n = steps.size();
        double distance = Math.sqrt(268 * 268 + 168 * 168);
        // From (32, 32) the cursor is 268 right and 168 down, about 316.3 away; after n = 10 steps
        // x = (int) (32 + 5360 / 316.3) - 20 = 28 and y = (int) (32 + 3360 / 316.3) - 20 = 22, the
        // 20 being half the size.
        int x = (int) (32 + n * 2 * 268 / distance) - 20;
        int y = (int) (32 + n * 2 * 168 / distance) - 20;
        assertTrue(steps.get(n - 1).contains(" x=" + x + " y=" + y + " "), steps.get(n - 1));

        // Set on the live config with no save, so the next actions use it at once.
        KittyCatConfig.getInstance().speed = 1000;
        List<String> clamped = act("mouse 1000 1000", "wait 500");
        assertTrue(clamped.get(clamped.size() - 1).contains(" x=300 y=220 "), clamped.toString());
    }
}
