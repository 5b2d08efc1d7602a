/*
 * Describes the sprite sheet the client draws from: texture, sheet and cell sizes, cells per row,
 * and named animations that list cells as column and row pairs. init installs built-in defaults,
 * and loadFromResourceIfReady, run on each screen init, overlays the mod's sprites.json resource
 * onto that single instance. The client turns an animation name and step counter into a row-major
 * cell index through getAnimationFrame, then uses the size getters to convert that index into
 * texture coordinates.
 */
package nordazo.kittycat;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

public class SpriteConfig {

    private static SpriteConfig instance;

    /**
     * Written as namespace:path and split by getTexture.
     */
    @SerializedName("texture")
    private String texturePath = "kittycat:textures/gui/kittycat.png";

    /**
     * Sheet dimensions in texture pixels, which blit needs to map a cell region to texture
     * coordinates.
     */
    @SerializedName("sheetWidth")
    private int sheetWidth = 256;

    @SerializedName("sheetHeight")
    private int sheetHeight = 128;

    @SerializedName("spriteSize")
    private int spriteSize = 32;

    /**
     * Used both to encode column and row into an index here and to decode it in the renderer, so
     * both sides agree.
     */
    @SerializedName("spritesPerRow")
    private int spritesPerRow = 8;

    /**
     * Null only on an object Gson parsed without this key, since it has no initializer;
     * loadDefault always fills it.
     */
    @SerializedName("animations")
    private Map<String, AnimationData> animations;

    // Animation definition - frames is a list of [col, row] pairs; the sign of each value is ignored
    public static class AnimationData {
        /**
         * Each inner list is read as column then row and any further entries are ignored, as in
         * "frames": [[5, 0], [6, 0]].
         */
        @SerializedName("frames")
        private List<List<Integer>> framesCoords;

        /**
         * A missing or empty list counts as one frame, matching getFrame returning cell 0.
         */
        public int getFrameCount() {
            return (framesCoords != null && !framesCoords.isEmpty()) ? framesCoords.size() : 1;
        }

        /**
         * The index wraps by the frame count, so callers can pass ever-growing counters:
         * scratchSelf has 3 frames, so index 4 selects (-6, 0), cell 6 with 8 cells per row.
         */
        public int getFrame(int frameIndex, int spritesPerRow) {
            if (framesCoords == null || framesCoords.isEmpty()) return 0;
            List<Integer> coord = framesCoords.get(frameIndex % framesCoords.size());
            return coordToIndex(coord.get(0), coord.get(1), spritesPerRow);
        }

        /**
         * Signs are dropped, so (-7, -3) with 8 per row gives 3 * 8 + 7 = 31.
         */
        private int coordToIndex(int col, int row, int spritesPerRow) {
            int actualCol = Math.abs(col);
            int actualRow = Math.abs(row);
            return actualRow * spritesPerRow + actualCol;
        }
    }

    /**
     * Resets to defaults, discarding any resource overrides.
     */
    public static void init() {
        instance = loadDefault();
    }

    /**
     * Does nothing before init; each later call overlays the resource again.
     */
    public static void loadFromResourceIfReady() {
        if (instance == null) return;
        loadFromResource();
    }

    private static SpriteConfig loadDefault() {
        SpriteConfig config = new SpriteConfig();

        // The map is immutable, and a resource that supplies animations replaces it whole, so any
        // name it leaves out resolves to cell 0. The default 256 by 128 sheet with 32-pixel cells
        // is an 8 by 4 grid, matching the columns 0 to 7 and rows 0 to 3 used here.
        config.animations = Map.ofEntries(
                                Map.entry("idle", createAnimationCoord(-3, -3)),
                                Map.entry("alert", createAnimationCoord(-7, -3)),
                                Map.entry("tired", createAnimationCoord(-3, -2)),
                                // scratchSelf: -5,0 → -6,0 → -7,0 (3 frames)
                                Map.entry("scratchSelf", createAnimationCoords(
                                    -5, 0,  // -5,0
                                    -6, 0,  // -6,0
                                    -7, 0   // -7,0
                                )),
                                // scratchWallN: 0,0 → 0,-1 (2 frames)
                                Map.entry("scratchWallN", createAnimationCoords(
                                    0, 0,   // 0,0
                                    0, -1   // 0,-1
                                )),
                                // scratchWallS: -7,-1 → -6,-2 (2 frames)
                                Map.entry("scratchWallS", createAnimationCoords(
                                    -7, -1, // -7,-1
                                    -6, -2  // -6,-2
                                )),
                                // scratchWallE: -2,-2 → -2,-3 (2 frames)
                                Map.entry("scratchWallE", createAnimationCoords(
                                    -2, -2, // -2,-2
                                    -2, -3  // -2,-3
                                )),
                                // scratchWallW: -4,0 → -4,-1 (2 frames)
                                Map.entry("scratchWallW", createAnimationCoords(
                                    -4, 0,  // -4,0
                                    -4, -1  // -4,-1
                                )),
                                // sleeping: -2,0 → -2,-1 (2 frames)
                                Map.entry("sleeping", createAnimationCoords(
                                    -2, 0,  // -2,0
                                    -2, -1  // -2,-1
                                )),
                                Map.entry("directionN", createAnimationCoords(-1, -2, -1, -3)),
                                Map.entry("directionNE", createAnimationCoords(0, -2, 0, -3)),
                                Map.entry("directionE", createAnimationCoords(-3, 0, -3, -1)),
                                Map.entry("directionSE", createAnimationCoords(-5, -1, -5, -2)),
                                Map.entry("directionS", createAnimationCoords(-6, -3, -7, -2)),
                                Map.entry("directionSW", createAnimationCoords(-5, -3, -6, -1)),
                                Map.entry("directionW", createAnimationCoords(-4, -2, -4, -3)),
                                Map.entry("directionNW", createAnimationCoords(-1, 0, -1, -1))
                            );

        return config;
    }

    // Helper to create a single-frame animation from one [col, row] pair
    private static AnimationData createAnimationCoord(int col, int row) {
        AnimationData anim = new AnimationData();
        anim.framesCoords = List.of(List.of(col, row));
        return anim;
    }

    // Helper to create animation from varargs: col1,row1,col2,row2,...
    private static AnimationData createAnimationCoords(int... coords) {
        AnimationData anim = new AnimationData();
        // Coordinates must come in pairs; an odd count throws ArrayIndexOutOfBoundsException on
        // the last row value.
        List<List<Integer>> frames = new ArrayList<>(coords.length / 2);
        for (int i = 0; i < coords.length; i += 2) {
            frames.add(List.of(coords[i], coords[i + 1]));
        }
        anim.framesCoords = frames;
        return anim;
    }

    /**
     * Returns silently when the client or resource manager is absent; read and parse failures are
     * swallowed, keeping the current values.
     */
    private static void loadFromResource() {
        Minecraft client = Minecraft.getInstance();
        if (client == null) return;

        ResourceManager resourceManager = client.getResourceManager();
        if (resourceManager == null) return;

        Identifier location = Identifier.fromNamespaceAndPath(KittyCat.MOD_ID, "sprites.json");

        try {
            Resource resource = resourceManager.getResourceOrThrow(location);
            try (InputStream stream = resource.open();
                 InputStreamReader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
                Gson gson = new Gson();
                SpriteConfig loaded = gson.fromJson(reader, SpriteConfig.class);
                // Gson fills the parsed object through the no-argument constructor, so an omitted
                // texture or size key carries the built-in default and overwrites the current
                // value, while zero or negative sizes and an omitted animations key leave current
                // values alone.
                if (loaded != null) {
                    if (loaded.texturePath != null) instance.texturePath = loaded.texturePath;
                    if (loaded.sheetWidth > 0) instance.sheetWidth = loaded.sheetWidth;
                    if (loaded.sheetHeight > 0) instance.sheetHeight = loaded.sheetHeight;
                    if (loaded.spriteSize > 0) instance.spriteSize = loaded.spriteSize;
                    if (loaded.spritesPerRow > 0) instance.spritesPerRow = loaded.spritesPerRow;
                    if (loaded.animations != null) instance.animations = loaded.animations;
                }
            }
        } catch (IOException | JsonParseException ignored) {
        }
    }

    public static SpriteConfig getInstance() {
        return instance;
    }

    /**
     * "kittycat:textures/gui/kittycat.png" splits at the first colon into namespace kittycat and
     * path textures/gui/kittycat.png; without a colon the mod's namespace is used.
     */
    public Identifier getTexture() {
        String[] parts = texturePath.split(":", 2);
        if (parts.length == 2) {
            return Identifier.fromNamespaceAndPath(parts[0], parts[1]);
        }
        return Identifier.fromNamespaceAndPath(KittyCat.MOD_ID, texturePath);
    }

    public int getSpriteSize() {
        return spriteSize;
    }

    public int getSpritesPerRow() {
        return spritesPerRow;
    }

    public int getSheetWidth() {
        return sheetWidth;
    }

    public int getSheetHeight() {
        return sheetHeight;
    }

    /**
     * Unknown names give cell 0; animations is non-null here because loadDefault sets it and
     * loadFromResource only assigns a non-null map.
     */
    public int getAnimationFrame(String animationName, int frameIndex) {
        AnimationData anim = animations.get(animationName);
        if (anim == null) return 0;
        return anim.getFrame(frameIndex, spritesPerRow);
    }

    /**
     * Unknown names count as one frame, consistent with getFrameCount.
     */
    public int getAnimationFrameCount(String animationName) {
        AnimationData anim = animations.get(animationName);
        if (anim == null) return 1;
        return anim.getFrameCount();
    }

    /**
     * The client falls back to the idle sprite when this is false for a direction.
     */
    public boolean hasAnimation(String animationName) {
        return animations != null && animations.containsKey(animationName);
    }
}
