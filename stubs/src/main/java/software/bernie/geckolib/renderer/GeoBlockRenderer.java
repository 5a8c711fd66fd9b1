// Stand-in for the host (GeckoLib 4): renders a GeckoLib block entity.
package software.bernie.geckolib.renderer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.world.level.block.entity.BlockEntity;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

public class GeoBlockRenderer<T extends BlockEntity & GeoAnimatable> implements BlockEntityRenderer<T> {
    protected final GeoModel<T> model;

    public GeoBlockRenderer(GeoModel<T> model) { this.model = model; }

    /**
     * Only loads the model and texture, while GeckoLib's renderer also draws the geometry.
     */
    @Override public void render(T animatable, float partialTick) {
        model.getBakedModel(model.getModelResource(animatable));
        Minecraft.getInstance().getTextureManager().getTexture(model.getTextureResource(animatable));
    }
}
