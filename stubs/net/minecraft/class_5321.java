package net.minecraft;

/** Stand-in for Minecraft's RegistryKey: compared by identity. */
public final class class_5321<T> {}
