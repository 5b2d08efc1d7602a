/*
 * Opens the config screen that the Mod Menu factory gives, sets three options and saves. It then
 * checks what the screen printed, the saved JSON file and the live config, and that a disabled cat
 * draws nothing. A second test marks YACL as absent and expects no screen.
 */
package nordazo.kittycat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.google.gson.Gson;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ConfigScreenTest extends GameTest {
    private static Path dir;

    @BeforeAll
    static void start() throws Exception {
        dir = gameDir("config-screen");
        Main.launch(dir);
    }

    @Test
    void modMenusScreenSavesTheSettingsAndTheCatFollowsThem() throws Exception {
        List<String> printed = act("open InventoryScreen", "config", "set Speed 2.5", "set Stop Distance 30",
                "set Enabled false", "save");
        // Stop Distance prints 24.0 for an entered 30 because the slider's control keeps the value
        // inside its range and on its step before it becomes pending.
        assertEquals(List.of("kittycat Settings", "Enabled: true", "Speed: 4.0", "Stop Distance: 16.0", "Size: 16",
                "Enable Animations: true", "Alert Duration: 7", "Speed: 2.5", "Stop Distance: 24.0", "Enabled: false"),
                printed);

        KittyCatConfig saved = new Gson().fromJson(Files.readString(dir.resolve("config/kittycat.json")), KittyCatConfig.class);
        for (KittyCatConfig config : List.of(saved, KittyCatConfig.getInstance())) {
            assertFalse(config.enabled);
            assertEquals(2.5, config.speed);
            assertEquals(24, config.stopDistance);
        }
        // Enabled was saved as false, so opening a screen and waiting prints no blit.
        assertEquals(List.of(), act("open InventoryScreen", "wait 200"));
    }

    @Test
    void withoutYaclTheFactoryGivesNoScreen() throws Exception {
        // Both tests share one launched game, so the flag is set back for whichever test runs
        // next.
        KittyCatConfig.setYaclLoaded(false);
        assertEquals(List.of("no config screen"), act("config"));
        KittyCatConfig.setYaclLoaded(true);
    }
}
