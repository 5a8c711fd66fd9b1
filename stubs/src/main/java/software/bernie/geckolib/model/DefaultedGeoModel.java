// Stand-in for the host (GeckoLib 4): a GeoModel at GeckoLib's default asset paths.
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.animatable.GeoAnimatable;

public abstract class DefaultedGeoModel<T extends GeoAnimatable> extends GeoModel<T> {
    private final ResourceLocation assetPath;

    protected DefaultedGeoModel(ResourceLocation assetPath) { this.assetPath = assetPath; }

    protected abstract String subtype();

    /**
     * This stub rebuilds each path on every call from subtype(), while GeckoLib builds the three
     * paths once, in its constructor.
     */
    private ResourceLocation asset(String dir, String suffix) { return assetPath.withPath(dir + subtype() + "/" + assetPath.getPath() + suffix); }

    @Override public ResourceLocation getModelResource(T animatable) { return asset("geo/", ".geo.json"); }
    @Override public ResourceLocation getTextureResource(T animatable) { return asset("textures/", ".png"); }
    @Override public ResourceLocation getAnimationResource(T animatable) { return asset("animations/", ".animation.json"); }
}
