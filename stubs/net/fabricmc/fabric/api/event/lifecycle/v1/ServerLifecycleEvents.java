package net.fabricmc.fabric.api.event.lifecycle.v1;

import java.util.function.Consumer;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;

/** Stand-in for Fabric API's ServerLifecycleEvents. */
public final class ServerLifecycleEvents {
    /**
     * Consumers replace Fabric's ServerStarted and ServerStopping listener types.
     */
    public static final Event<Consumer<MinecraftServer>> SERVER_STARTED = new Event<>(ls -> s -> ls.forEach(l -> l.accept(s)));
    public static final Event<Consumer<MinecraftServer>> SERVER_STOPPING = new Event<>(ls -> s -> ls.forEach(l -> l.accept(s)));
}
