// Stand-in for the host (Minecraft 1.21.1): block entity renderers by type.
package net.minecraft.client.renderer.blockentity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.level.block.entity.*;

public class BlockEntityRenderDispatcher {
    private final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> providers = new HashMap<>();
    private final Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers = new HashMap<>();

    public <T extends BlockEntity> void register(BlockEntityType<? extends T> type, BlockEntityRendererProvider<T> provider) {
        providers.put(type, provider);
        renderers.remove(type);
    }

    @SuppressWarnings("unchecked")
    public void render(BlockEntity blockEntity, float partialTick) {
        BlockEntityRendererProvider<?> provider = providers.get(blockEntity.getType());
        // A type with no registered renderer throws here, whereas Minecraft's dispatcher simply
        // skips drawing it.
        if (provider == null) throw new IllegalStateException("No renderer registered for " + blockEntity.getType());
        ((BlockEntityRenderer<BlockEntity>) renderers.computeIfAbsent(blockEntity.getType(), t -> provider.create(new BlockEntityRendererProvider.Context())))
                .render(blockEntity, partialTick);
    }
}
