/*
 * Gives each ward stone a block entity that GeckoLib can animate and render, holding one animation
 * cache per instance and reading its radius from the block it belongs to.
 */
package com.daldenex.protectionstones.ward;

import com.daldenex.protectionstones.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class WardStoneBlockEntity extends BlockEntity implements GeoBlockEntity {
    /**
     * The cache is built once from this entity and handed back on every call to
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public WardStoneBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.WARD_STONE_BE.get(), pos, state);
    }

    /** The radius of the ward block that holds this entity, which picks the renderer's model. */
    public int getRadius() { return ((WardStoneBlock) getBlockState().getBlock()).getRadius(); }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {}
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() { return this.cache; }
}
