// Stand-in for the game's RenderPipelines: the renderer is not rebuilt, so a pipeline is only its name.
package net.minecraft.client.renderer;

public final class RenderPipelines {
    public static final String GUI_TEXTURED = "gui_textured";
}
