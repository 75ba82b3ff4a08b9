/*
 * Holds the server's chains between players, stores them, and turns them into connected groups
 * that the shared inventory and stats managers read every tick. A chain is made or broken when a
 * player holding a particular item uses it on another player. Every add or remove keeps one order:
 * inventory work that needs the old groups, the change to activeChains, updateGroups, saveState,
 * then a packet to every online player. A joining player gets a reset and then one payload per
 * chain. Startup loads the list from ChainState, and shutdown saves it before clearing both static
 * lists.
 */
package norverix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1269;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_8710;

public class ChainManager {
    /**
     * The one list of live chains; every change must be followed by updateGroups and saveState so
     * that connectedGroups and the stored ChainState stay in step.
     */
    public static final List<PlayerChain> activeChains = new ArrayList<>();
    /**
     * Connected components of the chain graph, rebuilt from scratch by updateGroups; a player with
     * no chain is in no group.
     */
    public static final List<Set<UUID>> connectedGroups = new ArrayList<>();

    public static void register() {
        // SharedInventoryManager.tick walks connectedGroups, so it works on whatever groups the
        // last add or remove left.
        ServerTickEvents.START_WORLD_TICK.register(world -> {
            // Only run for the main world to avoid double-processing
            if (world.method_27983() == class_1937.field_25179) {
                // Stats are ticked before inventory
                SharedStatsManager.tick(world);
                SharedInventoryManager.tick(world);
            }
        });
        ServerLifecycleEvents.SERVER_STARTED.register(server -> {
            System.out.println("NorveRix: [EVENT] Server Started. Loading chains...");

            class_3218 overworld = server.method_30002();
            ChainState state = ChainState.getServerState(overworld);
            // Clearing first stops chains from an earlier server run in the same process from
            // being doubled.
            activeChains.clear();
            activeChains.addAll(state.chains);
            // connectedGroups is derived only from activeChains, so it is rebuilt right after the
            // load.
            updateGroups();

            System.out.println("NorveRix: [LOAD] Loaded " + activeChains.size() + " chains.");
        });

        ServerLifecycleEvents.SERVER_STOPPING.register(server -> {
            System.out.println("NorveRix: [EVENT] Server Stopping. Saving...");
            class_3218 overworld = server.method_30002();
            // Saving must come before the clear, because saveState copies activeChains and would
            // otherwise store an empty list.
            saveState(overworld);

            activeChains.clear();
            connectedGroups.clear();
            System.out.println("NorveRix: [CLEANUP] Static data cleared.");
        });

        // A player using a chain on another player chains the two, or breaks the chain between them.
        UseEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // Any other world, target or held item passes the interaction on unhandled.
            if (!(world instanceof class_3218 serverWorld) || !(entity instanceof class_3222 other)
                    || !player.method_5998(hand).method_31574(class_1802.field_23983)) return class_1269.field_5811;
            class_3218 overworld = serverWorld.method_8503().method_30002();
            // A chain matches in either direction, so a chain from A to B is found when B uses the
            // item on A.
            for (PlayerChain chain : activeChains) {
                if ((chain.player1.equals(player.method_5667()) && chain.player2.equals(other.method_5667()))
                        || (chain.player1.equals(other.method_5667()) && chain.player2.equals(player.method_5667()))) {
                    removeChain(overworld, chain, null);
                    // Returning at once is required, because removeChain removes from activeChains
                    // while this loop is still iterating it.
                    return class_1269.field_5812;
                }
            }
            // With no match, a new chain is added with the user as player1, so joinGroups merges
            // the target's inventory into the user's.
            addChain(overworld, new PlayerChain(player.method_5667(), other.method_5667()));
            return class_1269.field_5812;
        });

        // A joining player's client forgets what it knew and learns every active chain.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            // The reset must come first, because the client adds every ChainPayload to its list
            // without checking for duplicates.
            sender.sendPacket(new ChainResetPayload());
            for (PlayerChain chain : activeChains) sender.sendPacket(new ChainPayload(chain.player1, chain.player2));
        });
    }

    /**
     * joinGroups runs before the chain is added because it reads connectedGroups to see whether
     * the two ends already share a group; after updateGroups they always would, and no merge would
     * happen.
     */
    public static void addChain(class_3218 overworld, PlayerChain chain) {
        // This triggers the merge/join
        SharedInventoryManager.joinGroups(overworld, chain.player1, chain.player2);

        activeChains.add(chain);
        updateGroups();

        // Sync stats for the newly formed group
        for (Set<UUID> group : connectedGroups) {
            // After updateGroups both ends sit in the same group, so the first group holding
            // either end is the right one.
            if (group.contains(chain.player1) || group.contains(chain.player2)) {
                SharedStatsManager.syncGroupToLowest(overworld, group);
                break; // Only need to sync the one group this chain created/joined
            }
        }

        saveState(overworld);
        sendToAll(overworld, new ChainPayload(chain.player1, chain.player2));
    }

    /**
     * Shorthand that always distributes inventory; excludePlayer and knownPlayers pass straight
     * through.
     */
    public static void removeChain(class_3218 overworld, PlayerChain chain, class_3222 excludePlayer, class_3222... knownPlayers) {
        removeChain(overworld, chain, excludePlayer, true, knownPlayers);
    }

    /**
     * Distribution runs before the chain is removed because the group is looked up in
     * connectedGroups, which holds both ends together only until updateGroups runs.
     */
    public static void removeChain(class_3218 overworld, PlayerChain chain, class_3222 excludePlayer, boolean distributeInventory, class_3222... knownPlayers) {
        // Find the group that contains both ends of the chain
        Set<UUID> targetGroup = null;
        for (Set<UUID> group : connectedGroups) {
            // Requiring both ends finds the one group this chain belongs to; if none holds both,
            // nothing is distributed.
            if (group.contains(chain.player1) && group.contains(chain.player2)) {
                targetGroup = group;
                break;
            }
        }

        // distributeGroupInventory hands one member's items out round robin across the group, so
        // it is skipped when the rule is off or the caller passes false.
        if (targetGroup != null && (boolean) overworld.method_64395().method_76185(ModGameRules.SHARE_INVENTORY) && distributeInventory) {
            SharedInventoryManager.distributeGroupInventory(overworld, targetGroup, excludePlayer, knownPlayers);
        }

        // List.remove relies on equals, which PlayerChain does not override, so only this same
        // object is removed.
        activeChains.remove(chain);
        updateGroups();
        saveState(overworld);
        // Clients drop the chain whichever way round its ends are listed.
        sendToAll(overworld, new ChainBreakPayload(chain.player1, chain.player2));
    }

    private static void sendToAll(class_3218 overworld, class_8710 payload) {
        // Sends to every player on the server's list, not only to those in the given world.
        for (class_3222 player : overworld.method_8503().method_3760().method_14571()) {
            ServerPlayNetworking.send(player, payload);
        }
    }

    /**
     * Breadth-first search over an undirected adjacency map. Example: chains A-B, B-C and D-E give
     * the groups {A,B,C} and {D,E}; removing B-C leaves {A,B} and {D,E}, and C belongs to no
     * group.
     */
    public static void updateGroups() {
        connectedGroups.clear();
        Map<UUID, Set<UUID>> adjacency = new HashMap<>();
        for (PlayerChain chain : activeChains) {
            adjacency.computeIfAbsent(chain.player1, k -> new HashSet<>()).add(chain.player2);
            adjacency.computeIfAbsent(chain.player2, k -> new HashSet<>()).add(chain.player1);
        }
        Set<UUID> visited = new HashSet<>();
        for (UUID uuid : adjacency.keySet()) {
            if (!visited.contains(uuid)) {
                Set<UUID> group = new HashSet<>();
                Queue<UUID> queue = new LinkedList<>();
                queue.add(uuid);
                visited.add(uuid);
                group.add(uuid);
                while (!queue.isEmpty()) {
                    UUID current = queue.poll();
                    if (adjacency.containsKey(current)) {
                        for (UUID neighbor : adjacency.get(current)) {
                            if (!visited.contains(neighbor)) {
                                visited.add(neighbor);
                                group.add(neighbor);
                                queue.add(neighbor);
                            }
                        }
                    }
                }
                connectedGroups.add(group);
            }
        }
    }

    /**
     * List.equals compares elements with PlayerChain's inherited identity equals, so the stored
     * list is rewritten and method_80 is called only when its objects or their order differ from
     * activeChains.
     */
    private static void saveState(class_3218 overworld) {
        ChainState state = ChainState.getServerState(overworld);
        if (!state.chains.equals(activeChains)) {
            state.chains.clear();
            state.chains.addAll(activeChains);
            state.method_80();
        }
    }
}
