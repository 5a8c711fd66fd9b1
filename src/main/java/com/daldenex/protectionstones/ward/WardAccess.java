/*
 * Holds the server-side checks that ward packet handlers run before changing a region. One check
 * decides who may manage a region; the other decides whether a position is a reachable ward stone.
 */
package com.daldenex.protectionstones.ward;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

public final class WardAccess {
    /**
     * This is a squared distance, so the reach is 8 blocks from the stone's center.
     */
    private static final double MANAGEMENT_RANGE_SQR = 64.0;

    private WardAccess() {}

    public static boolean canManage(ServerPlayer player, WardSavedData.WardRegion region) {
        // A master region requires permission level 2. Any other region requires the player's UUID
        // to equal the owner's UUID.
        return region.isMaster ? player.hasPermissions(2) : region.ownerUUID.equals(player.getUUID());
    }

    public static boolean isValidManagedStone(ServerPlayer player, ServerLevel level, BlockPos pos) {
        return player.distanceToSqr(Vec3.atCenterOf(pos)) <= MANAGEMENT_RANGE_SQR &&
                level.getBlockState(pos).getBlock() instanceof WardStoneBlock;
    }
}
