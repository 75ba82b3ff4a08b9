package net.minecraft;

import java.util.UUID;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

/** Stand-in for Minecraft's client: it plays one player in a world of the entities it sees. */
public class class_310 {
    /** The client of this process; the server's packets to its player reach it. */
    public static class_310 instance;
    public final class_638 field_1687 = new class_638();
    public final class_746 field_1724;

    public class_310(UUID player) {
        field_1724 = new class_746(field_1687, player);
        field_1687.entities.add(field_1724);
        instance = this;
    }

    public void execute(Runnable task) { task.run(); }

    public void tick() { ClientTickEvents.END_CLIENT_TICK.invoker().accept(this); }
}
