// Stand-in for Minecraft's ListTag (host stand-in, see README).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/** A list of tags that all have the same type. */
public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();
    private byte type;

    /** The id of the elements' type, 0 while empty. */
    public byte getElementType() {
        return type;
    }

    @Override
    public Tag get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public Tag set(int index, Tag tag) {
        checkType(tag);
        return list.set(index, tag);
    }

    @Override
    public void add(int index, Tag tag) {
        checkType(tag);
        list.add(index, tag);
        type = tag.getId();
    }

    @Override
    public Tag remove(int index) {
        Tag removed = list.remove(index);
        if (list.isEmpty()) {
            type = 0;
        }
        return removed;
    }

    private void checkType(Tag tag) {
        if (tag == null) {
            throw new NullPointerException("Null tag in list");
        }
        if (type != 0 && tag.getId() != type) {
            throw new UnsupportedOperationException("Trying to add tag of type " + tag.getId() + " to list of " + type);
        }
    }

    /** getCompound(index): an empty compound when that element is not one. */
    public CompoundTag m_128728_(int index) {
        if (index >= 0 && index < list.size() && list.get(index) instanceof CompoundTag compound) {
            return compound;
        }
        return new CompoundTag();
    }

    /** getString(index): "" when that element is not a string. */
    public String m_128778_(int index) {
        // A non-string element in range gives "" in this stub, whereas Minecraft's ListTag returns
        // that element's text form.
        if (index >= 0 && index < list.size() && list.get(index) instanceof StringTag string) {
            return string.getAsString();
        }
        return "";
    }

    @Override
    public byte getId() {
        return TAG_LIST;
    }

    @Override
    public ListTag m_6426_() {
        ListTag copy = new ListTag();
        for (Tag tag : list) {
            copy.add(tag.m_6426_());
        }
        return copy;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeByte(type);
        out.writeInt(list.size());
        for (Tag tag : list) {
            tag.write(out);
        }
    }

    static ListTag readPayload(DataInput in, int depth) throws IOException {
        byte elementType = in.readByte();
        int size = in.readInt();
        if (size < 0) {
            throw new IOException("Negative list size");
        }
        ListTag result = new ListTag();
        for (int i = 0; i < size; i++) {
            result.add(Tag.read(elementType, in, depth + 1));
        }
        return result;
    }

    @Override
    public String toString() {
        // Separates elements with ", " in AbstractList style, whereas Minecraft's ListTag prints
        // them with a bare comma.
        return list.toString();
    }
}
