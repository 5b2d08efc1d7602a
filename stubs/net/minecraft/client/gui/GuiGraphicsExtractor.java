// Stand-in for the game's GuiGraphicsExtractor: the renderer is not rebuilt, so blit records each
// call as a line of text for the stand-in launch to print.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

public class GuiGraphicsExtractor {
    private final List<String> blits = new ArrayList<>();

    public void blit(String pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
                     int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        blits.add("blit " + texture + " x=" + x + " y=" + y + " u=" + u + " v=" + v + " size=" + width + "x" + height
                + " region=" + regionWidth + "x" + regionHeight + " sheet=" + textureWidth + "x" + textureHeight);
    }

    public List<String> blits() {
        return blits;
    }
}
