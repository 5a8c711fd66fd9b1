/*
 * Carries a client request to flip one named protection flag on the region whose stone is at pos.
 * On the server, the handler looks up that region in the sender's level and checks distance, stone
 * type and manage rights through WardAccess. It accepts only eight flag names and calls
 * toggleFlag. It then answers the sender with a PacketWardSync built from the region so the client
 * can refresh its view.
 */
package com.daldenex.protectionstones.ward;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record PacketWardToggleFlag(BlockPos pos, String flagName) implements CustomPacketPayload {

    public static final Type<PacketWardToggleFlag> TYPE =
        new Type<>(ResourceLocation.fromNamespaceAndPath("protectionstones", "ward_toggle_flag"));

    public static final StreamCodec<FriendlyByteBuf, PacketWardToggleFlag> STREAM_CODEC = StreamCodec.of(
        (buf, pkt) -> { buf.writeBlockPos(pkt.pos()); buf.writeUtf(pkt.flagName(), 16); },
        buf -> new PacketWardToggleFlag(buf.readBlockPos(), buf.readUtf(16))
    );

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(PacketWardToggleFlag pkt, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            // Only a server-side player sender is acted on. Otherwise the queued work does
            // nothing.
            if (ctx.player() instanceof ServerPlayer sp) {
                var data = WardSavedData.get(sp.serverLevel());
                var region = data.getRegionByStone(sp.serverLevel(), pkt.pos());
                // If no region belongs to this stone, the request is dropped without a reply.
                if (region == null) return;

                // The sender must be within 8 blocks of the stone's center, a WardStoneBlock must
                // still stand at pos, and the sender must pass canManage.
                if (WardAccess.isValidManagedStone(sp, sp.serverLevel(), pkt.pos()) && WardAccess.canManage(sp, region)) {
                    // Unknown flag names are ignored without calling toggleFlag or sending a
                    // reply.
                    if (pkt.flagName().equals("explosions") || pkt.flagName().equals("pvp") ||
                            pkt.flagName().equals("chests") || pkt.flagName().equals("doors") ||
                            pkt.flagName().equals("machines") || pkt.flagName().equals("entities") ||
                            pkt.flagName().equals("water") || pkt.flagName().equals("mobs")) {

                        data.toggleFlag(sp.serverLevel(), pkt.pos(), pkt.flagName());

                        // The reply is built after toggleFlag from the same region object's
                        // fields, and only the requesting player receives it.
                        sp.connection.send(new PacketWardSync(
                                pkt.pos(), region.allowedPlayers,
                                region.allowExplosions, region.allowPVP,
                                region.allowChests, region.allowDoors,
                                region.allowMachines, region.allowEntities,
                                region.allowWater, region.preventMobSpawns,
                                region.isMaster, region.radius
                        ));
                    }
                }
            }
        });
    }
}
