/*
 * Builds the YACL settings screen: one General category whose six options bind straight to the
 * fields of the KittyCatConfig instance, with the builder's save callback writing them to disk
 * through KittyCatConfig.save. It is reached only by reflection from
 * KittyCatConfig.getConfigScreen, and only once the YACL flag is set.
 */
package nordazo.kittycat;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionDescription;
import dev.isxander.yacl3.api.YetAnotherConfigLib;
import dev.isxander.yacl3.api.controller.FloatSliderControllerBuilder;
import dev.isxander.yacl3.api.controller.IntegerSliderControllerBuilder;
import dev.isxander.yacl3.api.controller.TickBoxControllerBuilder;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

@Environment(EnvType.CLIENT)
public class YaclConfigScreen {
    
    /**
     * Reflection looks this up by the name create with a single Screen parameter, so the signature
     * must stay public static in that shape.
     */
    public static Screen create(Screen parent) {
        // Each binding takes a default, a getter and a setter, and the defaults repeat the field
        // initializers. Speed and stop distance are doubles narrowed to float for the sliders, and
        // frame() truncates them to int, so speed 3.5 moves 3 pixels a step. Alert duration counts
        // steps of just over 100 ms; after a cursor move it shows one step fewer than its value,
        // so 7 gives six and 0 or 1 none. With animations off, idle() keeps its counters but the
        // plain idle sprite shows.
        return YetAnotherConfigLib.createBuilder()
            .title(Component.literal("kittycat Settings"))
            .category(ConfigCategory.createBuilder()
                .name(Component.literal("General"))
                .option(Option.<Boolean>createBuilder()
                    .name(Component.literal("Enabled"))
                    .description(OptionDescription.of(Component.literal("Enable or disable the kittycat completely")))
                    .binding(
                        true,
                        () -> KittyCatConfig.getInstance().enabled,
                        value -> KittyCatConfig.getInstance().enabled = value
                    )
                    .controller(TickBoxControllerBuilder::create)
                    .build())
                .option(Option.<Float>createBuilder()
                    .name(Component.literal("Speed"))
                    .description(OptionDescription.of(Component.literal("How fast kittycat moves towards the mouse cursor")))
                    .binding(
                        4.0f,
                        () -> (float) KittyCatConfig.getInstance().speed,
                        value -> KittyCatConfig.getInstance().speed = value
                    )
                    .controller(opt -> FloatSliderControllerBuilder.create(opt)
                        .range(1.0f, 4.0f)
                        .step(0.5f))
                    .build())
                .option(Option.<Float>createBuilder()
                    .name(Component.literal("Stop Distance"))
                    .description(OptionDescription.of(Component.literal("How close kittycat needs to be to the mouse before stopping")))
                    .binding(
                        16.0f,
                        () -> (float) KittyCatConfig.getInstance().stopDistance,
                        value -> KittyCatConfig.getInstance().stopDistance = value
                    )
                    .controller(opt -> FloatSliderControllerBuilder.create(opt)
                        .range(0.0f, 24.0f)
                        .step(1.0f))
                    .build())
                .option(Option.<Integer>createBuilder()
                    .name(Component.literal("Size"))
                    .description(OptionDescription.of(Component.literal("Size of kittycat in pixels")))
                    .binding(
                        16,
                        () -> KittyCatConfig.getInstance().size,
                        value -> KittyCatConfig.getInstance().size = value
                    )
                    .controller(opt -> IntegerSliderControllerBuilder.create(opt)
                        .range(1, 64)
                        .step(1))
                    .build())
                .option(Option.<Boolean>createBuilder()
                    .name(Component.literal("Enable Animations"))
                    .description(OptionDescription.of(Component.literal("Whether to play idle animations (sleeping, scratching, etc.)")))
                    .binding(
                        true,
                        () -> KittyCatConfig.getInstance().enableAnimations,
                        value -> KittyCatConfig.getInstance().enableAnimations = value
                    )
                    .controller(TickBoxControllerBuilder::create)
                    .build())
                .option(Option.<Integer>createBuilder()
                    .name(Component.literal("Alert Duration"))
                    .description(OptionDescription.of(Component.literal("How long the alert animation plays when the mouse starts moving while kittycat is idle")))
                    .binding(
                        7,
                        () -> KittyCatConfig.getInstance().alertDuration,
                        value -> KittyCatConfig.getInstance().alertDuration = value
                    )
                    .controller(opt -> IntegerSliderControllerBuilder.create(opt)
                        .range(0, 32)
                        .step(1))
                    .build())
                .build())
            .save(KittyCatConfig::save)
            .build()
            .generateScreen(parent);
    }
}
