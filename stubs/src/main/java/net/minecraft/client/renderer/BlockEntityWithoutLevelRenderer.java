// Stand-in for the host (Minecraft 1.21.1): draws builtin/entity items.
package net.minecraft.client.renderer;

import net.minecraft.world.item.ItemStack;

public abstract class BlockEntityWithoutLevelRenderer {
    public abstract void renderByItem(ItemStack stack);
}
