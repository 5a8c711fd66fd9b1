// Stand-in for the host (Minecraft 1.21.1): a numeric NBT value (byte, int or long).
package net.minecraft.nbt;

public final class NumericTag implements Tag {
    private final byte id;
    private final long value;

    private NumericTag(byte id, long value) { this.id = id; this.value = value; }

    static NumericTag ofByte(byte v) { return new NumericTag((byte) TAG_BYTE, v); }
    static NumericTag ofInt(int v) { return new NumericTag((byte) TAG_INT, v); }
    static NumericTag ofLong(long v) { return new NumericTag((byte) TAG_LONG, v); }

    @Override public byte getId() { return id; }
    public long getAsLong() { return value; }
    public int getAsInt() { return (int) value; }
    public byte getAsByte() { return (byte) value; }
    /**
     * Plain digits for each width, whereas Minecraft writes bytes as 1b and longs as 5L.
     */
    @Override public String toString() { return Long.toString(value); }
}
