package nordazo.kittycat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.main.Main;

/**
 * Plays the player's actions through the stand-in launch, which each test class starts once (each
 * runs in a JVM of its own) in a game dir of its own under target/.
 */
abstract class GameTest {
    static final String IDLE = "u=96.0 v=96.0";
    static final String ALERT = "u=224.0 v=96.0";
    static final List<String> WALK_SOUTH_EAST = List.of("u=160.0 v=32.0", "u=160.0 v=64.0");
    static final List<String> WALK_NORTH_WEST = List.of("u=32.0 v=0.0", "u=32.0 v=32.0");

    /** An empty game dir with its config folder, for files that must be there before the launch. */
    static Path gameDir(String name) throws IOException {
        Path dir = Path.of("target", "game", name);
        if (Files.exists(dir)) {
            try (Stream<Path> paths = Files.walk(dir)) {
                paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        Files.createDirectories(dir.resolve("config"));
        return dir;
    }

    /** What the launch prints for these actions, a line each. */
    static List<String> act(String... actions) throws InterruptedException {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(printed, true, StandardCharsets.UTF_8);
        for (String action : actions) {
            Main.act(action, out);
        }
        return printed.toString(StandardCharsets.UTF_8).lines().toList();
    }

    /** The sprite that a printed blit shows, as its "u=… v=…" part. */
    static String sprite(String blit) {
        return blit.replaceAll(".* (u=\\S+ v=\\S+) .*", "$1");
    }

    /** The sprites of these blits, each run of the same sprite kept once. */
    static List<String> spriteRuns(List<String> blits) {
        List<String> runs = new ArrayList<>();
        for (String blit : blits) {
            if (runs.isEmpty() || !runs.get(runs.size() - 1).equals(sprite(blit))) {
                runs.add(sprite(blit));
            }
        }
        return runs;
    }

    /** These runs less the first when it is the sprite shown before the wait's first step. */
    static List<String> after(String shown, List<String> runs) {
        return runs.get(0).equals(shown) ? runs.subList(1, runs.size()) : runs;
    }
}
