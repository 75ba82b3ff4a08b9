package net.fabricmc.loader;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.UUID;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for the Fabric loader and the game's launch. Once a process, as the loader does, it reads
 * fabric.mod.json and creates and calls the mod's main and client entrypoints. Each Launcher then
 * starts a server on a world folder and connects the given players, the first played on the client.
 */
public final class Launcher {
    static {
        try (InputStreamReader in = new InputStreamReader(Launcher.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            JsonObject entrypoints = JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("entrypoints");
            for (JsonElement name : entrypoints.getAsJsonArray("main")) ((ModInitializer) create(name)).onInitialize();
            for (JsonElement name : entrypoints.getAsJsonArray("client")) ((ClientModInitializer) create(name)).onInitializeClient();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot load the mod", e);
        }
    }

    public final MinecraftServer server;
    public final class_310 client;

    public Launcher(Path worldFolder, String... players) {
        server = new MinecraftServer(worldFolder);
        server.start();
        client = new class_310(uuid(players[0]));
        for (String name : players) {
            class_3222 player = server.method_3760().connect(uuid(name));
            if (!player.method_5667().equals(client.field_1724.method_5667())) client.field_1687.entities.add(player);
        }
    }

    private static Object create(JsonElement className) throws ReflectiveOperationException {
        return Class.forName(className.getAsString()).getConstructor().newInstance();
    }

    /** An offline player's id, made from his name. */
    public static UUID uuid(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public void tick() {
        server.tick();
        client.tick();
    }

    /** Arguments: the world folder, then the players' names. */
    public static void main(String[] args) throws Exception {
        Launcher game = new Launcher(Path.of(args[0]), Arrays.copyOfRange(args, 1, args.length));
        for (int i = 0; i < 20; i++) game.tick();
        game.server.stop();
    }
}
