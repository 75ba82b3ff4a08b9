package net.fabricmc.fabric.api.event.lifecycle.v1;

import java.util.function.Consumer;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3218;

/** Stand-in for Fabric API's ServerTickEvents. */
public final class ServerTickEvents {
    /**
     * Listeners are Consumers, not StartWorldTick.
     */
    public static final Event<Consumer<class_3218>> START_WORLD_TICK = new Event<>(ls -> w -> ls.forEach(l -> l.accept(w)));
}
