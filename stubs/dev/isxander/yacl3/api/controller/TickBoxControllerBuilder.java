// Stand-in for YACL's TickBoxControllerBuilder: a box that is ticked (true) or not.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

public final class TickBoxControllerBuilder implements ControllerBuilder<Boolean> {
    public static TickBoxControllerBuilder create(Option<Boolean> option) {
        return new TickBoxControllerBuilder();
    }

    @Override
    public Boolean valueOf(String entered) {
        return Boolean.parseBoolean(entered);
    }
}
