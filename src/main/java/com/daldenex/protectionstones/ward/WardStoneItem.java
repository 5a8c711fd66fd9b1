package com.daldenex.protectionstones.ward;

import java.util.function.Consumer;

import net.minecraft.world.item.BlockItem;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Ítem de la piedra de protección.
 *
 * Es un {@link BlockItem} GeckoLib para que la piedra se renderice con su
 * modelo geo en la mano y el inventario. El modelo (.geo.json) se elige según
 * el radio de la piedra; la Piedra Maestra usa modelo y textura propios.
 */
public class WardStoneItem extends BlockItem implements GeoItem {

    /** Caché de instancias de GeckoLib. */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /** Radio de protección en bloques. */
    private final int radius;

    /**
     * @param block      el bloque {@link WardStoneBlock} que representa este ítem.
     * @param properties propiedades estándar de ítem de Minecraft.
     */
    public WardStoneItem(WardStoneBlock block, Properties properties) {
        // The radius is read from the block once, so getRadius and the renderer's model always
        // follow the block this item places. The item is then registered as a singleton synced
        // animatable with GeckoLib.
        super(block, properties);
        // Se obtiene el radio directamente del bloque asociado.
        this.radius = block.getRadius();
        // Registra este ítem como animatable sincronizado de GeckoLib.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    /** @return el radio de protección de esta piedra en bloques. */
    public int getRadius() { return radius; }

    /** @return el bloque {@link WardStoneBlock} que coloca este ítem. */
    public WardStoneBlock getWardBlock() { return (WardStoneBlock) getBlock(); }

    /**
     * No controllers are registered, which matches the renderer's null animation resource, so the
     * item is drawn static.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {}

    /** @return la caché de instancias de GeckoLib para este ítem. */
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }

    /**
     * Registra el renderizador geo personalizado ({@link WardStoneItemRenderer}) que
     * dibuja la piedra en la mano y en los slots del inventario.
     */
    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        // The renderer is created only on the first request and then reused for every later call.
        consumer.accept(new GeoRenderProvider() {
            private WardStoneItemRenderer renderer;

            @Override
            public WardStoneItemRenderer getGeoItemRenderer() {
                if (renderer == null) renderer = new WardStoneItemRenderer();
                return renderer;
            }
        });
    }
}
