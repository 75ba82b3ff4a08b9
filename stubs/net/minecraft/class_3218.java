package net.minecraft;

import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;

/** Stand-in for Minecraft's ServerWorld: the overworld of a server, its game rules and saved states. */
public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final class_1928 gameRules = new class_1928();
    private final class_26 persistentStates;

    public class_3218(MinecraftServer server, Path worldFolder) {
        super(field_25179);
        this.server = server;
        this.persistentStates = new class_26(worldFolder.resolve("data"));
    }

    public MinecraftServer method_8503() { return server; }
    public class_1928 method_64395() { return gameRules; }
    public class_26 method_17983() { return persistentStates; }
}
