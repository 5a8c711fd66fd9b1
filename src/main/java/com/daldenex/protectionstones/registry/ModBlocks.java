/*
 * Declares the ward stone blocks under the protectionstones namespace. All of them share one set
 * of metal-like properties built by wardProps, and each gets its protection radius as a
 * constructor argument. Five plain WardStoneBlock tiers double in radius from 8 to 128, and a
 * MasterWardStoneBlock is added alongside them.
 */
package com.daldenex.protectionstones.registry;

import com.daldenex.protectionstones.ward.MasterWardStoneBlock;
import com.daldenex.protectionstones.ward.WardStoneBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlocks {
    public static final DeferredRegister.Blocks BLOCKS =
            DeferredRegister.createBlocks("protectionstones");

    /**
     * Each call builds a fresh Properties object, so the blocks do not share one mutable instance.
     * Strength 5 is the hardness and 1200 the blast resistance. PushReaction.BLOCK stops pistons
     * from moving a stone. noOcclusion keeps neighbouring faces visible, since the block entity
     * renderer draws over the block.
     */
    private static BlockBehaviour.Properties wardProps() {
        return BlockBehaviour.Properties.of()
                .mapColor(MapColor.METAL)
                .strength(5f, 1200f)
                .sound(SoundType.METAL)
                .requiresCorrectToolForDrops()
                .pushReaction(PushReaction.BLOCK)
                .noOcclusion();
    }

    /**
     * Radius tiers: ruby 8, emerald 16, amethyst 32, blue sapphire 64, diamond cyan 128.
     */
    public static final DeferredBlock<Block> RUBY_WARD =
            BLOCKS.register("ruby_ward", () -> new WardStoneBlock(wardProps(), 8));

    public static final DeferredBlock<Block> EMERALD_WARD =
            BLOCKS.register("emerald_ward", () -> new WardStoneBlock(wardProps(), 16));

    public static final DeferredBlock<Block> AMETHYST_WARD =
            BLOCKS.register("amethyst_ward", () -> new WardStoneBlock(wardProps(), 32));

    public static final DeferredBlock<Block> BLUE_SAPPHIRE_WARD =
            BLOCKS.register("blue_sapphire_ward", () -> new WardStoneBlock(wardProps(), 64));

    public static final DeferredBlock<Block> DIAMOND_CYAN_WARD =
            BLOCKS.register("diamond_cyan_ward", () -> new WardStoneBlock(wardProps(), 128));

    // Master Ward Stone — created with a radius of 32
    public static final DeferredBlock<Block> MASTER_WARD =
            BLOCKS.register("master_ward_stone", () -> new MasterWardStoneBlock(wardProps(), 32));
}
