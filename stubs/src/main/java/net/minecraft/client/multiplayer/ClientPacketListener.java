// Stand-in for the host (Minecraft 1.21.1): the client's end of the connection; payloads reach the server player on the other end.
package net.minecraft.client.multiplayer;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public record ClientPacketListener(ServerGamePacketListenerImpl serverSide) {
    public void send(CustomPacketPayload payload) { PayloadRegistrar.deliver(payload, false, serverSide.player); }
}
