package net.minecraft;

import java.nio.ByteBuffer;

/** Stand-in for Minecraft's RegistryByteBuf: bytes written by a codec, then read back in order. */
public class class_9129 {
    private final ByteBuffer bytes = ByteBuffer.allocate(1024);
    private int readIndex;

    public void writeLong(long value) { bytes.putLong(value); }

    public long readLong() {
        long value = bytes.getLong(readIndex);
        readIndex += Long.BYTES;
        return value;
    }
}
