/*
 * Checks the pull a chain puts on the client's own player, Alice, after Bob is moved along x and
 * one tick runs.
 */
package norverix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_746;

class ClientPullTest extends GameTest {
    class_746 me;

    @BeforeEach
    void chainAliceToBob() {
        useChain(alice, bob);
        me = game.client.field_1724;
    }

    @Test
    void aStretchedChainPullsTowardThePartner() {
        bob.pos = new class_243(6, 0, 0);
        game.tick();
        assertEquals(0.195, me.velocity.x(), 1e-9);
    }

    @Test
    void nothingWithinTensionAndHalfAgainInTheAir() {
        bob.pos = new class_243(4.7, 0, 0);
        game.tick();
        // At 4.7 blocks the chain is still within tension and adds nothing.
        assertEquals(new class_243(0, 0, 0), me.velocity);

        bob.pos = new class_243(6, 0, 0);
        me.onGround = false;
        game.tick();
        // Airborne, the same 6-block stretch gives 0.2925, which is 1.5 times the 0.195 on the
        // ground.
        assertEquals(0.2925, me.velocity.x(), 1e-9);
    }

    @Test
    void pastTheChainVelocityAwayIsRemovedAndHalfTheOvershootMoved() {
        bob.pos = new class_243(7, 0, 0);
        me.velocity = new class_243(-1, 0, 0.5);
        game.tick();
        // Only the velocity pointing away from Bob is removed; the sideways 0.5 on z is kept.
        assertEquals(new class_243(0, 0, 0.5), me.velocity);
        assertEquals(new class_243(1, 0, 0), me.pos);
    }

    @Test
    void aRidingPlayerMovesHisVehicle() {
        class_1297 boat = new class_1297(game.client.field_1687, java.util.UUID.randomUUID());
        me.vehicle = boat;
        boat.passengers.add(me);
        bob.pos = new class_243(6, 0, 0);
        game.tick();
        assertEquals(0.195, boat.velocity.x(), 1e-9);
        // The pull goes to the vehicle, and the rider's own velocity stays untouched.
        assertEquals(0, me.velocity.x());
    }
}
