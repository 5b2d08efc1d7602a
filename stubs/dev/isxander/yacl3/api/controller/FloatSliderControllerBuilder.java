// Stand-in for YACL's FloatSliderControllerBuilder: a slider that keeps a float inside its range
// and on its step.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

public final class FloatSliderControllerBuilder implements ControllerBuilder<Float> {
    private float min;
    private float max;
    private float step;

    /**
     * The option is ignored here; YACL's builder keeps it to build the controller.
     */
    public static FloatSliderControllerBuilder create(Option<Float> option) {
        return new FloatSliderControllerBuilder();
    }

    public FloatSliderControllerBuilder range(Float min, Float max) {
        this.min = min;
        this.max = max;
        return this;
    }

    public FloatSliderControllerBuilder step(Float step) {
        this.step = step;
        return this;
    }

    @Override
    public Float valueOf(String entered) {
        float value = Math.max(min, Math.min(max, Float.parseFloat(entered)));
        return Math.min(max, min + Math.round((value - min) / step) * step);
    }
}
