// Stand-in for Fabric Loader's FabricLoader: the game dir's config folder, and the entrypoints that
// every fabric.mod.json on the classpath names, each class created once by name.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FabricLoader {
    private static FabricLoader instance;

    private final Path gameDir;
    private final Map<String, List<Object>> entrypoints = new HashMap<>();

    /** Made by the launch, which hands it the game dir. */
    public FabricLoader(Path gameDir) throws IOException, ReflectiveOperationException {
        this.gameDir = gameDir;
        instance = this;
        for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                for (Map.Entry<String, JsonElement> entry : mod.getAsJsonObject("entrypoints").entrySet()) {
                    // Each entry is read as a plain class name and built with its no-argument
                    // constructor; Fabric Loader also takes objects with an adapter and a value,
                    // and class::member references.
                    for (JsonElement className : entry.getValue().getAsJsonArray()) {
                        Object created = Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
                        entrypoints.computeIfAbsent(entry.getKey(), key -> new ArrayList<>()).add(created);
                    }
                }
            }
        }
    }

    public static FabricLoader getInstance() {
        return instance;
    }

    public Path getConfigDir() {
        try {
            return Files.createDirectories(gameDir.resolve("config"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Object entrypoint : entrypoints.getOrDefault(key, List.of())) {
            found.add(type.cast(entrypoint));
        }
        return found;
    }
}
