/*
 * Builds the mod's single creative tab. Its title comes from a translation key and its icon is the
 * ruby ward item. The tab lists the six ward stone items and then the dismantler tool.
 */
package com.daldenex.protectionstones.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "protectionstones");

    /**
     * The icon and displayItems lambdas run only when the tab is built or shown, so the items they
     * reference must be registered by then.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MAIN_TAB =
            CREATIVE_TABS.register("main_tab", () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.protectionstones.main"))
                    .icon(() -> ModItems.RUBY_WARD_ITEM.get().getDefaultInstance())
                    .displayItems((params, output) -> {
                        // Protection stones...
                        output.accept(ModItems.RUBY_WARD_ITEM.get());
                        // Insertion order is display order: the tiers by ascending radius (8, 16,
                        // 32, 64, 128), then the master stone, then the dismantler.
                        output.accept(ModItems.EMERALD_WARD_ITEM.get());
                        output.accept(ModItems.AMETHYST_WARD_ITEM.get());
                        output.accept(ModItems.BLUE_SAPPHIRE_WARD_ITEM.get());
                        output.accept(ModItems.DIAMOND_CYAN_WARD_ITEM.get());
                        output.accept(ModItems.MASTER_WARD_ITEM.get());
                        // ... and tools
                        output.accept(ModItems.WARD_DISMANTLER.get());
                    }).build());
}
