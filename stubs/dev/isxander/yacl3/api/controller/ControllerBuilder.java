// Stand-in for YACL's ControllerBuilder: the control of an option, which turns what the player
// enters into a value the option may hold.
package dev.isxander.yacl3.api.controller;

public interface ControllerBuilder<T> {
    T valueOf(String entered);
}
