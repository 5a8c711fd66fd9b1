// Stand-in for the host (Minecraft 1.21.1): the game's blocks that the mod and its runs name.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.PushReaction;

public final class Blocks {
    public static final Block AIR = new Block(Properties.of().air());
    public static final Block STONE = new Block(Properties.of().strength(1.5f, 6f));
    public static final Block TORCH = new Block(Properties.of().pushReaction(PushReaction.DESTROY));
    public static final Block WATER = new LiquidBlock(Fluids.WATER, Properties.of().strength(100f, 100f).pushReaction(PushReaction.DESTROY));
    public static final Block LAVA = new LiquidBlock(Fluids.LAVA, Properties.of().strength(100f, 100f).pushReaction(PushReaction.DESTROY));
    public static final Block FIRE = new BaseFireBlock(Properties.of().pushReaction(PushReaction.DESTROY));
    /**
     * Chests, the barrel, the ender chest and the shulker box are plain blocks here, so
     * hasBlockEntity is false for them, unlike the game, where each holds a block entity.
     */
    public static final Block CHEST = new Block(Properties.of().strength(2.5f, 2.5f));
    public static final Block TRAPPED_CHEST = new Block(Properties.of().strength(2.5f, 2.5f));
    public static final Block BARREL = new Block(Properties.of().strength(2.5f, 2.5f));
    public static final Block SHULKER_BOX = new ShulkerBoxBlock(Properties.of().strength(2f, 2f));
    public static final Block ENDER_CHEST = new Block(Properties.of().strength(22.5f, 600f));
    public static final Block OAK_DOOR = new DoorBlock(Properties.of().strength(3f, 3f));
    public static final Block FURNACE = new FurnaceBlock(Properties.of().strength(3.5f, 3.5f));

    private Blocks() {}
}
