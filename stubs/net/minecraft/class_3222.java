package net.minecraft;

import java.util.UUID;

/** Stand-in for Minecraft's ServerPlayerEntity. */
public class class_3222 extends class_1657 {
    public final class_3225 field_13974 = new class_3225();

    /**
     * Unlike Minecraft's, takes no server or profile.
     */
    public class_3222(class_3218 world, UUID uuid) { super(world, uuid); }
}
