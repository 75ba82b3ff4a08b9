package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

/** Stand-in for Minecraft's GameRules: each rule's value, else its default. */
public class class_1928 {
    private final Map<class_12279<?>, Object> values = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T method_76185(class_12279<T> rule) { return (T) values.getOrDefault(rule, rule.defaultValue()); }

    /**
     * The server argument is ignored here, unlike Minecraft, which reports the change.
     */
    public <T> void method_76186(class_12279<T> rule, T value, MinecraftServer server) { values.put(rule, value); }
}
