/*
 * Gives Mod Menu a factory that opens the YACL settings screen, or null when YACL is absent or the
 * screen cannot be built.
 */
package nordazo.kittycat;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.gui.screens.Screen;

@Environment(EnvType.CLIENT)
public class ModMenuIntegration implements ModMenuApi {
    
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> {
            if (KittyCatConfig.isYaclLoaded()) {
                return KittyCatConfig.getConfigScreen(parent);
            }
            return null;
        };
    }
}
