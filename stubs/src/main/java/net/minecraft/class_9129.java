package net.minecraft;

import java.io.ByteArrayOutputStream;

/** Stand-in for Minecraft's RegistryByteBuf (class_9129): the bytes a play payload is written to, read back in order. */
public final class class_9129 {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private int readerIndex;

    public void writeByte(int value) {
        written.write(value);
    }

    public byte readByte() {
        byte[] bytes = written.toByteArray();
        if (readerIndex >= bytes.length) throw new IndexOutOfBoundsException("No byte left to read at " + readerIndex);
        return bytes[readerIndex++];
    }
}
