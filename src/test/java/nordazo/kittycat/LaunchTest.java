/*
 * Launches the game with a config file that sets enabled, speed and size. It checks that the
 * loader created exactly the mod's classes for the main, client and modmenu entrypoints, and that
 * the config holds what the file says. Rewriting the file as empty or malformed and calling init
 * again must leave every setting at its default.
 */
package nordazo.kittycat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LaunchTest extends GameTest {
    private static Path config;

    @BeforeAll
    static void start() throws Exception {
        Path dir = gameDir("launch");
        config = dir.resolve("config/kittycat.json");
        // Written before the launch so that the config reads it while the game starts.
        Files.writeString(config, "{\"enabled\": false, \"speed\": 9.5, \"size\": 40}");
        Main.launch(dir);
    }

    @Test
    void fabricModJsonEntrypointsAreTheModsClassesAndStart() {
        FabricLoader loader = FabricLoader.getInstance();
        assertEquals(List.of(KittyCat.class), classes(loader.getEntrypoints("main", Object.class)));
        assertEquals(List.of(KittyCatClient.class), classes(loader.getEntrypoints("client", Object.class)));
        assertEquals(List.of(ModMenuIntegration.class), classes(loader.getEntrypoints("modmenu", Object.class)));
        assertTrue(KittyCatConfig.isYaclLoaded());
        assertNotNull(SpriteConfig.getInstance());
    }

    @Test
    void savedSettingsAreReadAsWrittenAndAnEmptyOrMalformedFileKeepsTheDefaults() throws Exception {
        KittyCatConfig loaded = KittyCatConfig.getInstance();
        assertFalse(loaded.enabled);
        assertEquals(9.5, loaded.speed);
        assertEquals(40, loaded.size);
        // stopDistance is absent from the file, so it keeps its default of 16.
        assertEquals(16, loaded.stopDistance);

        Files.writeString(config, "");
        KittyCatConfig.init();
        Gson gson = new Gson();
        // Comparing the Gson JSON of a fresh instance checks every serialized field at once
        // without relying on an equals method.
        assertEquals(gson.toJson(new KittyCatConfig()), gson.toJson(KittyCatConfig.getInstance()));

        // The double comma makes the JSON malformed, so even the enabled and speed values written
        // before it must not be kept.
        Files.writeString(config, "{\"enabled\": false,, \"speed\": 2}");
        KittyCatConfig.init();
        assertEquals(gson.toJson(new KittyCatConfig()), gson.toJson(KittyCatConfig.getInstance()));
    }

    private static List<Class<?>> classes(List<Object> entrypoints) {
        return entrypoints.stream().<Class<?>>map(Object::getClass).toList();
    }
}
