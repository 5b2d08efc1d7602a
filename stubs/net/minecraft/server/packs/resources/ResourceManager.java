// Stand-in for the game's ResourceManager: looks in the game dir's resourcepacks/<pack>/ folders (by
// name) first, then on the classpath, for assets/<namespace>/<path>.
package net.minecraft.server.packs.resources;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Path;
import java.util.Arrays;

import net.minecraft.resources.Identifier;

public class ResourceManager {
    private final File packsDir;

    public ResourceManager(Path gameDir) {
        this.packsDir = gameDir.resolve("resourcepacks").toFile();
    }

    public Resource getResourceOrThrow(Identifier id) throws IOException {
        String path = "assets/" + id.namespace() + "/" + id.path();
        File[] packs = packsDir.listFiles(File::isDirectory);
        if (packs != null) {
            // Every pack folder counts here, the first by name winning, unlike the game, which
            // uses only the packs the player enabled, in their chosen order.
            Arrays.sort(packs);
            for (File pack : packs) {
                File file = new File(pack, path);
                if (file.isFile()) {
                    return new Resource(file.toURI().toURL());
                }
            }
        }
        URL url = ResourceManager.class.getClassLoader().getResource(path);
        if (url == null) {
            throw new FileNotFoundException(id.toString());
        }
        return new Resource(url);
    }
}
