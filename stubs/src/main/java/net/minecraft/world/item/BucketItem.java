// Stand-in for the host (Minecraft 1.21.1): a bucket, empty or holding a fluid; only its type matters to the mod.
package net.minecraft.world.item;

import net.minecraft.world.level.material.Fluid;

public class BucketItem extends Item {
    public BucketItem(Fluid content, Properties properties) { super(properties); }
}
