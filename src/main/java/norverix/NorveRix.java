/*
 * Main entrypoint: registers the game rule, then the codecs of the three chain payloads sent from
 * server to client, then ChainManager's setup.
 */
package norverix;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

public class NorveRix implements ModInitializer {
    @Override
    public void onInitialize() {
        ModGameRules.register();
        PayloadTypeRegistry.playS2C().register(ChainPayload.TYPE, ChainPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(ChainBreakPayload.TYPE, ChainBreakPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(ChainResetPayload.TYPE, ChainResetPayload.CODEC);
        ChainManager.register();
    }
}
