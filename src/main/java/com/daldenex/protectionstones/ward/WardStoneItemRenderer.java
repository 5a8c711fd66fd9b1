/*
 * Gives GeckoLib the model, texture and animation locations for ward stone items. A
 * MasterWardStoneBlock item gets its own model and texture, while any other stone gets geometry
 * picked by its radius and a texture shared by every radius.
 */
package com.daldenex.protectionstones.ward;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoItemRenderer;

/**
 * Renderizador customizado del ítem WardStone.
 * Selecciona el modelo (geo.json) según el radio y la textura según si es la
 * Piedra Maestra; no usa animaciones.
 */
public class WardStoneItemRenderer extends GeoItemRenderer<WardStoneItem> {

    public WardStoneItemRenderer() {
        super(new GeoModel<WardStoneItem>() {

            @Override
            public net.minecraft.resources.ResourceLocation getModelResource(WardStoneItem item) {
                // Si es la MasterWardStone, usar su modelo propio
                if (item.getWardBlock() instanceof MasterWardStoneBlock) {
                    // The master check runs before the radius switch, so a master stone gets its
                    // own model whatever radius its block reports.
                    return net.minecraft.resources.ResourceLocation.fromNamespaceAndPath(
                            "protectionstones",
                            "geo/protectionstonemaster.geo.json");
                }
                // Radii other than 8, 16, 32, 64 and 128 fall back to the radius-8 geometry; for
                // example, radius 24 resolves to geo/protectionstone8.geo.json.
                String name = switch (item.getRadius()) {
                    case 8   -> "protectionstone8";
                    case 16  -> "protectionstone16";
                    case 32  -> "protectionstone32";
                    case 64  -> "protectionstone64";
                    case 128 -> "protectionstone128";
                    default  -> "protectionstone8";
                };
                return net.minecraft.resources.ResourceLocation.fromNamespaceAndPath(
                        "protectionstones",
                        "geo/" + name + ".geo.json");
            }

            @Override
            public net.minecraft.resources.ResourceLocation getTextureResource(WardStoneItem item) {
                // Si es la MasterWardStone, usar su textura propia
                if (item.getWardBlock() instanceof MasterWardStoneBlock) {
                    return net.minecraft.resources.ResourceLocation.fromNamespaceAndPath(
                            "protectionstones",
                            "textures/block/protectionstone_master.png");
                }
                // Every non-master stone uses this one texture, so only the geometry tells radii
                // apart.
                return net.minecraft.resources.ResourceLocation.fromNamespaceAndPath(
                        "protectionstones",
                        "textures/block/wardstones.png");
            }

            @Override
            public net.minecraft.resources.ResourceLocation getAnimationResource(WardStoneItem item) {
                // No animation file is named, which matches the empty controller registration on
                // WardStoneItem.
                return null; // Sin animaciones
            }
        });
    }
}
