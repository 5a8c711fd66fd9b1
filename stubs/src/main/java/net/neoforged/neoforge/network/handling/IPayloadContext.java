// Stand-in for the host (NeoForge 21.1): what a payload handler knows of where its payload came to.
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;

import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    /** The receiving side's player: the sender's ServerPlayer on the server, the LocalPlayer on the client. */
    Player player();

    /** The host has one thread, so the work runs at once. */
    default CompletableFuture<Void> enqueueWork(Runnable task) {
        task.run();
        return CompletableFuture.completedFuture(null);
    }
}
