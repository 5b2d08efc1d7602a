// Stand-in for the game's launch: makes the game dir, a 320x240 GUI-scaled window and a player in a
// world, runs every "main" then every "client" entrypoint, then takes the player's actions from
// standard input, one a line (see the README), until the input ends.
package net.minecraft.client.main;

import com.mojang.blaze3d.platform.Window;
import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.gui.YACLScreen;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.function.Supplier;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.resources.ResourceManager;

public final class Main {
    private static final Map<String, Supplier<Screen>> SCREENS = Map.of(
            "InventoryScreen", InventoryScreen::new,
            "ChatScreen", ChatScreen::new,
            "LevelLoadingScreen", LevelLoadingScreen::new);

    private static int mouseX;
    private static int mouseY;

    public static void main(String[] args) throws Exception {
        // Arguments are ignored and the game dir is always run, whereas the game's own Main reads
        // options such as --gameDir from the command line.
        launch(Path.of("run"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            act(line.trim(), System.out);
        }
    }

    public static void launch(Path gameDir) throws Exception {
        Files.createDirectories(gameDir);
        FabricLoader loader = new FabricLoader(gameDir);
        // The window is always 320x240 here, while the game sizes it from its width and height
        // launch options.
        Minecraft client = new Minecraft(new Window(320, 240), new ResourceManager(gameDir));
        // The player is a plain string set before any world exists; in the game it is a
        // LocalPlayer and stays null until a world is joined.
        client.player = "player";
        loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
    }

    public static void act(String line, PrintStream out) throws InterruptedException {
        Minecraft client = Minecraft.getInstance();
        String[] words = line.split(" ");
        switch (words[0]) {
            case "" -> { }
            case "open" -> client.setScreen(SCREENS.get(words[1]).get());
            case "close" -> client.setScreen(null);
            case "mouse" -> {
                mouseX = Integer.parseInt(words[1]);
                mouseY = Integer.parseInt(words[2]);
            }
            case "wait" -> render(client, Long.parseLong(words[1]), out);
            case "config" -> openConfig(client, out);
            case "set" -> {
                String name = line.substring(4, line.lastIndexOf(' '));
                for (Option<?> option : ((YACLScreen) client.screen).options()) {
                    if (option.name().getString().equals(name)) {
                        option.requestSet(words[words.length - 1]);
                        out.println(name + ": " + option.pendingValue());
                    }
                }
            }
            case "save" -> ((YACLScreen) client.screen).save();
            default -> out.println("unknown action: " + line);
        }
    }

    /** Frames at about 60 a second, each firing afterExtract; prints each blit unlike the one before. */
    private static void render(Minecraft client, long millis, PrintStream out) throws InterruptedException {
        String last = null;
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(16)) {
            Screen screen = client.screen;
            if (screen == null) {
                continue;
            }
            GuiGraphicsExtractor extractor = new GuiGraphicsExtractor();
            ScreenEvents.afterExtract(screen).listeners()
                    .forEach(listener -> listener.afterExtract(screen, extractor, mouseX, mouseY, 0));
            for (String blit : extractor.blits()) {
                if (!blit.equals(last)) {
                    out.println(blit);
                }
                last = blit;
            }
        }
    }

    /** Mod Menu's part: asks each modmenu entrypoint's factory for a config screen over the open one. */
    private static void openConfig(Minecraft client, PrintStream out) {
        for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)) {
            Screen screen = api.getModConfigScreenFactory().create(client.screen);
            if (screen == null) {
                out.println("no config screen");
                continue;
            }
            client.setScreen(screen);
            out.println(screen.getTitle().getString());
            for (Option<?> option : ((YACLScreen) screen).options()) {
                out.println(option.name().getString() + ": " + option.pendingValue());
            }
        }
    }

    private static final class InventoryScreen extends Screen {
        InventoryScreen() {
            super(Component.literal("Inventory"));
        }
    }

    private static final class ChatScreen extends Screen {
        ChatScreen() {
            super(Component.literal("Chat"));
        }
    }

    private static final class LevelLoadingScreen extends Screen {
        LevelLoadingScreen() {
            super(Component.literal("Loading"));
        }
    }
}
