// Stand-in for the game's client: its window, player, resources and open screen. Opening a screen
// fires remove for the one it replaces and AFTER_INIT for the new one, as the game does.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.packs.resources.ResourceManager;

public class Minecraft {
    private static Minecraft instance;

    public Screen screen;
    /** The player in the world; the stand-in only tells whether there is one. */
    public Object player;

    private final Window window;
    private final ResourceManager resourceManager;

    public Minecraft(Window window, ResourceManager resourceManager) {
        this.window = window;
        this.resourceManager = resourceManager;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public Window getWindow() {
        return window;
    }

    public ResourceManager getResourceManager() {
        return resourceManager;
    }

    public void setScreen(Screen newScreen) {
        Screen old = screen;
        if (old != null) {
            ScreenEvents.remove(old).listeners().forEach(listener -> listener.onRemove(old));
        }
        screen = newScreen;
        if (newScreen != null) {
            ScreenEvents.AFTER_INIT.listeners().forEach(listener -> listener.afterInit(
                    this, newScreen, window.getGuiScaledWidth(), window.getGuiScaledHeight()));
        }
    }
}
