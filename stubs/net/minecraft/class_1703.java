package net.minecraft;

/** Stand-in for Minecraft's ScreenHandler. With no screen to show slots on, there is nothing to send. */
public class class_1703 {
    public void method_7623() {}
}
