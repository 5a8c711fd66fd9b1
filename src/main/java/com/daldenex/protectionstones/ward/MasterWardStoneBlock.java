/*
 * Defines the master ward stone, a WardStoneBlock that only players with permission level 2 or
 * higher can open.
 */
package com.daldenex.protectionstones.ward;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class MasterWardStoneBlock extends WardStoneBlock {

    public MasterWardStoneBlock(BlockBehaviour.Properties properties, int radius) {
        super(properties, radius);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        // The decoded block receives the radius of the instance whose codec() was called, 32 for
        // the registered master stone.
        return simpleCodec(p -> new MasterWardStoneBlock(p, getRadius()));
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos,
                                                Player player, BlockHitResult hit) {
        // The check runs on both sides so the client also reports FAIL. The message is sent only
        // from the server, so the player sees it once.
        if (!player.hasPermissions(2)) {
            if (!level.isClientSide())
                player.sendSystemMessage(Component.literal("§cOnly administrators can interact with the Master Ward Stone."));
            return InteractionResult.FAIL;
        }
        return super.useWithoutItem(state, level, pos, player, hit);
    }
}
