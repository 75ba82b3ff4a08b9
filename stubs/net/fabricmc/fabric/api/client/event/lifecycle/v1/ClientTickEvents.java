package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import java.util.function.Consumer;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;

/** Stand-in for Fabric API's ClientTickEvents. */
public final class ClientTickEvents {
    /**
     * Listeners are Consumers, not Fabric's EndTick.
     */
    public static final Event<Consumer<class_310>> END_CLIENT_TICK = new Event<>(ls -> c -> ls.forEach(l -> l.accept(c)));
}
