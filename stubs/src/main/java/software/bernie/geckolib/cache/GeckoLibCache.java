// Stand-in for the host (GeckoLib 4): the .geo.json models loaded so far, by id.
package software.bernie.geckolib.cache;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public final class GeckoLibCache {
    private static final Map<ResourceLocation, JsonObject> BAKED_MODELS = new HashMap<>();

    private GeckoLibCache() {}

    public static Map<ResourceLocation, JsonObject> getBakedModels() { return BAKED_MODELS; }
}
