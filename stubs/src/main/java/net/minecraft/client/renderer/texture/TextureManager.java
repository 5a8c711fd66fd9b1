// Stand-in for the host (Minecraft 1.21.1): PNG textures by id, each loaded once.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.*;
import javax.imageio.ImageIO;
import net.minecraft.resources.ResourceLocation;

public class TextureManager {
    private final Map<ResourceLocation, BufferedImage> textures = new HashMap<>();

    public BufferedImage getTexture(ResourceLocation id) {
        return textures.computeIfAbsent(id, k -> {
            try (InputStream in = TextureManager.class.getClassLoader().getResourceAsStream("assets/" + id.getNamespace() + "/" + id.getPath())) {
                return Objects.requireNonNull(ImageIO.read(in), "not a decodable image");
            } catch (Exception e) {
                // A missing texture throws here, whereas Minecraft logs it and uses its
                // missing-texture placeholder.
                throw new IllegalStateException("Missing or unreadable texture " + id, e);
            }
        });
    }
}
