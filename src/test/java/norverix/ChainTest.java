/*
 * Tests chaining by using a chain item on another player. The use groups the two, merges their
 * inventories and updates the client, and a second use undoes this. Uses that are passed change
 * nothing, and chains survive a restart and reach a player who joins later.
 */
package norverix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;

import org.junit.jupiter.api.Test;

import net.fabricmc.loader.Launcher;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_3222;

class ChainTest extends GameTest {
    @Test
    void usingAChainOnAPlayerChainsThemAndMergesTheirInventories() {
        bob.method_31548().method_5447(0, new class_1799(DIRT, 10));

        assertEquals(class_1269.field_5812, useChain(alice, bob));

        assertEquals(Set.of(alice.method_5667(), bob.method_5667()), ChainManager.connectedGroups.get(0));
        for (class_3222 p : new class_3222[] {alice, bob}) {
            // Each has two non-empty slots, Alice's chain from useChain and Bob's dirt, so each
            // sees the union of both inventories.
            assertEquals(2, count(p.method_31548()), "chain and dirt");
        }
        assertEquals(1, ClientChainManager.clientChains.size());
    }

    @Test
    void usingAChainOnAChainedPlayerBreaksTheChainAndSplitsTheInventory() {
        alice.method_31548().method_5447(1, new class_1799(DIRT, 10));
        useChain(alice, bob);

        assertEquals(class_1269.field_5812, useChain(bob, alice));

        assertTrue(ChainManager.connectedGroups.isEmpty());
        // The shared copy is split rather than duplicated: the chain and the dirt each end up with
        // only one of the two, 2 stacks in all.
        assertEquals(2, count(alice.method_31548()) + count(bob.method_31548()), "each stack with one of them");
        assertTrue(ClientChainManager.clientChains.isEmpty());
    }

    @Test
    void otherUsesAndTheClientSideArePassed() {
        assertEquals(class_1269.field_5811, alice.interact(bob, class_1268.field_5808), "no chain in hand");
        useChain(alice, bob);
        game.client.field_1724.method_31548().method_5447(0, new class_1799(class_1802.field_23983, 1));
        assertEquals(class_1269.field_5811, game.client.field_1724.interact(bob, class_1268.field_5808), "client");
        // There is still only the chain made by the server-side use; the client's own use created
        // none.
        assertEquals(1, ChainManager.activeChains.size());
    }

    @Test
    void chainsAreSavedOnStopAndLoadedByTheNextStart() throws Exception {
        useChain(alice, bob);
        game.server.stop();
        assertTrue(ChainManager.activeChains.isEmpty() && ChainManager.connectedGroups.isEmpty());

        new Launcher(world, "Alice", "Bob");

        assertEquals(1, ChainManager.activeChains.size());
        // alice and bob still point to the first server's players, but ids come from names, so
        // they equal the loaded group's members.
        assertEquals(Set.of(alice.method_5667(), bob.method_5667()), ChainManager.connectedGroups.get(0));
    }

    @Test
    void aPlayerJoiningLaterReceivesTheActiveChains() {
        useChain(alice, bob);
        class_310 carolsClient = new class_310(Launcher.uuid("Carol"));

        game.server.method_3760().connect(Launcher.uuid("Carol"));

        // clientChains already held this chain from the chaining above, so a count of 1 rather
        // than 2 shows that the reset cleared it before the active chain came again.
        assertEquals(1, ClientChainManager.clientChains.size(), "reset, then the one chain");
        assertEquals(alice.method_5667(), ClientChainManager.clientChains.get(0).player1());
    }

    private static int count(class_1661 inventory) {
        int stacks = 0;
        for (int i = 0; i < inventory.method_5439(); i++) {
            if (!inventory.method_5438(i).method_7960()) stacks++;
        }
        return stacks;
    }
}
