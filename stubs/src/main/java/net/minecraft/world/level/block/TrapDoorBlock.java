// Stand-in for the host (Minecraft 1.21.1): the game's TrapDoorBlock, only its type matters to the mod.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class TrapDoorBlock extends Block {
    public TrapDoorBlock(BlockBehaviour.Properties properties) { super(properties); }
}
