/*
 * Handles a client request to change a master ward stone's radius. The server applies the new
 * radius only for a sender with permission level 2 or higher, a master region and a valid stone.
 * It then replies with a PacketWardSync carrying the region's state.
 */
package com.daldenex.protectionstones.ward;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record PacketWardChangeRadius(BlockPos pos, int newRadius) implements CustomPacketPayload {

    public static final Type<PacketWardChangeRadius> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("protectionstones", "ward_change_radius"));

    public static final StreamCodec<FriendlyByteBuf, PacketWardChangeRadius> STREAM_CODEC =
            StreamCodec.of(
                    (buf, pkt) -> { buf.writeBlockPos(pkt.pos()); buf.writeInt(pkt.newRadius()); },
                    buf -> new PacketWardChangeRadius(buf.readBlockPos(), buf.readInt())
            );

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }

    /**
     * The permission check comes before any lookup, so a sender without permission always gets the
     * refusal message, even when no region exists at the position.
     */
    public static void handle(PacketWardChangeRadius pkt, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            if (!(ctx.player() instanceof ServerPlayer sp)) return;

            if (!sp.hasPermissions(2)) {
                sp.sendSystemMessage(Component.literal("§cOnly administrators can change the radius of the Master Ward Stone."));
                return;
            }

            ServerLevel level = sp.serverLevel();
            WardSavedData data = WardSavedData.get(level);
            WardSavedData.WardRegion region = data.getRegionByStone(level, pkt.pos());

            // Missing regions, non-master regions and invalid stones end the handler silently,
            // with no message or sync.
            if (region == null || !region.isMaster || !WardAccess.isValidManagedStone(sp, level, pkt.pos())) return;

            // A false result from setRadius ends the handler after the error message, and no sync
            // is sent. The requested radius is passed through without a range check here.
            if (!data.setRadius(level, pkt.pos(), pkt.newRadius())) {
                sp.sendSystemMessage(Component.literal("§cEse radio se superpone con otra protección."));
                return;
            }
            // The message reports the region's stored radius, not the value requested in the
            // packet.
            sp.sendSystemMessage(Component.literal("§aMaster Ward Stone radius updated to: §e" + region.radius));

            sp.connection.send(new PacketWardSync(
                    pkt.pos(), region.allowedPlayers,
                    region.allowExplosions, region.allowPVP, region.allowChests,
                    region.allowDoors, region.allowMachines, region.allowEntities,
                    region.allowWater, region.preventMobSpawns, region.isMaster, region.radius)
            );
        });
    }
}
