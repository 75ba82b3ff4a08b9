package net.minecraft;

import java.util.function.Supplier;

import com.mojang.serialization.Codec;

/** Stand-in for Minecraft's PersistentStateType: how a saved state is named, made and encoded. */
public record class_10741<T extends class_18>(String id, Supplier<T> constructor, Codec<T> codec, Object dataFixType) {}
