package net.minecraft;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Minecraft's PersistentStateManager: each state is encoded by its codec into plain
 * data, kept as a serialized file named by its id in the world's data folder.
 */
public class class_26 {
    private final Path folder;
    private final Map<class_10741<?>, class_18> states = new HashMap<>();

    public class_26(Path folder) { this.folder = folder; }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_10741<T> type) {
        return (T) states.computeIfAbsent(type, t -> {
            Path file = folder.resolve(type.id() + ".dat");
            if (!Files.exists(file)) return type.constructor().get();
            try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(file))) {
                return type.codec().decode(in.readObject());
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** Writes every state marked dirty, as the world's save does. */
    public void save() throws IOException {
        Files.createDirectories(folder);
        for (Map.Entry<class_10741<?>, class_18> entry : states.entrySet()) {
            if (!entry.getValue().dirty) continue;
            try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(folder.resolve(entry.getKey().id() + ".dat")))) {
                out.writeObject(encode(entry.getKey(), entry.getValue()));
            }
            entry.getValue().dirty = false;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends class_18> Object encode(class_10741<T> type, class_18 state) {
        return type.codec().encode((T) state);
    }
}
