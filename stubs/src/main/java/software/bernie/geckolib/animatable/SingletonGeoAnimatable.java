// Stand-in for the host (GeckoLib 4): an animatable shared by all its instances; nothing in this run syncs its animations.
package software.bernie.geckolib.animatable;

public interface SingletonGeoAnimatable extends GeoAnimatable {
    static void registerSyncedAnimatable(GeoAnimatable animatable) {}
}
