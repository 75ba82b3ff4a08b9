package net.minecraft;

import java.util.function.BiFunction;
import java.util.function.Function;

/** Stand-in for Minecraft's PacketCodec: writes a value to a buffer and reads it back. */
public interface class_9139<B, V> {
    V decode(B buf);

    void encode(B buf, V value);

    static <B, V, T1, T2> class_9139<B, V> method_56435(class_9139<? super B, T1> codec1, Function<V, T1> from1,
            class_9139<? super B, T2> codec2, Function<V, T2> from2, BiFunction<T1, T2, V> to) {
        return new class_9139<>() {
            public V decode(B buf) { return to.apply(codec1.decode(buf), codec2.decode(buf)); }

            public void encode(B buf, V value) {
                codec1.encode(buf, from1.apply(value));
                codec2.encode(buf, from2.apply(value));
            }
        };
    }

    static <B, V> class_9139<B, V> method_56431(V value) {
        return new class_9139<>() {
            public V decode(B buf) { return value; }

            // The value is ignored here, where Minecraft throws if it differs from the unit value.
            public void encode(B buf, V ignored) {}
        };
    }
}
