/*
 * Declares the items players carry. Six WardStoneItem entries each wrap one ward block and are
 * registered under the same id as that block. The ward dismantler is a standalone item with no
 * block.
 */
package com.daldenex.protectionstones.registry;

import com.daldenex.protectionstones.ward.WardDismantlerItem;
import com.daldenex.protectionstones.ward.WardStoneBlock;
import com.daldenex.protectionstones.ward.WardStoneItem;

import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {
    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems("protectionstones");

    /**
     * The cast to WardStoneBlock holds for all six blocks. ModBlocks builds the five tiers as
     * WardStoneBlock and the master as MasterWardStoneBlock, which extends it. A new ward block of
     * any other class would throw ClassCastException here when the registry fires.
     */
    public static final DeferredItem<WardStoneItem> RUBY_WARD_ITEM =
            ITEMS.register("ruby_ward", () -> new WardStoneItem((WardStoneBlock) ModBlocks.RUBY_WARD.get(), new Item.Properties()));

    public static final DeferredItem<WardStoneItem> EMERALD_WARD_ITEM =
            ITEMS.register("emerald_ward", () -> new WardStoneItem((WardStoneBlock) ModBlocks.EMERALD_WARD.get(), new Item.Properties()));

    public static final DeferredItem<WardStoneItem> AMETHYST_WARD_ITEM =
            ITEMS.register("amethyst_ward", () -> new WardStoneItem((WardStoneBlock) ModBlocks.AMETHYST_WARD.get(), new Item.Properties()));

    public static final DeferredItem<WardStoneItem> BLUE_SAPPHIRE_WARD_ITEM =
            ITEMS.register("blue_sapphire_ward",
                    () -> new WardStoneItem((WardStoneBlock) ModBlocks.BLUE_SAPPHIRE_WARD.get(), new Item.Properties()));

    public static final DeferredItem<WardStoneItem> DIAMOND_CYAN_WARD_ITEM =
            ITEMS.register("diamond_cyan_ward",
                    () -> new WardStoneItem((WardStoneBlock) ModBlocks.DIAMOND_CYAN_WARD.get(), new Item.Properties()));

    public static final DeferredItem<WardStoneItem> MASTER_WARD_ITEM =
            ITEMS.register("master_ward_stone",
                    () -> new WardStoneItem((WardStoneBlock) ModBlocks.MASTER_WARD.get(), new Item.Properties()));

    /**
     * Has no block behind it, so it is registered through the plain Item path rather than wrapping
     * a ward block.
     */
    public static final DeferredItem<WardDismantlerItem> WARD_DISMANTLER =
            ITEMS.register("ward_dismantler",
                    () -> new WardDismantlerItem(new Item.Properties()));
}
