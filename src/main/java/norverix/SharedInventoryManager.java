package norverix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1542;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import norverix.mixin.ServerPlayerGameModeAccessor;

/**
 * Keeps each chained group's inventories identical by merging per-slot changes every tick.
 * lastKnownInventories holds the group's inventory as of the last broadcast, and heldInventories
 * what each player then held, the baseline for seeing what that player changed.
 */
public class SharedInventoryManager {
    private static final Map<UUID, List<class_1799>> lastKnownInventories = new HashMap<>();
    private static final Map<UUID, List<class_1799>> heldInventories = new HashMap<>();

    // Tracks if the rule was enabled in the previous tick
    private static Boolean wasSharedInventoryEnabled = null;

    public static void tick(class_3218 world) {
        boolean isEnabled = (boolean) world.method_64395().method_76185(ModGameRules.SHARE_INVENTORY);

        // Initialize state on first tick
        if (wasSharedInventoryEnabled == null) {
            // Taking the current value as the previous one means the first tick never counts as a
            // rule change.
            wasSharedInventoryEnabled = isEnabled;
        }

        // HANDLE RULE CHANGE: Enabled -> Disabled
        if (wasSharedInventoryEnabled && !isEnabled) {
            // Force distribution for every active group
            for (Set<UUID> group : ChainManager.connectedGroups) {
                // All members hold the same shared copy here, so one copy is split among them
                // instead of each keeping a full duplicate.
                distributeGroupInventory(world, group, null);
            }
            // Clear cache so we don't merge old data later
            lastKnownInventories.clear();
        }

        // HANDLE RULE CHANGE: Disabled -> Enabled
        if (!wasSharedInventoryEnabled && isEnabled) {
            // Baselines from before the rule was off would make every slot look changed. With the
            // cache empty, each player is treated as new and merged by stacking.
            lastKnownInventories.clear();
        }

        wasSharedInventoryEnabled = isEnabled;

        // --------------------------------------------------------
        // EARLY EXIT: If rule is OFF, do nothing else.
        // This prevents the loop from running and re-merging items.
        // --------------------------------------------------------
        if (!isEnabled) {
            return;
        }

        // Only reaches here if Shared Inventory is ON
        for (Set<UUID> group : ChainManager.connectedGroups) {
            processGroup(world, group);
        }
    }

    /**
     * Smart Merge: Moves items from P2's backpack to P1's backpack.
     * If P1's backpack is full, items spawn on the ground at P1's feet.
     */
    public static void joinGroups(class_3218 world, UUID p1UUID, UUID p2UUID) {
        // If rule is OFF, we do NOT want to merge inventories!
        if (!(boolean) world.method_64395().method_76185(ModGameRules.SHARE_INVENTORY)) return;

        class_3222 p1 = world.method_8503().method_3760().method_14602(p1UUID);
        class_3222 p2 = world.method_8503().method_3760().method_14602(p2UUID);

        if (p1 == null || p2 == null) return;

        // 1. Identify where the groups are ending up
        Set<UUID> group1 = findGroup(p1UUID);
        // When the players are already linked, both lookups return the same connectedGroups entry.
        // Merging then would move p2's copy of the shared inventory onto p1's identical items.
        Set<UUID> group2 = findGroup(p2UUID);

        // Already in the same group: nothing to merge.
        if (group1 != null && group1 == group2) return;

        // If groups are null, they are isolated.
        if (group1 == null) group1 = Set.of(p1UUID);
        if (group2 == null) group2 = Set.of(p2UUID);

        // 2. Merge P2's items into P1's inventory.
        class_1661 inv1 = p1.method_31548();
        class_1661 inv2 = p2.method_31548();

        List<class_1799> itemsToMerge = getSnapshot(inv2);
        // The snapshot must be taken before the clear, or p2's items are lost.
        inv2.method_5448(); // p2 is empty now

        for (class_1799 stack : itemsToMerge) {
            if (stack.method_7960()) continue;
            // Try to fit into P1's backpack
            if (!inv1.method_7394(stack)) {
                // Drop if remaining
                class_1542 itemEntity = p1.method_7328(stack, false);
                if (itemEntity != null) {
                    itemEntity.method_6975();
                    itemEntity.method_6981(p1);
                }
            }
        }
        // Drops happen immediately here at p1's feet.

        // 3. Capture the merged state from P1
        // We want to spread THIS inventory to the rest of the groups.
        List<class_1799> finalState = getSnapshot(inv1);

        // 4. BROADCAST: Spread P1's inventory to all other members
        // Iterate the union of both groups so no one is missed
        Set<UUID> allPlayers = new HashSet<>(group1);
        allPlayers.addAll(group2);

        // Every online, living member gets p1's merged inventory, even mid-block-break. Resetting
        // their baseline keeps the next processGroup from treating the overwrite as a change.
        for (UUID uuid : allPlayers) {
            class_3222 p = world.method_8503().method_3760().method_14602(uuid);
            if (p != null && p.method_5805()) {
                // Apply state with forceStrict = true
                applySnapshot(p, finalState, true);

                // Reset cache
                lastKnownInventories.put(p.method_5667(), deepCopy(finalState));
                heldInventories.remove(p.method_5667());
                p.field_7512.method_7623();
            }
        }
    }

    private static Set<UUID> findGroup(UUID player) {
        for (Set<UUID> group : ChainManager.connectedGroups) {
            if (group.contains(player)) return group;
        }
        return null;
    }

    private static void processGroup(class_3218 world, Set<UUID> group) {
        List<class_3222> players = new ArrayList<>();
        for (UUID uuid : group) {
            class_3222 p = world.method_8503().method_3760().method_14602(uuid);
            if (p != null && p.method_5805()) players.add(p);
        }
        // With fewer than two live members there is nothing to share, and baselines stay
        // untouched.
        if (players.size() < 2) return;

        // 1. Snapshot Phase
        List<class_1799> baseState = lastKnownInventories.get(players.get(0).method_5667());
        if (baseState == null) baseState = getSnapshot(players.get(0).method_31548());
        List<class_1799> consensus = deepCopy(baseState);

        for (class_3222 player : players) {
            List<class_1799> previous = lastKnownInventories.get(player.method_5667());
            List<class_1799> current = getSnapshot(player.method_31548());

            if (previous == null) {
                // A member without a baseline has their items stacked into consensus, and anything
                // that does not fit drops at their feet. The first player is skipped because
                // consensus was already built from them.
                if (player != players.get(0)) {
                    for (class_1799 stack : current) {
                        if (stack.method_7960()) continue;
                        class_1799 remainder = addItemToSnapshot(consensus, stack);
                        if (!remainder.method_7960()) {
                            class_1542 itemEntity = player.method_7328(remainder, false);
                            if (itemEntity != null) {
                                itemEntity.method_6975();
                                itemEntity.method_6981(player);
                            }
                        }
                    }
                }
                // Their slots are not diffed this tick. The new baseline makes later ticks diff
                // normally.
                lastKnownInventories.put(player.method_5667(), deepCopy(current));
                continue;
            }
            previous = heldInventories.getOrDefault(player.method_5667(), previous);

            for (int i = 0; i < current.size(); i++) {
                class_1799 curStack = current.get(i);
                class_1799 prevStack = previous.get(i);
                class_1799 conStack = consensus.get(i);

                if (class_1799.method_7973(curStack, prevStack)) continue;

                // Handle durability change vs replacement
                if (isSameItemSameComponentsIgnoringDamage(curStack, prevStack) && curStack.method_7963()) {
                    // Small negative changes are ignored; damage and larger repairs are applied
                    int damageDelta = curStack.method_7919() - prevStack.method_7919();
                    // Example: baseline damage 10 and now 7 gives -3, which is ignored. Now 3
                    // gives -7, which is applied. Now 12 gives +2, which is applied.
                    if (damageDelta < 0 && damageDelta > -5) {
                        damageDelta = 0;
                    }

                    // The delta is applied only if the consensus slot still holds the same item.
                    // If another member already replaced that slot this tick, the change is
                    // dropped.
                    if (class_1799.method_7984(conStack, curStack)) {
                        int newDamage = conStack.method_7919() + damageDelta;
                        newDamage = Math.clamp(newDamage, 0, conStack.method_7936());
                        conStack.method_7974(newDamage);
                        // Damage is clamped to 0..method_7936, and reaching the top clears the
                        // slot for the whole group.
                        if (newDamage >= conStack.method_7936()) {
                            consensus.set(i, class_1799.field_8037);
                        }
                    }
                } else {
                    // STANDARD REPLACEMENT or STACK SIZE CHANGE
                    // This handles moving durable items just like stackables, preserving exact NBT/Durability
                    consensus.set(i, curStack.method_7972());
                }
            }
        }

        // 3. Broadcast Phase
        for (class_3222 player : players) {
            boolean changed = applySnapshot(player, consensus, false);
            // What the player holds is kept too, so a selected slot that applySnapshot left alone
            // is not read as this player's change on the next tick.
            lastKnownInventories.put(player.method_5667(), deepCopy(consensus));
            heldInventories.put(player.method_5667(), getSnapshot(player.method_31548()));
            if (changed) {
                // Sync both handlers to prevent client-side ghost items
                player.field_7512.method_7623();
                player.field_7498.method_7623();
            }
        }
    }

    /**
     * Adds a copy of stack, first topping up matching stacks, then taking the first empty main slot. It
     * returns what did not fit and leaves the input stack unchanged. Example: 40 items with an
     * existing 60/64 stack moves 4, and 36 go to the first empty slot.
     */
    private static class_1799 addItemToSnapshot(List<class_1799> snapshot, class_1799 stack) {
        if (stack.method_7960()) return class_1799.field_8037;
        class_1799 toAdd = stack.method_7972();

        for (class_1799 existing : snapshot) {
            if (class_1799.method_31577(existing, toAdd)) {
                int space = existing.method_7914() - existing.method_7947();
                if (space > 0) {
                    int transfer = Math.min(space, toAdd.method_7947());
                    existing.method_7933(transfer);
                    toAdd.method_7934(transfer);
                    if (toAdd.method_7960()) return class_1799.field_8037;
                }
            }
        }

        if (!toAdd.method_7960()) {
            for (int i = 0; i < 36; i++) { // the 36 main slots, not armour or off hand
                if (snapshot.get(i).method_7960()) {
                    snapshot.set(i, toAdd.method_7972());
                    return class_1799.field_8037;
                }
            }
        }
        return toAdd;
    }

    /**
     * Splits the group's single shared inventory among its live members instead of letting each
     * keep a full copy. It is used when a chain breaks or the rule turns off.
     */
    public static void distributeGroupInventory(class_3218 world, Set<UUID> group, class_3222 excludePlayer, class_3222... knownPlayers) {
        // 0. Collect live group members, preferring the given player objects.
        List<class_3222> players = new ArrayList<>();
        for (UUID uuid : group) {
            class_3222 p = null;
            if (knownPlayers != null) {
                for (class_3222 kp : knownPlayers) {
                    if (kp.method_5667().equals(uuid)) { p = kp; break; }
                }
            }
            if (p == null) p = world.method_8503().method_3760().method_14602(uuid);

            // Only include if alive
            if (p != null && p.method_5805()) {
                players.add(p);
            }
        }

        if (players.isEmpty()) return;

        // Prevent the excluded player from becoming the source
        class_3222 sourcePlayer = players.get(0);
        // The source becomes the first live member who is not excluded. If the excluded player is
        // the only live member, they stay the source.
        if (excludePlayer != null && sourcePlayer.method_5667().equals(excludePlayer.method_5667())) {
            for (class_3222 p : players) {
                if (!p.method_5667().equals(excludePlayer.method_5667())) {
                    sourcePlayer = p;
                    break;
                }
            }
        }

        // 1. Snapshot the source inventory
        List<class_1799> sharedLoot = getSnapshot(sourcePlayer.method_31548());

        // 2. WIPE INVENTORIES
        for (class_3222 p : players) {
            p.method_31548().method_5448();
            // Baselines are dropped so the next processGroup merges each member by stacking
            // instead of diffing against the inventory before the wipe.
            lastKnownInventories.remove(p.method_5667());
        }

        // 3. DISTRIBUTE ITEMS
        int playerIndex = 0;

        // Round-robin: each stack tries at most players.size() members, starting at playerIndex.
        // The index advances after every attempt, so consecutive stacks start at different
        // players. The excluded player gets nothing but was still wiped.
        for (class_1799 stack : sharedLoot) {
            if (stack.method_7960()) continue;

            // Round-robin through the players to find a home
            for (int attempts = 0; attempts < players.size(); attempts++) {
                class_3222 target = players.get(playerIndex);

                // Skip target if they are the excluded player
                if (excludePlayer != null && target.method_5667().equals(excludePlayer.method_5667())) {
                    playerIndex = (playerIndex + 1) % players.size();
                    continue; // Skip to next player
                }

                // The loop relies on this call shrinking stack in place by what was taken, and it
                // checks what is left afterwards.
                target.method_31548().method_7394(stack);

                if (stack.method_7960()) {
                    playerIndex = (playerIndex + 1) % players.size();
                    break;
                }

                playerIndex = (playerIndex + 1) % players.size();
            }

            // No one had room for the rest: drop it at the source player, who might be the one leaving.
            if (!stack.method_7960()) {
                class_1542 entity = sourcePlayer.method_7328(stack, false);
                if (entity != null) entity.method_6981(sourcePlayer);
            }
        }

        // 4. Sync States
        for (class_3222 p : players) {
            // Skip sync for the excluded player
            if (excludePlayer != null && p.method_5667().equals(excludePlayer.method_5667())) continue;

            p.field_7512.method_7623();
            p.field_7498.method_7623();
        }
    }

    private static List<class_1799> getSnapshot(class_1661 inv) {
        List<class_1799> list = new ArrayList<>();
        for (int i = 0; i < inv.method_5439(); i++) {
            list.add(inv.method_5438(i).method_7972());
        }
        return list;
    }

    /**
     * Applies the calculated inventory state to a player.
     *
     * @param forceStrict If TRUE, the selected slot is overwritten even while the player is breaking a block.
     */
    private static boolean applySnapshot(class_3222 player, List<class_1799> snapshot, boolean forceStrict) {
        class_1661 inv = player.method_31548();
        // On a size mismatch nothing is written and false is returned.
        if (snapshot.size() != inv.method_5439()) return false;

        boolean modified = false;

        for (int i = 0; i < inv.method_5439(); i++) {
            class_1799 newStack = snapshot.get(i);
            class_1799 currentStack = inv.method_5438(i);

            if (!class_1799.method_7973(currentStack, newStack)) {
                // If NOT forcing strict, and it's the selected slot, and it's the same damageable item...
                if (!forceStrict && inv.method_67532() == i &&
                        class_1799.method_7984(currentStack, newStack) &&
                        !newStack.method_7960() && currentStack.method_7963()) {

                    // Only protect the swing if we are actively breaking a block
                    var gameMode = (ServerPlayerGameModeAccessor) player.field_13974;
                    if (gameMode.getIsDestroyingBlock()) continue;
                }

                // Force the update
                inv.method_5447(i, newStack.method_7972());
                modified = true;
            }
        }

        return modified;
    }

    private static List<class_1799> deepCopy(List<class_1799> source) {
        List<class_1799> copy = new ArrayList<>();
        for (class_1799 s : source) copy.add(s.method_7972());
        return copy;
    }

    /**
     * Damage is zeroed only on copies, so the final comparison ignores damage alone and the
     * originals stay untouched.
     */
    private static boolean isSameItemSameComponentsIgnoringDamage(class_1799 a, class_1799 b) {
        if (!class_1799.method_7984(a, b)) return false;
        class_1799 aCopy = a.method_7972();
        class_1799 bCopy = b.method_7972();
        aCopy.method_7974(0);
        bCopy.method_7974(0);
        return class_1799.method_31577(aCopy, bCopy);
    }
}
