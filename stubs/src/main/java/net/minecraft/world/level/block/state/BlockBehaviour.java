// Stand-in for the host (Minecraft 1.21.1): a block's behaviour and its properties.
package net.minecraft.world.level.block.state;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    protected abstract MapCodec<? extends Block> codec();

    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    /** Called on the server after the block at pos gave way to newState. */
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        if (state.hasBlockEntity() && !state.is(newState.getBlock())) level.removeBlockEntity(pos);
    }

    protected FluidState getFluidState(BlockState state) { return Fluids.EMPTY.defaultFluidState(); }

    public float getExplosionResistance() { return properties.explosionResistance; }

    public static class Properties {
        float explosionResistance;
        PushReaction pushReaction = PushReaction.NORMAL;
        boolean air;

        public static Properties of() { return new Properties(); }

        /**
         * Map colour, sound, tool requirement and occlusion are ignored here, unlike the game,
         * which stores them.
         */
        public Properties mapColor(MapColor color) { return this; }
        public Properties sound(SoundType sound) { return this; }
        public Properties requiresCorrectToolForDrops() { return this; }
        public Properties noOcclusion() { return this; }
        public Properties air() { air = true; return this; }
        public Properties pushReaction(PushReaction reaction) { pushReaction = reaction; return this; }

        /**
         * Destroy time is dropped, unlike the game, which keeps it for mining speed.
         */
        public Properties strength(float destroyTime, float explosionResistance) {
            this.explosionResistance = Math.max(0, explosionResistance);
            return this;
        }
    }
}
