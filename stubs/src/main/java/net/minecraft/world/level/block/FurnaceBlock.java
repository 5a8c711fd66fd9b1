// Stand-in for the host (Minecraft 1.21.1): the game's FurnaceBlock, only its type matters to the mod.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class FurnaceBlock extends Block {
    public FurnaceBlock(BlockBehaviour.Properties properties) { super(properties); }
}
