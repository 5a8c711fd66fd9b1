/*
 * Picks the GeckoLib model and texture for each ward stone block entity when it is rendered. A
 * master stone always gets its own model and texture. Any other stone gets a model chosen by its
 * radius and one shared texture.
 */
package com.daldenex.protectionstones.ward;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class WardStoneRenderer extends GeoBlockRenderer<WardStoneBlockEntity> {

    public WardStoneRenderer(final BlockEntityRendererProvider.Context context) {
        super(new GeoModel<WardStoneBlockEntity>() {
            @Override
            public ResourceLocation getModelResource(final WardStoneBlockEntity animatable) {
                if (animatable.getBlockState().getBlock() instanceof MasterWardStoneBlock) {
                    return ResourceLocation.fromNamespaceAndPath("protectionstones", "geo/protectionstonemaster.geo.json");
                }
                // The radius must match one of the listed sizes exactly, and any other value falls
                // back to the size-8 model. For example, radius 32 gives
                // geo/protectionstone32.geo.json, while radius 20 or 0 gives
                // geo/protectionstone8.geo.json.
                return ResourceLocation.fromNamespaceAndPath("protectionstones", "geo/" + switch (animatable.getRadius()) {
                    case 16  -> "protectionstone16";
                    case 32  -> "protectionstone32";
                    case 64  -> "protectionstone64";
                    case 128 -> "protectionstone128";
                    default  -> "protectionstone8";
                } + ".geo.json");
            }

            @Override
            public ResourceLocation getTextureResource(final WardStoneBlockEntity animatable) {
                if (animatable.getBlockState().getBlock() instanceof MasterWardStoneBlock) {
                    return ResourceLocation.fromNamespaceAndPath("protectionstones", "textures/block/protectionstone_master.png");
                }
                // Every non-master radius shares this one texture.
                return ResourceLocation.fromNamespaceAndPath("protectionstones", "textures/block/wardstones.png");
            }

            @Override
            public ResourceLocation getAnimationResource(final WardStoneBlockEntity animatable) {
                return null;
            }
        });
    }
}
