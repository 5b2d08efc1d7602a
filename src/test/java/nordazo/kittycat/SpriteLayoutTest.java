/*
 * Puts a sprites.json in a resource pack of the game dir and checks, through the printed blits,
 * that each inventory screen open applies the pack's texture, sprite size and frames. A malformed
 * file must keep the layout read before. A second test reads SpriteConfig straight from JSON to
 * check frame lookup and how the texture's namespace is filled in.
 */
package nordazo.kittycat;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.Gson;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SpriteLayoutTest extends GameTest {
    private static Path spritesJson;

    @BeforeAll
    static void start() throws Exception {
        Path dir = gameDir("sprite-layout");
        // Only the folders exist at launch; the test writes the file before each screen open.
        spritesJson = Files.createDirectories(dir.resolve("resourcepacks/p/assets/kittycat")).resolve("sprites.json");
        Main.launch(dir);
    }

    @Test
    void aResourcePacksSpritesJsonChangesWhatItSetsAtEachScreenOpenUnlessMalformed() throws Exception {
        Files.writeString(spritesJson, "{\"texture\": \"textures/gui/other.png\", \"spriteSize\": 16,"
                + " \"animations\": {\"idle\": {\"frames\": [[-1, -2]]}}}");
        List<String> blits = act("open InventoryScreen", "mouse 40 40", "wait 400");
        // x=24 y=24 is the default 16-pixel cat centred on (32, 32); the 16x16 region is the
        // pack's sprite size.
        assertEquals("blit kittycat:textures/gui/other.png x=24 y=24 u=16.0 v=32.0 size=16x16 region=16x16 sheet=256x128",
                blits.get(blits.size() - 1));

        Files.writeString(spritesJson, "{\"texture\": \"textures/gui/other.png\", \"spriteSize\": 8}");
        blits = act("open InventoryScreen", "wait 200");
        // Halving the sprite size halves u, v and the region, from 16, 32 and 16 to 8, 16 and 8,
        // while the drawn size stays 16.
        assertEquals("blit kittycat:textures/gui/other.png x=24 y=24 u=8.0 v=16.0 size=16x16 region=8x8 sheet=256x128",
                blits.get(blits.size() - 1));

        Files.writeString(spritesJson, "{\"spriteSize\": 32,, }");
        blits = act("open InventoryScreen", "wait 200");
        // The expected blit is the same as for the 8-pixel layout, not the default one, so a
        // malformed file keeps what was read before.
        assertEquals("blit kittycat:textures/gui/other.png x=24 y=24 u=8.0 v=16.0 size=16x16 region=8x8 sheet=256x128",
                blits.get(blits.size() - 1));
    }

    @Test
    void frameLookupAndTexture() {
        Gson gson = new Gson();
        SpriteConfig config = gson.fromJson("{\"texture\": \"other:cat.png\","
                + " \"animations\": {\"walk\": {\"frames\": [[-3, -2], [1, 0]]}}}", SpriteConfig.class);
        assertEquals(19, config.getAnimationFrame("walk", 0));
        assertEquals(1, config.getAnimationFrame("walk", 3));
        assertEquals(0, config.getAnimationFrame("unknown", 0));
        assertEquals("other:cat.png", config.getTexture().toString());
        // A texture with no namespace gets kittycat, while other:cat.png keeps its own namespace.
        assertEquals("kittycat:cat.png", gson.fromJson("{\"texture\": \"cat.png\"}", SpriteConfig.class).getTexture().toString());
    }
}
