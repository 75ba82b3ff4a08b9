/*
 * Tests SharedStatsManager on a chained pair, set up with Alice at 12 health and Bob at 10 food.
 */
package norverix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.fabricmc.loader.Launcher;
import net.minecraft.class_3222;

class SharedStatsTest extends GameTest {
    @BeforeEach
    void chainHurtAliceToHungryBob() {
        alice.method_6033(12);
        bob.method_7344().method_7580(10);
        useChain(alice, bob);
    }

    @Test
    void chainingLeavesBothAtTheLowerHealthAndFood() {
        assertStats(12, 10);
    }

    @Test
    void damageAndFoodOfOneReachTheOtherOnTheNextTick() {
        bob.method_6033(8);
        alice.method_7344().method_7580(16);
        game.tick();
        // Bob's loss of 4 health and Alice's gain of 6 food are both added to the shared 12 and
        // 10.
        assertStats(8, 16);
    }

    @Test
    void changesOfBothAddUpWithinTheirBounds() {
        alice.method_6033(10);
        bob.method_6033(9);
        alice.method_7344().method_7580(20);
        bob.method_7344().method_7580(20);
        game.tick();
        // For health, 12 minus 2 minus 3 gives 7; for food, 10 plus 10 plus 10 gives 30, clamped
        // to 20.
        assertStats(7, 20);

        alice.method_6033(1);
        bob.method_6033(1);
        game.tick();
        // From 7, two losses of 6 give -5, clamped to 0.
        assertStats(0, 20);
    }

    @Test
    void aMemberWithoutBaselineTakesTheGroupsValues() {
        // Eve, offline when chained, comes first in the group's set.
        ChainManager.addChain(game.server.method_30002(), new PlayerChain(bob.method_5667(), Launcher.uuid("Eve")));
        class_3222 eve = game.server.method_3760().connect(Launcher.uuid("Eve"));
        // Eve has no baseline, so the group's values come from a member that has one, and her own
        // health and food add no change.
        game.tick();
        assertStats(12, 10);
        assertEquals(12, eve.method_6032());
        assertEquals(10, eve.method_7344().method_7586());
    }

    private void assertStats(float health, int food) {
        for (class_3222 p : new class_3222[] {alice, bob}) {
            assertEquals(health, p.method_6032());
            assertEquals(food, p.method_7344().method_7586());
        }
    }
}
