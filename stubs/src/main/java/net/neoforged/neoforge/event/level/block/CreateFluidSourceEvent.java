// Stand-in for the host (NeoForge 21.1): posted when flowing fluid would become a new source block.
package net.neoforged.neoforge.event.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.neoforged.neoforge.event.level.BlockEvent;

public class CreateFluidSourceEvent extends BlockEvent {
    private boolean canConvert = true;

    public CreateFluidSourceEvent(Level level, BlockPos pos, BlockState state) { super(level, pos, state); }

    public FluidState getFluidState() { return getState().getFluidState(); }
    public boolean canConvert() { return canConvert; }
    public void setCanConvert(boolean convert) { this.canConvert = convert; }
}
