package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Stand-in for Minecraft's Entity: a body in a world with a position, a velocity and riders. */
public class class_1297 {
    public final class_1937 world;
    private final UUID uuid;
    public class_243 pos = new class_243(0, 0, 0);
    public class_243 velocity = pos;
    public boolean onGround = true;
    public class_1297 vehicle;
    public final List<class_1297> passengers = new ArrayList<>();

    public class_1297(class_1937 world, UUID uuid) {
        this.world = world;
        this.uuid = uuid;
    }

    public UUID method_5667() { return uuid; }
    public boolean method_5805() { return true; }
    public class_1297 method_5854() { return vehicle; }
    public class_1297 method_5642() { return passengers.isEmpty() ? null : passengers.get(0); }
    public List<class_1297> method_5685() { return passengers; }
    public class_243 method_73189() { return pos; }
    public boolean method_24828() { return onGround; }
    public class_243 method_18798() { return velocity; }
    public void method_18799(class_243 velocity) { this.velocity = velocity; }
    /**
     * Moving only adds the offset to the position, ignoring the type and collisions, which
     * Minecraft's move checks.
     */
    public void method_5784(class_1313 type, class_243 movement) { pos = pos.method_1019(movement); }
}
