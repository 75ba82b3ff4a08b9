package norverix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Keeps each chained group's health and food level identical by adding up every member's change
 * each tick. lastKnownHealth and lastKnownFood hold each player's values as of the last broadcast,
 * and they are the baseline for seeing what that player changed.
 */
public class SharedStatsManager {
    private static final Map<UUID, Float> lastKnownHealth = new HashMap<>();
    private static final Map<UUID, Integer> lastKnownFood = new HashMap<>();

    public static void tick(class_3218 world) {
        for (Set<UUID> group : ChainManager.connectedGroups) {
            List<class_3222> players = getLivePlayers(world, group);
            // With fewer than two live members there is nothing to share.
            if (players.size() < 2) continue;

            // The group's values are the baseline of the first member who has one. Members without
            // a baseline add no change and take the group's values.
            class_3222 source = players.get(0);
            for (class_3222 p : players) {
                if (lastKnownHealth.containsKey(p.method_5667())) { source = p; break; }
            }
            float health = lastKnownHealth.getOrDefault(source.method_5667(), source.method_6032());
            int food = lastKnownFood.getOrDefault(source.method_5667(), source.method_7344().method_7586());

            for (class_3222 p : players) {
                Float previousHealth = lastKnownHealth.get(p.method_5667());
                Integer previousFood = lastKnownFood.get(p.method_5667());
                if (previousHealth != null) health += p.method_6032() - previousHealth;
                if (previousFood != null) food += p.method_7344().method_7586() - previousFood;
            }
            applyStats(players, health, food);
        }
    }

    /** Brings every live member down to the group's lowest health and lowest food level. */
    public static void syncGroupToLowest(class_3218 world, Set<UUID> group) {
        List<class_3222> players = getLivePlayers(world, group);
        float health = Float.MAX_VALUE;
        int food = Integer.MAX_VALUE;
        for (class_3222 p : players) {
            health = Math.min(health, p.method_6032());
            food = Math.min(food, p.method_7344().method_7586());
        }
        applyStats(players, health, food);
    }

    private static List<class_3222> getLivePlayers(class_3218 world, Set<UUID> group) {
        List<class_3222> players = new ArrayList<>();
        for (UUID uuid : group) {
            class_3222 p = world.method_8503().method_3760().method_14602(uuid);
            if (p != null && p.method_5805()) players.add(p);
        }
        return players;
    }

    /** Sets the values within their bounds, and what each player then holds becomes his baseline. */
    private static void applyStats(List<class_3222> players, float health, int food) {
        for (class_3222 p : players) {
            p.method_6033(Math.clamp(health, 0, p.method_6063()));
            p.method_7344().method_7580(Math.clamp(food, 0, 20));
            lastKnownHealth.put(p.method_5667(), p.method_6032());
            lastKnownFood.put(p.method_5667(), p.method_7344().method_7586());
        }
    }
}
