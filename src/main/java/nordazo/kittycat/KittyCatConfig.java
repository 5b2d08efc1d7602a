/*
 * Keeps the user settings in one static instance that init fills from defaults and then from
 * kittycat.json in the Fabric config directory, and that save writes back. It also holds the
 * YACL-present flag set by the client entry point and builds the settings screen by reflection, so
 * this class names no YACL type.
 */
package nordazo.kittycat;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.gui.screens.Screen;

@Environment(EnvType.CLIENT)
public class KittyCatConfig {

    private static final Gson GSON = new Gson();
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("kittycat.json");

    /**
     * Read on each step by the client and written directly by the settings screen bindings; Gson
     * maps each field to a JSON key of the same name.
     */
    public boolean enabled = true;
    public double speed = 4;
    public double stopDistance = 16;
    public int size = 16;
    public boolean enableAnimations = true;
    public int alertDuration = 7;

    private static KittyCatConfig INSTANCE;
    private static boolean yaclLoaded = false;

    public static void init() {
        INSTANCE = new KittyCatConfig();
        load();
    }

    public static boolean isYaclLoaded() {
        return yaclLoaded;
    }

    public static void setYaclLoaded(boolean loaded) {
        yaclLoaded = loaded;
    }

    /**
     * Gson builds the parsed object through the no-argument constructor, so keys missing from the
     * file keep their defaults; read or parse errors are only logged and leave the defaults in
     * place.
     */
    private static void load() {
        try {
            if (Files.exists(CONFIG_PATH)) {
                String json = Files.readString(CONFIG_PATH);
                KittyCatConfig loaded = GSON.fromJson(json, KittyCatConfig.class);
                if (loaded != null) {
                    INSTANCE.enabled = loaded.enabled;
                    INSTANCE.speed = loaded.speed;
                    INSTANCE.stopDistance = loaded.stopDistance;
                    INSTANCE.size = loaded.size;
                    INSTANCE.enableAnimations = loaded.enableAnimations;
                    INSTANCE.alertDuration = loaded.alertDuration;
                }
            }
        } catch (IOException | JsonParseException e) {
            KittyCat.LOGGER.error("Failed to load config", e);
        }
    }

    /**
     * Gson skips static fields, so only the six settings are written; a write failure is only
     * logged.
     */
    public static void save() {
        try {
            String json = GSON.toJson(INSTANCE);
            Files.writeString(CONFIG_PATH, json);
        } catch (IOException e) {
            KittyCat.LOGGER.error("Failed to save config", e);
        }
    }

    public static KittyCatConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Returns null when the flag is unset; any reflection or construction failure is logged and
     * also yields null.
     */
    public static Screen getConfigScreen(Screen parent) {
        if (!yaclLoaded) {
            return null;
        }
        try {
            Class<?> clazz = Class.forName("nordazo.kittycat.YaclConfigScreen");
            Method method = clazz.getMethod("create", Screen.class);
            return (Screen) method.invoke(null, parent);
        } catch (Exception e) {
            KittyCat.LOGGER.error("Failed to create config screen", e);
            return null;
        }
    }
}
