/*
 * Defines a single-stack item with durability 3 that GeckoLib draws with its own model. The
 * constructor registers the item as a synced singleton animatable. The render provider creates one
 * WardDismantlerItemRenderer on first use and reuses it. No animation controllers are registered,
 * and the instance cache is handed back to GeckoLib on request.
 */
package com.daldenex.protectionstones.ward;

import java.util.function.Consumer;

import net.minecraft.world.item.Item;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class WardDismantlerItem extends Item implements GeoItem {
    /**
     * There is one cache per item instance, created for this object.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    public WardDismantlerItem(Properties properties) {
        super(properties.stacksTo(1).durability(3));
        // Registration lets GeckoLib track this single item instance as a synced animatable across
        // all stacks.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {
            private WardDismantlerItemRenderer renderer;
            @Override
            public WardDismantlerItemRenderer getGeoItemRenderer() {
                // The renderer is created lazily on the first render request. This provider object
                // then returns that same instance every time.
                if (this.renderer == null) this.renderer = new WardDismantlerItemRenderer();
                return this.renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {}
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() { return this.cache; }
}
