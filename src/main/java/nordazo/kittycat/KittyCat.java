/*
 * Registers the common entry point, creating the shared logger under MOD_ID and logging one ready
 * message at initialization.
 */
package nordazo.kittycat;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KittyCat implements ModInitializer {
    public static final String MOD_ID = "kittycat";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("kittycat mod ready");
    }
}
