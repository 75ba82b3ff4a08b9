package norverix;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import net.fabricmc.loader.Launcher;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3222;

/** The mod loaded by the stand-in launcher, with Alice, played on the client, and Bob online. */
abstract class GameTest {
    static final class_1792 DIRT = new class_1792(64, 0);
    static final class_1792 PICKAXE = new class_1792(1, 100);

    @TempDir
    Path world;
    Launcher game;
    class_3222 alice;
    class_3222 bob;

    @BeforeEach
    void start() {
        game = new Launcher(world, "Alice", "Bob");
        alice = player("Alice");
        bob = player("Bob");
    }

    class_3222 player(String name) {
        return game.server.method_3760().method_14602(Launcher.uuid(name));
    }

    /** The user takes a chain in his selected slot and uses it on the target. */
    class_1269 useChain(class_3222 user, class_3222 target) {
        user.method_31548().method_5447(user.method_31548().method_67532(), new class_1799(class_1802.field_23983, 1));
        return user.interact(target, class_1268.field_5808);
    }

    static class_1799 stack(class_1792 item, int count, int damage) {
        class_1799 stack = new class_1799(item, count);
        stack.method_7974(damage);
        return stack;
    }
}
