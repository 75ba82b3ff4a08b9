package net.minecraft;

/** Stand-in for Minecraft's PersistentState: written with the world once marked dirty. */
public class class_18 {
    boolean dirty;

    public void method_80() { dirty = true; }
}
