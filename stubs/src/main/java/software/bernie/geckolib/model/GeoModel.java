// Stand-in for the host (GeckoLib 4): names an animatable's assets; loads each .geo.json model once.
package software.bernie.geckolib.model;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.Objects;
import com.google.gson.*;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.cache.GeckoLibCache;

public abstract class GeoModel<T extends GeoAnimatable> {
    public abstract ResourceLocation getModelResource(T animatable);
    public abstract ResourceLocation getTextureResource(T animatable);
    public abstract ResourceLocation getAnimationResource(T animatable);

    /**
     * Reads the raw JSON on first request, whereas GeckoLib returns a BakedGeoModel already loaded
     * at resource reload.
     */
    public JsonObject getBakedModel(ResourceLocation id) {
        return GeckoLibCache.getBakedModels().computeIfAbsent(id, k -> {
            try (InputStream in = GeoModel.class.getClassLoader().getResourceAsStream("assets/" + id.getNamespace() + "/" + id.getPath())) {
                JsonObject model = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                Objects.requireNonNull(model.getAsJsonArray("minecraft:geometry"), "no minecraft:geometry array");
                return model;
            } catch (Exception e) {
                throw new IllegalStateException("Missing or unreadable GeckoLib model " + id, e);
            }
        });
    }
}
