// Stand-in for the host (Minecraft 1.21.1): the outcome of using a block or an item.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, PASS, FAIL;

    public boolean consumesAction() { return this == SUCCESS; }
}
