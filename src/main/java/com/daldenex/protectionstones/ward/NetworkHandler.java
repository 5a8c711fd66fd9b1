package com.daldenex.protectionstones.ward;

import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class NetworkHandler {
    /**
     * Both sides compare this with equals, so a client and server with different strings refuse to
     * connect.
     */
    private static final String PROTOCOL_VERSION = "1";

    public static void register(RegisterPayloadHandlersEvent event) {
        // Payloads are matched by their TYPE id, not by registration order. Client and server must
        // register the same payloads, so adding, removing or changing one requires raising
        // PROTOCOL_VERSION.
        PayloadRegistrar registrar = event.registrar(PROTOCOL_VERSION);
        registrar.playToServer(PacketWardAction.TYPE, PacketWardAction.STREAM_CODEC, PacketWardAction::handle);

        registrar.playToServer(PacketWardChangeRadius.TYPE, PacketWardChangeRadius.STREAM_CODEC, PacketWardChangeRadius::handle);

        registrar.playToServer(PacketWardQuery.TYPE, PacketWardQuery.STREAM_CODEC, PacketWardQuery::handle);

        registrar.playToClient(PacketWardSync.TYPE, PacketWardSync.STREAM_CODEC, PacketWardSync::handle);

        registrar.playToServer(PacketWardToggleFlag.TYPE, PacketWardToggleFlag.STREAM_CODEC, PacketWardToggleFlag::handle);
    }
}
