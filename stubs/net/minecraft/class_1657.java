package net.minecraft;

import java.util.UUID;

import net.fabricmc.fabric.api.event.player.UseEntityCallback;

/** Stand-in for Minecraft's PlayerEntity: inventory, health, hunger and the item in each hand. */
public class class_1657 extends class_1297 {
    private final class_1661 inventory = new class_1661();
    private final class_1702 hungerManager = new class_1702();
    public final class_1703 field_7498 = new class_1703();
    public class_1703 field_7512 = field_7498;
    private float health = 20;
    public float maxHealth = 20;

    public class_1657(class_1937 world, UUID uuid) { super(world, uuid); }

    public class_1661 method_31548() { return inventory; }
    public class_1702 method_7344() { return hungerManager; }
    public float method_6032() { return health; }
    public void method_6033(float health) { this.health = Math.clamp(health, 0, maxHealth); }
    public float method_6063() { return maxHealth; }

    @Override
    public boolean method_5805() { return health > 0; }

    public class_1799 method_5998(class_1268 hand) {
        return inventory.method_5438(hand == class_1268.field_5808 ? inventory.method_67532() : 40);
    }

    /** Drops a copy of the stack at the player's feet. */
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        if (stack.method_7960()) return null;
        class_1542 item = new class_1542(world, stack.method_7972());
        item.pos = pos;
        world.entities.add(item);
        return item;
    }

    /** The player uses the item in his hand on an entity, as a right click does. */
    public class_1269 interact(class_1297 entity, class_1268 hand) {
        return UseEntityCallback.EVENT.invoker().interact(this, world, hand, entity, null);
    }
}
