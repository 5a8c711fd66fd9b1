// Stand-in for the host (Minecraft 1.21.1): draws item stacks via their item models.
package net.minecraft.client.renderer.entity;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import com.google.gson.JsonParser;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;
import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;

public class ItemRenderer {
    private final Map<Item, GeoRenderProvider> renderProviders = new HashMap<>();

    public void renderStatic(ItemStack stack) {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        String parent;
        try (InputStream in = ItemRenderer.class.getClassLoader().getResourceAsStream("assets/" + id.getNamespace() + "/models/item/" + id.getPath() + ".json")) {
            parent = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().get("parent").getAsString();
        } catch (Exception e) {
            throw new IllegalStateException("Missing or unreadable item model of " + id, e);
        }
        // Only a model whose direct parent is builtin/entity is drawn here; any other model
        // throws, while Minecraft draws every item model and follows parent chains.
        if (!parent.matches("(minecraft:)?builtin/entity"))
            throw new UnsupportedOperationException("Only builtin/entity item models are drawn here, not " + parent);
        GeoRenderProvider provider = renderProviders.computeIfAbsent(stack.getItem(), item -> {
            GeoRenderProvider[] given = {null};
            if (item instanceof GeoItem geoItem) geoItem.createGeoRenderer(p -> given[0] = p);
            return given[0];
        });
        BlockEntityWithoutLevelRenderer renderer = provider == null ? null : provider.getGeoItemRenderer();
        if (renderer == null) throw new IllegalStateException("No item renderer for " + id);
        renderer.renderByItem(stack);
    }
}
