// Stand-in for the host (GeckoLib 4): a GeckoLib block entity.
package software.bernie.geckolib.animatable;

public interface GeoBlockEntity extends GeoAnimatable {}
