/*
 * Sets the mod up at load: its block, item, block entity and creative tab registers are attached
 * to the mod bus, network payload handlers are registered when that bus asks for them, and the
 * static handlers of WardStoneEvents join the game bus.
 */
package com.daldenex.protectionstones;

import com.daldenex.protectionstones.registry.ModBlockEntities;
import com.daldenex.protectionstones.registry.ModBlocks;
import com.daldenex.protectionstones.registry.ModCreativeTabs;
import com.daldenex.protectionstones.registry.ModItems;
import com.daldenex.protectionstones.ward.NetworkHandler;
import com.daldenex.protectionstones.ward.WardStoneEvents;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

@Mod("protectionstones")
public class ProtectionStones {
    public ProtectionStones(IEventBus modBus, Dist dist) {
        ModBlocks.BLOCKS.register(modBus);
        ModItems.ITEMS.register(modBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modBus);
        ModCreativeTabs.CREATIVE_TABS.register(modBus);
        modBus.addListener(RegisterPayloadHandlersEvent.class, NetworkHandler::register);
        NeoForge.EVENT_BUS.register(WardStoneEvents.class);
        // Renderers are registered on the client side only, so a dedicated server never refers to
        // the client setup class.
        if (dist == Dist.CLIENT) {
            modBus.addListener(EntityRenderersEvent.RegisterRenderers.class, ProtectionStonesClientSetup::registerRenderers);
        }
    }
}
