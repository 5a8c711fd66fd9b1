// Stand-in for the host (Minecraft 1.21.1): an int array NBT value; UUIDs are stored as four ints.
package net.minecraft.nbt;

public final class IntArrayTag implements Tag {
    private final int[] value;

    public IntArrayTag(int[] value) { this.value = value.clone(); }

    public int[] getAsIntArray() { return value.clone(); }

    @Override public byte getId() { return TAG_INT_ARRAY; }
}
