// Stand-in for the host (Minecraft 1.21.1): the game's items that the mod and its runs name.
package net.minecraft.world.item;

import net.minecraft.world.item.Item.Properties;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;

/**
 * Holds the game's item constants with their stack sizes and durability.
 */
public final class Items {
    public static final Item AIR = new Item(new Properties());
    public static final Item STONE = new BlockItem(Blocks.STONE, new Properties());
    public static final Item BUCKET = new BucketItem(Fluids.EMPTY, new Properties().stacksTo(16));
    public static final Item WATER_BUCKET = new BucketItem(Fluids.WATER, new Properties().stacksTo(1));
    public static final Item LAVA_BUCKET = new BucketItem(Fluids.LAVA, new Properties().stacksTo(1));
    public static final Item FLINT_AND_STEEL = new FlintAndSteelItem(new Properties().durability(64));
    public static final Item FIRE_CHARGE = new FireChargeItem(new Properties());

    private Items() {}
}
