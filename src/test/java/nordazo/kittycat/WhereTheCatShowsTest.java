/*
 * Checks that the cat draws on the inventory screen but not on chat or level loading screens. It
 * must also draw nothing once its screen is closed or while the live config is disabled.
 */
package nordazo.kittycat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class WhereTheCatShowsTest extends GameTest {
    @BeforeAll
    static void start() throws Exception {
        Main.launch(gameDir("where"));
    }

    @Test
    void noCatOnChatOrLoadingScreensWhenDisabledOrAfterTheScreenCloses() throws Exception {
        // The first check proves that blits do print, so the empty lists that follow mean the cat
        // is hidden.
        assertFalse(act("open InventoryScreen", "wait 200").isEmpty());
        assertEquals(List.of(), act("open ChatScreen", "wait 200"));
        assertEquals(List.of(), act("open LevelLoadingScreen", "wait 200"));
        assertEquals(List.of(), act("open InventoryScreen", "close", "wait 200"));

        KittyCatConfig.getInstance().enabled = false;
        assertEquals(List.of(), act("open InventoryScreen", "wait 200"));
    }
}
