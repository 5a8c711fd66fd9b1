// Stand-in for the host (Minecraft 1.21.1): registry lookups handed to saved data.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {}
}
