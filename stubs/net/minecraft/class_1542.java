package net.minecraft;

import java.util.UUID;

/** Stand-in for Minecraft's ItemEntity: a dropped stack lying in the world. */
public class class_1542 extends class_1297 {
    public final class_1799 stack;
    public int pickupDelay;
    public class_1297 thrower;

    public class_1542(class_1937 world, class_1799 stack) {
        super(world, UUID.randomUUID());
        this.stack = stack;
    }

    public void method_6975() { pickupDelay = 10; }
    public void method_6981(class_1297 thrower) { this.thrower = thrower; }
}
