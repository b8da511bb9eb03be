// Stand-in for Minecraft's FriendlyByteBuf (host stand-in, see README).
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;

/** A growable byte buffer with separate write and read positions, and the packet helpers the mod uses. */
public class FriendlyByteBuf {
    private static final int DEFAULT_MAX_STRING = 32767;

    private byte[] data;
    private int writerIndex;
    private int readerIndex;

    public FriendlyByteBuf() {
        this.data = new byte[64];
    }

    /** A buffer to read the given bytes from. */
    public FriendlyByteBuf(byte[] bytes) {
        this.data = bytes.clone();
        this.writerIndex = bytes.length;
    }

    public int readableBytes() {
        return writerIndex - readerIndex;
    }

    public byte[] toByteArray() {
        return Arrays.copyOfRange(data, readerIndex, writerIndex);
    }

    private void ensure(int more) {
        if (writerIndex + more > data.length) {
            data = Arrays.copyOf(data, Math.max(data.length * 2, writerIndex + more));
        }
    }

    private void need(int count) {
        if (readableBytes() < count) {
            throw new IndexOutOfBoundsException("readerIndex(" + readerIndex + ") + length(" + count + ") exceeds writerIndex(" + writerIndex + ")");
        }
    }

    public FriendlyByteBuf writeByte(int value) {
        ensure(1);
        data[writerIndex++] = (byte) value;
        return this;
    }

    public byte readByte() {
        need(1);
        return data[readerIndex++];
    }

    public FriendlyByteBuf writeBytes(byte[] bytes) {
        ensure(bytes.length);
        System.arraycopy(bytes, 0, data, writerIndex, bytes.length);
        writerIndex += bytes.length;
        return this;
    }

    public byte[] readBytes(int count) {
        need(count);
        byte[] out = Arrays.copyOfRange(data, readerIndex, readerIndex + count);
        readerIndex += count;
        return out;
    }

    public FriendlyByteBuf writeInt(int value) {
        ensure(4);
        data[writerIndex++] = (byte) (value >>> 24);
        data[writerIndex++] = (byte) (value >>> 16);
        data[writerIndex++] = (byte) (value >>> 8);
        data[writerIndex++] = (byte) value;
        return this;
    }

    public int readInt() {
        need(4);
        int v = (data[readerIndex] & 0xFF) << 24 | (data[readerIndex + 1] & 0xFF) << 16
                | (data[readerIndex + 2] & 0xFF) << 8 | data[readerIndex + 3] & 0xFF;
        readerIndex += 4;
        return v;
    }

    public FriendlyByteBuf writeVarInt(int value) {
        while ((value & ~0x7F) != 0) {
            writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        return writeByte(value);
    }

    public int readVarInt() {
        int value = 0;
        int shift = 0;
        byte b;
        do {
            b = readByte();
            value |= (b & 0x7F) << shift;
            shift += 7;
            if (shift > 35) {
                throw new RuntimeException("VarInt too big");
            }
        } while ((b & 0x80) != 0);
        return value;
    }

    /** writeUtf */
    public FriendlyByteBuf m_130070_(String text) {
        return m_130072_(text, DEFAULT_MAX_STRING);
    }

    /** writeUtf(text, maxLength): fails when the text is longer than maxLength characters. */
    public FriendlyByteBuf m_130072_(String text, int maxLength) {
        if (text.length() > maxLength) {
            throw new IllegalArgumentException("String too big (was " + text.length() + " characters, max " + maxLength + ")");
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        writeVarInt(bytes.length);
        return writeBytes(bytes);
    }

    /** readUtf(maxLength): fails when the string is longer than maxLength characters. */
    public String m_130136_(int maxLength) {
        int byteLength = readVarInt();
        if (byteLength > maxLength * 4) {
            throw new IllegalStateException("The received encoded string buffer length is longer than maximum allowed (" + byteLength + " > " + maxLength * 4 + ")");
        }
        if (byteLength < 0) {
            throw new IllegalStateException("The received encoded string buffer length is less than zero! Weird string!");
        }
        String text = new String(readBytes(byteLength), StandardCharsets.UTF_8);
        if (text.length() > maxLength) {
            throw new IllegalStateException("The received string length is longer than maximum allowed (" + text.length() + " > " + maxLength + ")");
        }
        return text;
    }

    /** writeNbt: a null tag is written as a lone 0 byte. */
    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        // A null tag becomes the single byte 0, which the reader below maps back to null.
        if (tag == null) {
            return writeByte(0);
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeByte(Tag.TAG_COMPOUND);
            tag.write(out);
            out.flush();
            return writeBytes(bytes.toByteArray());
        } catch (IOException e) {
            // Minecraft's writeNbt wraps a failed write in Netty's EncoderException, while this
            // stub throws UncheckedIOException.
            throw new UncheckedIOException(e);
        }
    }

    /** readNbt: null when a null tag was written. */
    public CompoundTag m_130260_() {
        // This read has no overall byte-size limit: only the depth cap of 512 in Tag.read bounds
        // it. Minecraft's readNbt also caps the tag's size through an NbtAccounter and fails on
        // larger input.
        byte id = readByte();
        if (id == 0) {
            return null;
        }
        if (id != Tag.TAG_COMPOUND) {
            // A wrong root id or bad payload throws IllegalStateException here, while Minecraft's
            // readNbt reports such failures as EncoderException.
            throw new IllegalStateException("Root tag must be a compound tag, was " + id);
        }
        try {
            ByteArrayInputStream in = new ByteArrayInputStream(data, readerIndex, writerIndex - readerIndex);
            DataInputStream din = new DataInputStream(in);
            int before = in.available();
            CompoundTag tag = (CompoundTag) Tag.read(id, din, 0);
            readerIndex += before - in.available();
            return tag;
        } catch (IOException e) {
            throw new IllegalStateException("Bad NBT in buffer", e);
        }
    }
}
