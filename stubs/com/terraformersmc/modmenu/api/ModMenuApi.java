// Stand-in for Mod Menu's ModMenuApi: the "modmenu" entrypoint that hands Mod Menu a config screen factory.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    default ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> null;
    }
}
