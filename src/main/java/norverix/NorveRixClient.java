/*
 * Client-only entrypoint, marked for the client side, whose whole setup is handed to
 * ClientChainManager.register.
 */
package norverix;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class NorveRixClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ClientChainManager.register();
    }
}
