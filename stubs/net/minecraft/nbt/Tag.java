// Stand-in for Minecraft's NBT Tag (host stand-in, see README).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/** A node of an NBT tree. Ids: 3 int, 5 float, 8 string, 9 list, 10 compound. */
public interface Tag {
    byte TAG_INT = 3;
    byte TAG_FLOAT = 5;
    byte TAG_STRING = 8;
    byte TAG_LIST = 9;
    byte TAG_COMPOUND = 10;

    byte getId();

    /** copy */
    Tag m_6426_();

    /** Writes the payload (not the id) in the typed binary form. */
    void write(DataOutput out) throws IOException;

    /** Reads the payload of a tag of the given id. */
    static Tag read(byte id, DataInput in, int depth) throws IOException {
        if (depth > 512) {
            throw new IOException("NBT tree too deep");
        }
        return switch (id) {
            case TAG_INT -> IntTag.m_128679_(in.readInt());
            case TAG_FLOAT -> FloatTag.m_128566_(in.readFloat());
            case TAG_STRING -> StringTag.m_129297_(in.readUTF());
            case TAG_LIST -> ListTag.readPayload(in, depth);
            case TAG_COMPOUND -> CompoundTag.readPayload(in, depth);
            default -> throw new IOException("Unknown NBT tag id " + id);
        };
    }
}
