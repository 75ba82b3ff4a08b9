package net.minecraft.server;

import java.io.IOException;
import java.nio.file.Path;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3218;
import net.minecraft.class_3324;

/** Stand-in for Minecraft's server: one overworld on a world folder, its players, start, tick and stop. */
public class MinecraftServer {
    private final class_3218 overworld;
    private final class_3324 playerManager = new class_3324(this);

    public MinecraftServer(Path worldFolder) { overworld = new class_3218(this, worldFolder); }

    public class_3218 method_30002() { return overworld; }
    public class_3324 method_3760() { return playerManager; }

    public void start() { ServerLifecycleEvents.SERVER_STARTED.invoker().accept(this); }

    public void tick() { ServerTickEvents.START_WORLD_TICK.invoker().accept(overworld); }

    /** Fires SERVER_STOPPING, then saves the world's dirty states. */
    public void stop() throws IOException {
        ServerLifecycleEvents.SERVER_STOPPING.invoker().accept(this);
        overworld.method_17983().save();
    }
}
