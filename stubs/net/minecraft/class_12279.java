package net.minecraft;

/** Stand-in for Minecraft's GameRule: a named rule with its default value. */
public record class_12279<T>(class_2960 id, T defaultValue) {}
