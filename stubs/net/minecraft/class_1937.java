package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's World: its key and the entities in it. */
public class class_1937 {
    public static final class_5321<class_1937> field_25179 = new class_5321<>();
    public final List<class_1297> entities = new ArrayList<>();
    private final class_5321<class_1937> key;

    public class_1937(class_5321<class_1937> key) { this.key = key; }

    public class_5321<class_1937> method_27983() { return key; }
}
