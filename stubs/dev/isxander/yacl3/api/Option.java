// Stand-in for YACL's Option: a named setting bound to a getter and a setter, holding a pending
// value that its control sets and that is written through the setter on save.
package dev.isxander.yacl3.api;

import dev.isxander.yacl3.api.controller.ControllerBuilder;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public final class Option<T> {
    private final Component name;
    private final Consumer<T> setter;
    private ControllerBuilder<T> controller;
    private T pendingValue;

    private Option(Component name, Consumer<T> setter, T pendingValue) {
        this.name = name;
        this.setter = setter;
        this.pendingValue = pendingValue;
    }

    public static <T> Builder<T> createBuilder() {
        return new Builder<>();
    }

    public Component name() {
        return name;
    }

    public T pendingValue() {
        return pendingValue;
    }

    /**
     * Takes entered text and parses it through the controller, unlike YACL's requestSet, which
     * takes a value.
     */
    public void requestSet(String entered) {
        pendingValue = controller.valueOf(entered);
    }

    public void applyValue() {
        setter.accept(pendingValue);
    }

    public static final class Builder<T> {
        private Component name;
        private Supplier<T> getter;
        private Consumer<T> setter;
        private Function<Option<T>, ? extends ControllerBuilder<T>> controller;

        public Builder<T> name(Component name) {
            this.name = name;
            return this;
        }

        /**
         * The description is dropped here; YACL keeps it to show with the option.
         */
        public Builder<T> description(OptionDescription description) {
            return this;
        }

        /**
         * defaultValue is ignored here; YACL keeps it as the value the option resets to.
         */
        public Builder<T> binding(T defaultValue, Supplier<T> getter, Consumer<T> setter) {
            this.getter = getter;
            this.setter = setter;
            return this;
        }

        public Builder<T> controller(Function<Option<T>, ? extends ControllerBuilder<T>> controller) {
            this.controller = controller;
            return this;
        }

        public Option<T> build() {
            Option<T> option = new Option<>(name, setter, getter.get());
            option.controller = controller.apply(option);
            return option;
        }
    }
}
