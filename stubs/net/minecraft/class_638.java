package net.minecraft;

/** Stand-in for Minecraft's ClientWorld: the entities the client sees. */
public class class_638 extends class_1937 {
    public class_638() { super(field_25179); }

    public Iterable<class_1297> method_18112() { return entities; }
}
