/*
 * Registers the ward stone block entity renderer on the client, so every block using WARD_STONE_BE
 * is drawn by WardStoneRenderer.
 */
package com.daldenex.protectionstones;

import com.daldenex.protectionstones.registry.ModBlockEntities;
import com.daldenex.protectionstones.ward.WardStoneRenderer;

import net.neoforged.neoforge.client.event.EntityRenderersEvent;

public class ProtectionStonesClientSetup {
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerBlockEntityRenderer(ModBlockEntities.WARD_STONE_BE.get(), WardStoneRenderer::new);
    }
}
