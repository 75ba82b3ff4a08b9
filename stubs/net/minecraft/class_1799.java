package net.minecraft;

/** Stand-in for Minecraft's ItemStack: an item, a count and its damage, the one component kept. */
public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);
    private final class_1792 item;
    int count;
    private int damage;

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean method_7960() { return item == null || count <= 0; }
    public int method_7947() { return method_7960() ? 0 : count; }
    public void method_7933(int amount) { count += amount; }
    public void method_7934(int amount) { count -= amount; }
    public int method_7914() { return item.maxCount; }
    public boolean method_7963() { return !method_7960() && item.maxDamage > 0; }
    public int method_7919() { return damage; }
    public void method_7974(int damage) { this.damage = Math.clamp(damage, 0, item.maxDamage); }
    public int method_7936() { return item.maxDamage; }
    public boolean method_31574(class_1792 item) { return !method_7960() && this.item == item; }

    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        copy.damage = damage;
        return copy;
    }

    public static boolean method_7984(class_1799 a, class_1799 b) {
        return a.method_7960() ? b.method_7960() : b.method_31574(a.item);
    }

    public static boolean method_31577(class_1799 a, class_1799 b) {
        // Damage is the only component compared here, where Minecraft compares every component of
        // both stacks.
        return method_7984(a, b) && (a.method_7960() || a.damage == b.damage);
    }

    public static boolean method_7973(class_1799 a, class_1799 b) {
        return a.method_7947() == b.method_7947() && method_31577(a, b);
    }
}
