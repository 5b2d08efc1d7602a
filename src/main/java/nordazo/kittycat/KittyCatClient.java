/*
 * Draws a cat sprite that chases the mouse cursor over in-game GUI screens. Client init probes for
 * YACL, loads both configs and hooks each screen after it initializes. A screen that passes the
 * name filter becomes the tracked screen and gets remove and after-extract listeners. Each extract
 * call records the cursor, advances the simulation through frame() at most once per 100 ms, then
 * draws the sprite chosen by the latest step. Position, idle counters and sprite index are
 * instance fields that carry over from one tracked screen to the next.
 */
package nordazo.kittycat;

import com.mojang.blaze3d.platform.Window;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.RenderPipelines;

@Environment(EnvType.CLIENT)
public class KittyCatClient implements ClientModInitializer {

    /**
     * A unit-vector component must exceed 0.5 to add its compass letter, so a 45-degree heading
     * (0.707 on both axes) gives a diagonal while a 30-degree one (0.866 and exactly 0.5) gives a
     * single letter.
     */
    private static final float DIRECTION_THRESHOLD = 0.5f;
    /**
     * Non-sleeping idle animations end once their counter passes this, after ten steps.
     */
    private static final int IDLE_ANIMATION_FRAME_LIMIT = 9;
    /**
     * Distance in GUI-scaled pixels from an edge within which that edge's wall-scratch animation
     * can be picked.
     */
    private static final int SCRATCH_WALL_EDGE = 32;

    private int screenWidth = 0;
    private int screenHeight = 0;
    private double nekoPosX = 32;
    private double nekoPosY = 32;
    private int mousePosX = 0;
    private int mousePosY = 0;
    private int frameCount = 0;
    /**
     * Counts idle steps; a cursor move after idling resets it to alertDuration, and frame() counts
     * it down while the alert shows.
     */
    private int idleTime = 0;
    private String idleAnimation = null;
    private int idleAnimationFrame = 0;
    private int prevMousePosX = 0;
    private int prevMousePosY = 0;
    private boolean wasIdle = false;
    private boolean isCatScreenOpen = false;
    private long lastFrameTimestamp = 0;
    private Screen currentScreen = null;

    @Override
    public void onInitializeClient() {
        // Looking up the YACL entry class by name records whether that library is present without
        // linking to it; the flag gates the reflective settings screen.
        try {
            Class.forName("dev.isxander.yacl3.api.YetAnotherConfigLib");
            KittyCatConfig.setYaclLoaded(true);
        } catch (ClassNotFoundException e) {
            KittyCatConfig.setYaclLoaded(false);
        }

        KittyCatConfig.init();
        SpriteConfig.init();

        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            SpriteConfig.loadFromResourceIfReady();
            registerScreenHandler(screen);
        });

        // Covers a screen already open at client init, which the AFTER_INIT listener above never
        // saw.
        Minecraft client = Minecraft.getInstance();
        if (client != null && client.screen != null) {
            registerScreenHandler(client.screen);
        }
    }

    /**
     * A qualifying screen replaces any earlier tracked screen; its own listeners clear the open
     * flag on removal and send each of its extract passes to onAfterExtract.
     */
    private void registerScreenHandler(Screen screen) {
        if (screen != null && isCatScreen(screen)) {
            currentScreen = screen;
            isCatScreenOpen = true;
                ScreenEvents.remove(screen).register(removedScreen -> {
                    isCatScreenOpen = false;
                    currentScreen = null;
                });
                ScreenEvents.afterExtract(screen).register(this::onAfterExtract);
        }
    }

    private void onAfterExtract(Screen screen, GuiGraphicsExtractor extractor, int mouseX, int mouseY, float tickDelta) {
        if (!KittyCatConfig.getInstance().enabled) return;
        if (screen != currentScreen || !isCatScreenOpen) return;

        mousePosX = mouseX;
        mousePosY = mouseY;

        int alertDuration = KittyCatConfig.getInstance().alertDuration;
        // Movement is compared with the cursor from the previous extract call, not the previous
        // step; the first move after idling arms the alert.
        if (wasIdle && (mouseX != prevMousePosX || mouseY != prevMousePosY)) {
            idleTime = alertDuration;
            wasIdle = false;
        }

        long currentTime = System.currentTimeMillis();
        if (lastFrameTimestamp == 0) {
            lastFrameTimestamp = currentTime;
        }

        // Steps run at most about ten times a second whatever the frame rate, while drawing
        // happens on every call; the very first call only seeds the timestamp.
        if (currentTime - lastFrameTimestamp > 100) {
            lastFrameTimestamp = currentTime;
            frame();
        }

        renderCurrentScreen(screen, extractor);

        prevMousePosX = mouseX;
        prevMousePosY = mouseY;
    }

    private void frame() {
        frameCount++;

        double diffX = nekoPosX - mousePosX;
        double diffY = nekoPosY - mousePosY;
        double distance = org.joml.Math.sqrt(diffX * diffX + diffY * diffY);

        int speed = (int) KittyCatConfig.getInstance().speed;
        int stopDistance = (int) KittyCatConfig.getInstance().stopDistance;

        // Speed and stop distance are truncated to int; with speed 4 and stop distance 16, a
        // distance of 10 idles. Checking speed also means a step never overshoots the cursor.
        if (distance < speed || distance < stopDistance) {
            idle();
            wasIdle = true;
            return;
        }

        idleAnimation = null;
        idleAnimationFrame = 0;

        // With alertDuration 7 the alert shows while idleTime is 7 down to 2, six steps, and the
        // cat moves once it reaches 1; the min caps a larger count left by idle() when the cursor
        // never moved.
        if (idleTime > 1) {
            setSprite("alert", 0);
            idleTime = org.joml.Math.min(idleTime, KittyCatConfig.getInstance().alertDuration);
            idleTime--;
            return;
        }

        idleTime = 0;

        String direction = "";

        // Positive diffY means the cat is below the cursor, so N is up. Example: diffX -30, diffY
        // 40, distance 50 gives 0.8 (N) and -0.6 (E), so "NE", and speed 4 adds 2.4 to x and
        // subtracts 3.2 from y.
        if (diffY / distance > DIRECTION_THRESHOLD) direction = "N";
        if (diffY / distance < -DIRECTION_THRESHOLD) direction = direction + "S";
        if (diffX / distance > DIRECTION_THRESHOLD) direction = direction + "W";
        if (diffX / distance < -DIRECTION_THRESHOLD) direction = direction + "E";

        setSprite(direction, frameCount);

        nekoPosX -= (diffX / distance) * speed;
        nekoPosY -= (diffY / distance) * speed;

        // Bounds come from renderCurrentScreen; until it has run both are 0.
        nekoPosX = org.joml.Math.min(org.joml.Math.max(0, nekoPosX), screenWidth);
        nekoPosY = org.joml.Math.min(org.joml.Math.max(0, nekoPosY), screenHeight);
    }

    private void setSprite(String direction, int frame) {
        int spriteIndex = this.getSpriteIndex(direction, frame);
        this.setCurrentSpriteIndex(spriteIndex);
    }

    /**
     * Priority is alert, then a running idle animation when animations are enabled, then idle for
     * an empty direction, then a defined "direction" animation, else idle. Names idle() passes,
     * such as "tired", take the idle-animation branch and ignore the frame argument; with
     * animations off they fall through to the plain idle sprite.
     */
    private int getSpriteIndex(String direction, int frame) {
        SpriteConfig spriteConfig = SpriteConfig.getInstance();

        if ("alert".equals(direction)) {
            return spriteConfig.getAnimationFrame("alert", 0);
        }

        if (this.idleAnimation != null && KittyCatConfig.getInstance().enableAnimations) {
            if ("sleeping".equals(this.idleAnimation)) {
                // Counter values 8 to 11 give sleeping frame 2, which wraps to the first of its
                // two frames, so each pose holds four steps.
                if (this.idleAnimationFrame < 8) {
                    return spriteConfig.getAnimationFrame("tired", 0);
                }
                return spriteConfig.getAnimationFrame("sleeping", this.idleAnimationFrame / 4);
            }
            return spriteConfig.getAnimationFrame(this.idleAnimation, this.idleAnimationFrame);
        }

        if (direction.isEmpty()) {
            return spriteConfig.getAnimationFrame("idle", 0);
        }

        String animName = "direction" + direction;
        if (spriteConfig.hasAnimation(animName)) {
            return spriteConfig.getAnimationFrame(animName, frame % 2);
        }

        return spriteConfig.getAnimationFrame("idle", 0);
    }

    /**
     * Row-major cell index into the sheet, written by each step and read by every draw; 0 until
     * the first step.
     */
    private int currentSpriteIndex = 0;

    private void setCurrentSpriteIndex(int spriteIndex) {
        this.currentSpriteIndex = spriteIndex;
    }

    /**
     * After more than 10 idle steps with no animation running, each step has a 0.5% chance to
     * start one, about once per 200 steps. Sleeping and self-scratching are always candidates,
     * wall scratches only near their edge, and the pick is uniform.
     */
    private void idle() {
        idleTime++;

        if (idleTime > 10 && org.joml.Math.random() < 0.005 && idleAnimation == null) {
            List<String> availableAnimations = new ArrayList<>();
            availableAnimations.add("sleeping");
            availableAnimations.add("scratchSelf");
            
            if (nekoPosX < SCRATCH_WALL_EDGE) availableAnimations.add("scratchWallW");
            if (nekoPosY < SCRATCH_WALL_EDGE) availableAnimations.add("scratchWallN");
            if (nekoPosX > screenWidth - SCRATCH_WALL_EDGE) availableAnimations.add("scratchWallE");
            if (nekoPosY > screenHeight - SCRATCH_WALL_EDGE) availableAnimations.add("scratchWallS");

            idleAnimation = availableAnimations.get((int) (org.joml.Math.random() * availableAnimations.size()));
        }

        if (idleAnimation != null) {
            // Incrementing first makes the first shown frame index 1, so a two-frame scratch
            // starts on its second frame.
            idleAnimationFrame++;
            if ("sleeping".equals(idleAnimation)) {
                if (idleAnimationFrame < 8) {
                    setSprite("tired", 0);
                } else {
                    setSprite("sleeping", idleAnimationFrame / 4);
                }
                // Counts 1 to 7 show tired, 8 to 192 sleep, and count 193 draws once more and ends
                // it, about 19 seconds.
                if (idleAnimationFrame > 48 * 4) {
                    idleAnimation = null;
                    idleAnimationFrame = 0;
                }
            } else {
                setSprite(idleAnimation, idleAnimationFrame);
                if (idleAnimationFrame > IDLE_ANIMATION_FRAME_LIMIT) {
                    idleAnimation = null;
                    idleAnimationFrame = 0;
                }
            }
        } else {
            setSprite("idle", 0);
        }
    }

    /**
     * Draws only while a player exists and the tracked screen is the one shown; the stored size is
     * refreshed from the GUI-scaled window on each draw.
     */
    private void renderCurrentScreen(Screen screen, GuiGraphicsExtractor extractor) {
        Minecraft client = Minecraft.getInstance();
        if (client == null || client.player == null || client.screen != screen) return;

        Window window = client.getWindow();
        int newScreenWidth = window.getGuiScaledWidth();
        int newScreenHeight = window.getGuiScaledHeight();

        if (this.screenWidth != newScreenWidth || this.screenHeight != newScreenHeight) {
            this.screenWidth = newScreenWidth;
            this.screenHeight = newScreenHeight;
        }

        if (nekoPosX < 0) {
            nekoPosX = this.screenWidth / 2.0;
            nekoPosY = this.screenHeight / 2.0;
        }

        SpriteConfig spriteConfig = SpriteConfig.getInstance();
        int spriteSize = spriteConfig.getSpriteSize();
        int spritesPerRow = spriteConfig.getSpritesPerRow();

        // Index 27 with 8 cells per row and 32-pixel cells gives column 3, row 3, so u and v are
        // both 96.
        int spriteCol = this.currentSpriteIndex % spritesPerRow;
        int spriteRow = this.currentSpriteIndex / spritesPerRow;

        float u = spriteCol * spriteSize;
        float v = spriteRow * spriteSize;

        int size = KittyCatConfig.getInstance().size;
        // The sprite is centred on the position: size 16 at (100, 50) draws at (92, 42); halfSize
        // truncates for odd sizes.
        int halfSize = size / 2;
        int drawX = (int) nekoPosX - halfSize;
        int drawY = (int) nekoPosY - halfSize;

        // Copies a spriteSize square at (u, v) and scales it to size by size; the sheet dimensions
        // map that region to texture coordinates.
        extractor.blit(
                RenderPipelines.GUI_TEXTURED,
                spriteConfig.getTexture(),
                drawX, drawY,
                u, v,
                size, size,
                spriteSize, spriteSize,
                spriteConfig.getSheetWidth(), spriteConfig.getSheetHeight()
        );
    }

    /**
     * Filters on the simple class name only: world generation, names containing Loading or
     * Generating, and chat are excluded, every other screen qualifies.
     */
    private boolean isCatScreen(Object screen) {
        String className = screen.getClass().getSimpleName();
        return !className.equals("WorldGenerationScreen") &&
               !className.contains("Loading") &&
               !className.contains("Generating") &&
               !className.equals("ChatScreen");
    }
}
