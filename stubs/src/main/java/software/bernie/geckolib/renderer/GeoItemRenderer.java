// Stand-in for the host (GeckoLib 4): renders a GeckoLib item.
package software.bernie.geckolib.renderer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.*;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

public class GeoItemRenderer<T extends Item & GeoAnimatable> extends BlockEntityWithoutLevelRenderer {
    protected final GeoModel<T> model;

    public GeoItemRenderer(GeoModel<T> model) { this.model = model; }

    /**
     * Only loads the item's model and texture, while GeckoLib also draws the item.
     */
    @SuppressWarnings("unchecked")
    @Override public void renderByItem(ItemStack stack) {
        T animatable = (T) stack.getItem();
        model.getBakedModel(model.getModelResource(animatable));
        Minecraft.getInstance().getTextureManager().getTexture(model.getTextureResource(animatable));
    }
}
