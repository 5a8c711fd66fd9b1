// Stand-in for the host (Minecraft 1.21.1): an NBT value. Serializable so a world's saved data can be written to disk.
package net.minecraft.nbt;

import java.io.Serializable;

public interface Tag extends Serializable {
    int TAG_BYTE = 1, TAG_INT = 3, TAG_LONG = 4, TAG_STRING = 8, TAG_LIST = 9, TAG_COMPOUND = 10, TAG_INT_ARRAY = 11;

    byte getId();

    default String getAsString() { return toString(); }
}
