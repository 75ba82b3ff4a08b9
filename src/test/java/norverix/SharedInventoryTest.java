/*
 * Tests the shared inventory of a chained pair, set up with Alice holding a pickaxe at 20 damage
 * and 30 dirt before chaining. The tests cover edits meeting on the next tick, which tool repairs
 * are shared, a block breaker keeping her tool, and the game rule splitting and merging.
 */
package norverix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

class SharedInventoryTest extends GameTest {
    @BeforeEach
    void chainWithToolAndDirt() {
        alice.method_31548().method_5447(1, stack(PICKAXE, 1, 20));
        alice.method_31548().method_5447(2, new class_1799(DIRT, 30));
        useChain(alice, bob);
    }

    @Test
    void aChangeOfOneReachesTheOtherOnTheNextTick() {
        alice.method_31548().method_5447(3, new class_1799(DIRT, 5));
        bob.method_31548().method_5447(2, class_1799.field_8037);
        bob.method_31548().method_5438(1).method_7974(21);
        game.tick();

        for (class_3222 p : new class_3222[] {alice, bob}) {
            assertEquals(5, p.method_31548().method_5438(3).method_7947());
            assertTrue(p.method_31548().method_5438(2).method_7960());
            assertEquals(21, p.method_31548().method_5438(1).method_7919());
        }
    }

    @Test
    void damageAndRepairsOfFiveOrMoreAreSharedAndSmallerRepairsAreNot() {
        bob.method_31548().method_5438(1).method_7974(16);
        game.tick();
        // From 20 to 16 is a repair of 4, below the threshold, so Alice keeps 20.
        assertEquals(20, alice.method_31548().method_5438(1).method_7919(), "repair of 4");

        bob.method_31548().method_5438(1).method_7974(15);
        game.tick();
        // From 20 to 15 is a repair of 5, so it is shared.
        assertEquals(15, alice.method_31548().method_5438(1).method_7919(), "repair of 5");

        bob.method_31548().method_5438(1).method_7974(100);
        game.tick();
        assertTrue(alice.method_31548().method_5438(1).method_7960(), "broken");
    }

    @Test
    void aPlayerBreakingABlockKeepsHisOwnToolInHand() {
        alice.method_31548().selectedSlot = 1;
        // Sets the flag that ServerPlayerGameModeAccessor reads, so Alice counts as breaking a
        // block with slot 1 selected.
        alice.field_13974.field_14003 = true;
        alice.method_31548().method_5438(1).method_7974(22);
        bob.method_31548().method_5438(1).method_7974(26);
        game.tick();
        game.tick();

        assertEquals(22, alice.method_31548().method_5438(1).method_7919());
        // Bob's 26 takes Alice's 2 of wear to give 28, and on the next tick her kept 22 against 28
        // is not shared as a repair of 6.
        assertEquals(28, bob.method_31548().method_5438(1).method_7919(), "Alice's kept tool is no repair");
    }

    @Test
    void theRuleOffSplitsTheSharedCopyAndOnMergesByStacking() {
        setRule(false);
        List<class_1799> all = new ArrayList<>(items(alice));
        all.addAll(items(bob));
        // With the rule off the shared copy is divided, so each stack is in only one of the two
        // inventories.
        assertEquals(3, all.size(), "chain, pickaxe and dirt, each once");

        // The merge stacks onto the inventory of the member who comes first in the group set's
        // order, so the test looks that member up instead of assuming Alice.
        UUID firstId = ChainManager.connectedGroups.get(0).iterator().next();
        class_3222 first = player(firstId.equals(alice.method_5667()) ? "Alice" : "Bob");
        class_3222 other = first == alice ? bob : alice;
        first.method_31548().method_5448();
        other.method_31548().method_5448();
        first.method_31548().method_5447(0, new class_1799(DIRT, 60));
        // With 60 dirt in slot 0 and pickaxes in slots 1 to 35, only 4 of the other's 40 dirt fit.
        for (int i = 1; i < 36; i++) first.method_31548().method_5447(i, stack(PICKAXE, 1, 0));
        other.method_31548().method_5447(5, new class_1799(DIRT, 40));
        setRule(true);

        assertEquals(64, other.method_31548().method_5438(0).method_7947());
        class_1542 dropped = (class_1542) game.server.method_30002().entities.get(0);
        // The 36 that did not fit are dropped as an item thrown by the member whose inventory was
        // stacked in.
        assertEquals(36, dropped.stack.method_7947());
        assertEquals(other, dropped.thrower);
    }

    private void setRule(boolean on) {
        game.server.method_30002().method_64395().method_76186(ModGameRules.SHARE_INVENTORY, on, game.server);
        game.tick();
    }

    private static List<class_1799> items(class_3222 player) {
        List<class_1799> items = new ArrayList<>();
        for (int i = 0; i < 41; i++) {
            if (!player.method_31548().method_5438(i).method_7960()) items.add(player.method_31548().method_5438(i));
        }
        return items;
    }
}
