// Stand-in for YACL's IntegerSliderControllerBuilder: a slider that keeps an integer inside its
// range and on its step.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

public final class IntegerSliderControllerBuilder implements ControllerBuilder<Integer> {
    private int min;
    private int max;
    private int step;

    /**
     * The option is ignored here; YACL's builder keeps it to build the controller.
     */
    public static IntegerSliderControllerBuilder create(Option<Integer> option) {
        return new IntegerSliderControllerBuilder();
    }

    public IntegerSliderControllerBuilder range(Integer min, Integer max) {
        this.min = min;
        this.max = max;
        return this;
    }

    public IntegerSliderControllerBuilder step(Integer step) {
        this.step = step;
        return this;
    }

    @Override
    public Integer valueOf(String entered) {
        int value = Math.max(min, Math.min(max, Integer.parseInt(entered)));
        return Math.min(max, min + Math.round((float) (value - min) / step) * step);
    }
}
