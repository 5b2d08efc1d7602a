// Stand-in for YACL's generated screen: shows every option of a config with its pending value;
// save writes each pending value through its binding, then runs the config's save action.
package dev.isxander.yacl3.gui;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.YetAnotherConfigLib;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;

public class YACLScreen extends Screen {
    private final YetAnotherConfigLib config;

    public YACLScreen(YetAnotherConfigLib config) {
        super(config.title());
        this.config = config;
    }

    public List<Option<?>> options() {
        return config.categories().stream().flatMap(category -> category.options().stream()).toList();
    }

    public void save() {
        options().forEach(Option::applyValue);
        config.saveFunction().run();
    }
}
