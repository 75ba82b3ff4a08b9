/*
 * Saved data holding the chain list, encoded as a "chains" list of objects with "p1" and "p2"
 * fields. ChainManager copies this list into its static activeChains on start and writes it back
 * through saveState.
 */
package norverix;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_10741;
import net.minecraft.class_18;
import net.minecraft.class_3218;
import net.minecraft.class_4844;

public class ChainState extends class_18 {
    public List<PlayerChain> chains = new ArrayList<>();

    public ChainState() {}

    public ChainState(List<PlayerChain> chains) {
        // Copied into a fresh ArrayList so that the list ChainManager clears and refills is
        // mutable, whatever list is passed in.
        this.chains = new ArrayList<>(chains);
    }

    public static final Codec<PlayerChain> CHAIN_CODEC = RecordCodecBuilder.create(instance -> instance.group(
            class_4844.field_25122.fieldOf("p1").forGetter(c -> c.player1),
            class_4844.field_25122.fieldOf("p2").forGetter(c -> c.player2)
    ).apply(instance, PlayerChain::new));

    public static final Codec<ChainState> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            CHAIN_CODEC.listOf().fieldOf("chains").forGetter(state -> state.chains)
    ).apply(instance, ChainState::new));

    public static final class_10741<ChainState> TYPE = new class_10741<>(
            "norverix_chains",
            ChainState::new,
            CODEC,
            null
    );

    /**
     * Callers from any dimension therefore read and write one shared instance.
     */
    public static ChainState getServerState(class_3218 world) {
        // Always store in the Overworld, regardless of the given world.
        return world.method_8503().method_30002().method_17983().method_17924(TYPE);
    }
}
