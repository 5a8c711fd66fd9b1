/*
 * Decides whether environmental effects at a position should be stopped. Each check looks up the
 * ward region containing the position in the level's WardSavedData. Fire and general environmental
 * changes are blocked anywhere inside a region. Fluids are blocked inside a region unless the
 * fluid is water and the region allows water.
 */
package com.daldenex.protectionstones.ward;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.material.FluidState;

public final class WardEnvironmentalProtection {
    private WardEnvironmentalProtection() {}

    public static boolean blocksFluid(ServerLevel level, BlockPos pos, FluidState fluid) {
        WardSavedData.WardRegion region = WardSavedData.get(level).getRegionContaining(level, pos);
        // Outside any region, or for an empty fluid state, this returns false. Lava inside a
        // region is blocked. Water inside a region is blocked only when allowWater is false.
        return region != null && !fluid.isEmpty() && (!fluid.is(FluidTags.WATER) || !region.allowWater);
    }

    public static boolean blocksFire(ServerLevel level, BlockPos pos) {
        // This ignores every region flag, so being inside any region is enough to block fire.
        return WardSavedData.get(level).getRegionContaining(level, pos) != null;
    }

    public static boolean blocksEnvironmentalChange(ServerLevel level, BlockPos pos) {
        return WardSavedData.get(level).getRegionContaining(level, pos) != null;
    }
}
