/*
 * Draws the dismantler item with GeckoLib's defaulted item model, which derives its model, texture
 * and animation resource paths from the "protectionstones:dismounter" id.
 */
package com.daldenex.protectionstones.ward;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedItemGeoModel;
import software.bernie.geckolib.renderer.GeoItemRenderer;

public class WardDismantlerItemRenderer extends GeoItemRenderer<WardDismantlerItem> {
    public WardDismantlerItemRenderer() {
        super(new DefaultedItemGeoModel<>(ResourceLocation.fromNamespaceAndPath("protectionstones", "dismounter")));
    }
}
