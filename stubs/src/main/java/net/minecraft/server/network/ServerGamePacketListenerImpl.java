// Stand-in for the host (Minecraft 1.21.1): the server's end of a player's connection; payloads reach the client joined to it, if any.
package net.minecraft.server.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class ServerGamePacketListenerImpl {
    public final ServerPlayer player;
    /** The client on the other end, or null for a player with no client in this run. */
    public Minecraft client;

    public ServerGamePacketListenerImpl(ServerPlayer player) { this.player = player; }

    public void send(CustomPacketPayload payload) {
        if (client != null) PayloadRegistrar.deliver(payload, true, client.player);
    }

    public InteractionResult handleUseItemOn(InteractionHand hand, BlockHitResult hit) {
        return player.gameMode.useItemOn(player, player.serverLevel(), player.getItemInHand(hand), hand, hit);
    }
}
