/*
 * Checks that loading the mod puts its content where the game looks for it: the registries hold
 * the blocks, item, block entity type and creative tab under the mod's namespace, the game bus
 * reaches the placement handler, the creative tab lists the six wards and then the dismantler, and
 * each ward block and item renders with the GeckoLib model for its radius.
 */
package com.daldenex.protectionstones;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.daldenex.protectionstones.registry.ModBlockEntities;
import com.daldenex.protectionstones.registry.ModBlocks;
import com.daldenex.protectionstones.registry.ModCreativeTabs;
import com.daldenex.protectionstones.registry.ModItems;
import com.daldenex.protectionstones.ward.WardStoneBlock;

import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.neoforged.fml.ModLoader;
import software.bernie.geckolib.cache.GeckoLibCache;

/**
 * Each test runs on ModTest's fresh world, with the owner connected and no zones placed yet.
 */
class LoadTest extends ModTest {
    /**
     * Builds names in the mod's namespace, the form both the registry lookups and GeckoLib's model
     * keys use.
     */
    static ResourceLocation id(String path) { return ResourceLocation.fromNamespaceAndPath("protectionstones", path); }

    @Test
    void theLoaderRegistersEverythingTheModStartNames() {
        assertTrue(ModLoader.loadedModIds().contains("protectionstones"));
        // The master ward is only checked for its class, while the other lookups must return the
        // very objects the mod's holders give.
        assertTrue(BuiltInRegistries.BLOCK.get(id("master_ward_stone")) instanceof WardStoneBlock);
        assertSame(ModItems.WARD_DISMANTLER.get(), BuiltInRegistries.ITEM.get(id("ward_dismantler")));
        assertSame(ModBlockEntities.WARD_STONE_BE.get(), BuiltInRegistries.BLOCK_ENTITY_TYPE.get(id("ward_stone_be")));
        assertSame(ModCreativeTabs.MAIN_TAB.get(), BuiltInRegistries.CREATIVE_MODE_TAB.get(id("main_tab")));
        // The game bus reaches WardStoneEvents: placing a stone registers its zone.
        use(owner, ModItems.RUBY_WARD_ITEM.get(), STONE);
        // Radius 8 is the ruby ward's; the zone exists only if the handler on the game bus ran
        // when the stone was placed.
        assertEquals(8, region(STONE).radius);
    }

    @Test
    void theCreativeTabReadsItsTitleAndListsTheWardsInOrder() {
        CreativeModeTab tab = ModCreativeTabs.MAIN_TAB.get();
        // The tab's contents are built first, since getDisplayItems returns the list that
        // buildContents fills.
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
        assertEquals("Protection Stones", tab.getDisplayName().getString());
        assertSame(ModItems.RUBY_WARD_ITEM.get(), tab.getIconItem().getItem());
        assertEquals(List.of(ModItems.RUBY_WARD_ITEM.get(), ModItems.EMERALD_WARD_ITEM.get(), ModItems.AMETHYST_WARD_ITEM.get(),
                        ModItems.BLUE_SAPPHIRE_WARD_ITEM.get(), ModItems.DIAMOND_CYAN_WARD_ITEM.get(), ModItems.MASTER_WARD_ITEM.get(),
                        ModItems.WARD_DISMANTLER.get()),
                tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
    }

    @Test
    void wardsAndItemsRenderWithTheModelForTheirRadius() {
        List<Supplier<Block>> wards = List.of(ModBlocks.RUBY_WARD, ModBlocks.EMERALD_WARD, ModBlocks.AMETHYST_WARD,
                ModBlocks.BLUE_SAPPHIRE_WARD, ModBlocks.DIAMOND_CYAN_WARD, ModBlocks.MASTER_WARD);
        // The models line up with the wards by index; the seventh entry, the dismantler's model,
        // is used only in the item loop, where the tab's seventh item is the dismantler.
        List<String> models = List.of("protectionstone8", "protectionstone16", "protectionstone32", "protectionstone64",
                "protectionstone128", "protectionstonemaster", "item/dismounter");
        for (int i = 0; i < wards.size(); i++) {
            // Each ward is set straight into the world 1000 blocks from the last, without going
            // through placement.
            BlockPos pos = new BlockPos(i * 1000, 64, 0);
            set(pos, wards.get(i).get());
            // The baked-model cache is cleared before each render, so afterwards its keys hold
            // only the model that one render loaded.
            GeckoLibCache.getBakedModels().clear();
            client.getBlockEntityRenderDispatcher().render(world.getBlockEntity(pos), 0);
            assertEquals(Set.of(id("geo/" + models.get(i) + ".geo.json")), GeckoLibCache.getBakedModels().keySet());
        }
        // Items are drawn through their item models, which hand them to their GeckoLib renderers.
        ModCreativeTabs.MAIN_TAB.get().buildContents(new CreativeModeTab.ItemDisplayParameters(false));
        List<ItemStack> items = ModCreativeTabs.MAIN_TAB.get().getDisplayItems();
        for (int i = 0; i < items.size(); i++) {
            GeckoLibCache.getBakedModels().clear();
            // Each tab item is rendered in tab order, which the earlier test fixes as the six
            // wards and then the dismantler.
            client.getItemRenderer().renderStatic(items.get(i));
            assertEquals(Set.of(id("geo/" + models.get(i) + ".geo.json")), GeckoLibCache.getBakedModels().keySet());
        }
    }
}
