/*
 * Checks that an idle cat running the sleeping animation shows the tired sprite and then the two
 * sleeping frames. With animations turned off, only the idle sprite may show.
 */
package nordazo.kittycat;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class IdleAnimationTest extends GameTest {
    private static final String TIRED = "u=96.0 v=64.0";
    private static final String SLEEPING_1 = "u=64.0 v=0.0";
    private static final String SLEEPING_2 = "u=64.0 v=32.0";

    @BeforeAll
    static void start() throws Exception {
        Main.launch(gameDir("idle-animation"));
    }

    @Test
    void aSleepingCatIsTiredFirstAndOnlyIdlesWithAnimationsOff() throws Exception {
        act("open InventoryScreen", "mouse 40 40", "wait 300");
        // Stands in for the random draw that starts an idle animation.
        KittyCatClient client = FabricLoader.getInstance().getEntrypoints("client", KittyCatClient.class).get(0);
        // The field is private, so reflection writes it on the client entrypoint instance that the
        // loader created.
        Field idleAnimation = KittyCatClient.class.getDeclaredField("idleAnimation");
        idleAnimation.setAccessible(true);
        idleAnimation.set(client, "sleeping");

        // after drops the idle run shown before the animation starts, so the tired sprite must
        // lead.
        List<String> runs = after(IDLE, spriteRuns(act("wait 3000")));
        assertEquals(List.of(TIRED, SLEEPING_1, SLEEPING_2), runs.subList(0, 3));

        KittyCatConfig.getInstance().enableAnimations = false;
        act("wait 300");
        assertEquals(List.of(IDLE), spriteRuns(act("wait 500")));
    }
}
