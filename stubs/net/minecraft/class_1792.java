package net.minecraft;

/** Stand-in for Minecraft's Item: how many stack, and how much damage it takes before it breaks. */
public class class_1792 {
    final int maxCount;
    final int maxDamage;

    public class_1792(int maxCount, int maxDamage) {
        this.maxCount = maxCount;
        this.maxDamage = maxDamage;
    }
}
