/*
 * Lets the client ask the server for the current state of the ward stone at a position. The server
 * answers with a PacketWardSync, but only when the region exists, the stone is valid and the
 * sender may manage it.
 */
package com.daldenex.protectionstones.ward;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record PacketWardQuery(BlockPos pos) implements CustomPacketPayload {

    public static final Type<PacketWardQuery> TYPE =
        new Type<>(ResourceLocation.fromNamespaceAndPath("protectionstones", "ward_query"));

    public static final StreamCodec<FriendlyByteBuf, PacketWardQuery> STREAM_CODEC =
        StreamCodec.of(
            (buf, pkt) -> { buf.writeBlockPos(pkt.pos()); },
            buf -> new PacketWardQuery(buf.readBlockPos())
        );

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }

    /**
     * Any failed check ends the handler silently, so the client gets no reply and keeps whatever
     * its screen already shows.
     */
    public static void handle(PacketWardQuery pkt, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            if (!(ctx.player() instanceof ServerPlayer sp)) return;
            ServerLevel level = sp.serverLevel();
            WardSavedData.WardRegion region = WardSavedData.get(level).getRegionByStone(level, pkt.pos());
            if (region == null || !WardAccess.isValidManagedStone(sp, level, pkt.pos()) || !WardAccess.canManage(sp, region)) return;

            // Sends the region's full state, including its master flag and radius, to the
            // requesting player only.
            PacketDistributor.sendToPlayer(sp, new PacketWardSync(
                pkt.pos(), region.allowedPlayers, region.allowExplosions, region.allowPVP, region.allowChests,
                region.allowDoors, region.allowMachines, region.allowEntities, region.allowWater,
                region.preventMobSpawns, region.isMaster, region.radius));
        });
    }
}
