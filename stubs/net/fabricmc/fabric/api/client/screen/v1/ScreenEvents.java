// Stand-in for Fabric API's ScreenEvents: AFTER_INIT for every screen that opens, and each screen's own
// remove and afterExtract events, fired by the stand-in game.
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;

public final class ScreenEvents {
    public static final Event<AfterInit> AFTER_INIT = new Event<>();

    /**
     * Fabric API keeps these events on each screen, but here they sit in static maps that are
     * never cleared.
     */
    private static final Map<Screen, Event<Remove>> REMOVE = new HashMap<>();
    private static final Map<Screen, Event<AfterExtract>> AFTER_EXTRACT = new HashMap<>();

    public static Event<Remove> remove(Screen screen) {
        return REMOVE.computeIfAbsent(screen, key -> new Event<>());
    }

    public static Event<AfterExtract> afterExtract(Screen screen) {
        return AFTER_EXTRACT.computeIfAbsent(screen, key -> new Event<>());
    }

    public interface AfterInit {
        void afterInit(Minecraft client, Screen screen, int scaledWidth, int scaledHeight);
    }

    public interface Remove {
        void onRemove(Screen screen);
    }

    public interface AfterExtract {
        void afterExtract(Screen screen, GuiGraphicsExtractor extractor, int mouseX, int mouseY, float tickDelta);
    }
}
