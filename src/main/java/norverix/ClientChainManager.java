/*
 * Keeps the client's copy of the chain list up to date from three server messages (add, break and
 * reset) and applies chain physics to the local player on each client tick. Physics moves only the
 * local player's body, or the vehicle it controls, toward each chained partner found among loaded
 * entities; partners are not moved here. Past TENSION_START a capped spring adds velocity toward
 * the partner. Past CHAIN_LENGTH, outward velocity is removed and the body is pulled back toward
 * the chain's length.
 */
package norverix;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_1313;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_746;

@Environment(EnvType.CLIENT)
public class ClientChainManager {
    public static final List<ChainPayload> clientChains = new ArrayList<>();

    /**
     * This cap applies to the spring term before the air multiplier; PULL_STRENGTH reaches it at a
     * stretch of about 2.33, so near 7.03 blocks.
     */
    private static final double MAX_PULL_FORCE = 0.35;
    private static final double CHAIN_LENGTH = 5.0;
    /**
     * Tension starts 0.3 blocks short of CHAIN_LENGTH, so the pull builds up before the hard limit
     * at 5.
     */
    private static final double TENSION_START = 4.7;
    private static final double PULL_STRENGTH = 0.15;
    /**
     * Used when method_24828 is false, so the cap in the air is 0.35 × 1.5 = 0.525.
     */
    private static final double AIR_DAMPENING_MULT = 1.5;

    public static void register() {
        // Adds without a duplicate check; the reset the server sends on join clears old entries
        // first.
        ClientPlayNetworking.registerGlobalReceiver(ChainPayload.TYPE, (payload, context) ->
                context.client().execute(() -> clientChains.add(payload)));

        // Removes the chain in either order, matching the server, which treats chains both ways.
        ClientPlayNetworking.registerGlobalReceiver(ChainBreakPayload.TYPE, (payload, context) ->
                context.client().execute(() ->
                        clientChains.removeIf(c -> (c.player1().equals(payload.player1()) && c.player2().equals(payload.player2())) ||
                                (c.player1().equals(payload.player2()) && c.player2().equals(payload.player1())))));

        ClientPlayNetworking.registerGlobalReceiver(ChainResetPayload.TYPE, (payload, context) ->
                context.client().execute(clientChains::clear));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // applyClientPhysics reads both fields, so nothing runs until both are set.
            if (client.field_1687 != null && client.field_1724 != null) {
                applyClientPhysics(client);
            }
        });
    }

    private static void applyClientPhysics(class_310 client) {
        class_746 me = client.field_1724;
        if (me == null) return;

        List<class_1297> subjects = new ArrayList<>();
        class_1297 vehicle = me.method_5854();
        if (vehicle != null) {
            // When the ridden entity's method_5642 is someone else, no pull is applied at all.
            if (vehicle.method_5642() != me) return;
            // Every entity from method_5685 is checked, so a chained passenger sharing the vehicle
            // also pulls on it.
            subjects.addAll(vehicle.method_5685());
        } else {
            subjects.add(me);
        }

        for (class_1297 subject : subjects) {
            for (ChainPayload chain : clientChains) {
                UUID partnerUUID = null;
                if (chain.player1().equals(subject.method_5667())) partnerUUID = chain.player2();
                else if (chain.player2().equals(subject.method_5667())) partnerUUID = chain.player1();

                if (partnerUUID != null) {
                    class_1297 partner = null;
                    // Linear scan of all entities; a partner that is not loaded gives no pull.
                    for (class_1297 e : client.field_1687.method_18112()) {
                        if (e.method_5667().equals(partnerUUID)) { partner = e; break; }
                    }
                    if (partner != null) solvePhysicsForClient(subject, partner);
                }
            }
        }
    }

    private static void solvePhysicsForClient(class_1297 subject, class_1297 partner) {
        // The pull goes to whatever each entity rides, so a vehicle is dragged rather than its
        // rider.
        class_1297 body1 = subject.method_5854() != null ? subject.method_5854() : subject;
        class_1297 body2 = partner.method_5854() != null ? partner.method_5854() : partner;

        // When both ends ride the same entity there is nothing to pull.
        if (body1 == body2) return;

        class_243 pos1 = body1.method_73189();
        class_243 pos2 = body2.method_73189();
        double currentDist = pos1.method_1022(pos2);

        // Example: at 6 blocks the stretch is 1.3, so 0.15 × 1.3 = 0.195 is added toward the
        // partner, or 0.2925 in the air.
        if (currentDist > TENSION_START) {
            class_243 difference = pos2.method_1020(pos1);
            class_243 direction = difference.method_1029();

            double stretch = currentDist - TENSION_START;
            double springForce = PULL_STRENGTH * stretch;
            if (springForce > MAX_PULL_FORCE) springForce = MAX_PULL_FORCE;

            double airFactor = (!body1.method_24828()) ? AIR_DAMPENING_MULT : 1.0;

            class_243 currentVel = body1.method_18798();
            class_243 newVel = currentVel.method_1019(direction.method_1021(springForce * airFactor));
            body1.method_18799(newVel);
        }

        if (currentDist > CHAIN_LENGTH) {
            class_243 difference = pos2.method_1020(pos1);
            class_243 direction = difference.method_1029();

            class_243 myVel = body1.method_18798();
            double dot = myVel.method_1026(direction);

            // direction points at the partner, so a negative dot means moving away; only that part
            // is removed, and sideways motion is kept.
            if (dot < 0) {
                class_243 componentToKill = direction.method_1021(dot);
                class_243 tangentVelocity = myVel.method_1020(componentToKill);
                body1.method_18799(tangentVelocity);
            }

            // The point on the line CHAIN_LENGTH from the partner. Example: at 6 blocks the error
            // is 1 block, and half of it, 0.5, is moved this tick.
            class_243 targetPos = pos2.method_1020(direction.method_1021(CHAIN_LENGTH));
            double correctionStrength = 0.5;
            class_243 error = targetPos.method_1020(pos1);

            class_243 adjustment = error.method_1021(correctionStrength);
            body1.method_5784(class_1313.field_6305, adjustment);
        }
    }
}
