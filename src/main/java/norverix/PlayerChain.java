/*
 * Immutable pair of UUIDs; equals is not overridden, so chains compare by identity.
 */
package norverix;

import java.util.UUID;

public class PlayerChain {
    public final UUID player1;
    public final UUID player2;

    public PlayerChain(UUID p1, UUID p2) {
        this.player1 = p1;
        this.player2 = p2;
    }
}
