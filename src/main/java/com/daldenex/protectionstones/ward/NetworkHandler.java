package com.daldenex.protectionstones.ward;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkHandler {
    /**
     * Both sides compare this with equals, so a client and server with different strings refuse to
     * connect.
     */
    private static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("protectionstones", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    public static void register() {
        // Ids come from registration order, 0 through 4. Client and server must register the same
        // packets in the same order, so reordering, inserting or removing one shifts the ids and
        // requires raising PROTOCOL_VERSION.
        int id = 0;
        INSTANCE.messageBuilder(PacketWardAction.class, id++)
                .encoder(PacketWardAction::encode)
                .decoder(PacketWardAction::new)
                .consumerMainThread(PacketWardAction::handle)
                .add();

        INSTANCE.messageBuilder(PacketWardChangeRadius.class, id++)
                .encoder(PacketWardChangeRadius::encode)
                .decoder(PacketWardChangeRadius::new)
                .consumerMainThread(PacketWardChangeRadius::handle)
                .add();

        INSTANCE.messageBuilder(PacketWardQuery.class, id++)
                .encoder(PacketWardQuery::encode)
                .decoder(PacketWardQuery::new)
                .consumerMainThread(PacketWardQuery::handle)
                .add();

        INSTANCE.messageBuilder(PacketWardSync.class, id++)
                .encoder(PacketWardSync::encode)
                .decoder(PacketWardSync::new)
                .consumerMainThread(PacketWardSync::handle)
                .add();

        INSTANCE.messageBuilder(PacketWardToggleFlag.class, id++)
                .encoder(PacketWardToggleFlag::encode)
                .decoder(PacketWardToggleFlag::new)
                .consumerMainThread(PacketWardToggleFlag::handle)
                .add();
    }
}
