/*
 * Defines a placeable protection stone block that keeps a fixed radius per block instance and
 * creates a WardStoneBlockEntity wherever it is placed. Right-clicking on the client opens
 * WardStoneScreen for the stone's position. On the server, the click instead looks up the stone's
 * region in the level's WardSavedData and rejects a stone with no region. When the stone is
 * replaced by a different block, its region is removed from the same saved data, keyed by the same
 * position.
 */
package com.daldenex.protectionstones.ward;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class WardStoneBlock extends BaseEntityBlock {
    /**
     * Fixed when the block is constructed and never changed afterwards, so every placed stone of
     * this block shares one radius.
     */
    private final int radius;

    public WardStoneBlock(BlockBehaviour.Properties properties, int radius) {
        super(properties);
        this.radius = radius;
    }

    public int getRadius() { return radius; }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        // The radius is not part of the block properties, so the codec rebuilds the block with it.
        return simpleCodec(p -> new WardStoneBlock(p, getRadius()));
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new WardStoneBlockEntity(pos, state);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos,
                                                Player player, BlockHitResult hit) {
        // This runs on both sides. The client returns here before any saved-data access, which
        // keeps the ServerLevel casts below from ever seeing a client level.
        if (level.isClientSide()) {
            WardStoneScreen.open(pos);
            return InteractionResult.SUCCESS;
        }

        WardSavedData.WardRegion region = WardSavedData.get((ServerLevel) level).getRegionByStone((ServerLevel) level, pos);
        // Null means no region in WardSavedData has this position as its stone, so the player is
        // told and the use reports FAIL.
        if (region == null) {
            player.sendSystemMessage(Component.literal("§cThis protection stone is not registered!"));
            return InteractionResult.FAIL;
        }
        // A registered stone needs no further server work, because the client side already opened
        // the screen.
        return InteractionResult.SUCCESS;
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // A stone that gives way to another block, as the dismantler sets it to air, takes its
        // region with it.
        if (!state.is(newState.getBlock()) && level instanceof ServerLevel serverLevel) {
            // A state change that keeps the same block fails the check above, so the region
            // survives changes such as a property update.
            WardSavedData.get(serverLevel).removeRegion(serverLevel, pos);
        }
        super.onRemove(state, level, pos, newState, movedByPiston);
    }
}
