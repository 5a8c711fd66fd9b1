// Stand-in for the host (GeckoLib 4): default asset paths of an item.
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.animatable.GeoAnimatable;

public class DefaultedItemGeoModel<T extends GeoAnimatable> extends DefaultedGeoModel<T> {
    public DefaultedItemGeoModel(ResourceLocation assetPath) { super(assetPath); }
    @Override protected String subtype() { return "item"; }
}
