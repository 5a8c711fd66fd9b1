// Stand-in for the host (Minecraft 1.21.1): data-fixer kinds of saved data; the mod passes none.
package net.minecraft.util.datafix;

public enum DataFixTypes {}
