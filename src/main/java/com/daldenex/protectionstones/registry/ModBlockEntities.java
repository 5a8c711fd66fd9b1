/*
 * Registers the single block entity type that holds ward stone state, shared by all six ward
 * blocks.
 */
package com.daldenex.protectionstones.registry;

import com.daldenex.protectionstones.ward.WardStoneBlockEntity;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "protectionstones");

    /**
     * The block list is resolved inside the supplier, so the blocks must already be registered
     * when this type is built. Any ward block left out of the array cannot host this block entity.
     * Passing null to build means no data-fixer type is attached.
     */
    public static final Supplier<BlockEntityType<WardStoneBlockEntity>> WARD_STONE_BE =
            BLOCK_ENTITIES.register("ward_stone_be", () -> BlockEntityType.Builder.of(
                    WardStoneBlockEntity::new,
                    new Block[]{
                            ModBlocks.BLUE_SAPPHIRE_WARD.get(),
                            ModBlocks.RUBY_WARD.get(),
                            ModBlocks.AMETHYST_WARD.get(),
                            ModBlocks.EMERALD_WARD.get(),
                            ModBlocks.DIAMOND_CYAN_WARD.get(),
                            ModBlocks.MASTER_WARD.get()}
            ).build(null));
}
