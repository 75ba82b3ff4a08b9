package net.minecraft;

import java.util.UUID;

import com.mojang.serialization.Codec;

/** Stand-in for Minecraft's Uuids: a UUID saved as four ints, and sent as its two longs. */
public class class_4844 {
    public static final Codec<UUID> field_25122 = new Codec<>(
            uuid -> new int[] {(int) (uuid.getMostSignificantBits() >> 32), (int) uuid.getMostSignificantBits(),
                    (int) (uuid.getLeastSignificantBits() >> 32), (int) uuid.getLeastSignificantBits()},
            data -> {
                // A wrong type or a short array throws here, where Minecraft's codec returns an
                // error result.
                int[] ints = (int[]) data;
                return new UUID((long) ints[0] << 32 | ints[1] & 0xFFFFFFFFL, (long) ints[2] << 32 | ints[3] & 0xFFFFFFFFL);
            });

    public static final class_9139<class_9129, UUID> field_48453 = new class_9139<>() {
        public UUID decode(class_9129 buf) { return new UUID(buf.readLong(), buf.readLong()); }

        public void encode(class_9129 buf, UUID uuid) {
            buf.writeLong(uuid.getMostSignificantBits());
            buf.writeLong(uuid.getLeastSignificantBits());
        }
    };
}
