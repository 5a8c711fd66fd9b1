/*
 * Carries one ward region's stone position, allowed players, nine flags and radius from the server
 * to the client. The compact constructor copies the player list when the packet is built.
 * STREAM_CODEC writes the fields in a fixed order and reads them back in the same order. On
 * receipt, handle queues ClientPayloadHandler.handleWardSync onto the client's main thread.
 */
package com.daldenex.protectionstones.ward;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record PacketWardSync(
    BlockPos pos,
    List<WardSavedData.AllowedPlayer> allowedPlayers,
    boolean allowExplosions,
    boolean allowPVP,
    boolean allowChests,
    boolean allowDoors,
    boolean allowMachines,
    boolean allowEntities,
    boolean allowWater,
    boolean preventMobSpawns,
    boolean isMaster,
    int radius
) implements CustomPacketPayload {

    // Generous cap that prevents unbounded packet/memory allocations.
    private static final int MAX_ALLOWED_PLAYERS = 128;

    /**
     * The packet keeps its own copy of the players, so the region's live list is not read while
     * the packet waits to be encoded on the network thread and the server edits that list.
     */
    public PacketWardSync {
        // Each entry becomes a new AllowedPlayer, and toList() returns an unmodifiable list. Later
        // edits to the source list or its entries do not reach the packet. A null list throws
        // here.
        allowedPlayers = allowedPlayers.stream().map(p -> new WardSavedData.AllowedPlayer(p.uuid, p.name, p.isBuilder)).toList();
    }

    public static final Type<PacketWardSync> TYPE =
        new Type<>(ResourceLocation.fromNamespaceAndPath("protectionstones", "ward_sync"));

    /**
     * The writer and reader must list fields in the same order: position, nine flags, radius,
     * player count, then UUID, name and builder bit for each player. Changing only one side
     * misaligns every field after the change.
     */
    public static final StreamCodec<FriendlyByteBuf, PacketWardSync> STREAM_CODEC = StreamCodec.of(
        (buf, pkt) -> {
            buf.writeBlockPos(pkt.pos());
            buf.writeBoolean(pkt.allowExplosions());
            buf.writeBoolean(pkt.allowPVP());
            buf.writeBoolean(pkt.allowChests());
            buf.writeBoolean(pkt.allowDoors());
            buf.writeBoolean(pkt.allowMachines());
            buf.writeBoolean(pkt.allowEntities());
            buf.writeBoolean(pkt.allowWater());
            buf.writeBoolean(pkt.preventMobSpawns());
            buf.writeBoolean(pkt.isMaster());
            buf.writeInt(pkt.radius());
            // Cap the written list at MAX_ALLOWED_PLAYERS so the read side can never
            // be handed an oversized/unbounded allocation.
            int count = Math.min(pkt.allowedPlayers().size(), MAX_ALLOWED_PLAYERS);
            // The count written equals the number of entries written, so the reader stays aligned
            // even when the list was cut. For example, 200 players sends 128 and drops the last
            // 72.
            buf.writeInt(count);
            for (int i = 0; i < count; i++) {
                var p = pkt.allowedPlayers().get(i);
                buf.writeUUID(p.uuid);
                // The name is limited to 16 characters; FriendlyByteBuf refuses a longer string,
                // so encoding fails for it.
                buf.writeUtf(p.name, 16);
                buf.writeBoolean(p.isBuilder);
            }
        },
        buf -> {
            BlockPos pos = buf.readBlockPos();
            boolean exp = buf.readBoolean();
            boolean pvp = buf.readBoolean();
            boolean chests = buf.readBoolean();
            boolean doors = buf.readBoolean();
            boolean machines = buf.readBoolean();
            boolean entities = buf.readBoolean();
            boolean water = buf.readBoolean();
            boolean preventMobs = buf.readBoolean();
            boolean isMaster = buf.readBoolean();
            int radius = buf.readInt();

            // Validate the declared list size against the cap before allocating.
            int count = Math.min(Math.max(buf.readInt(), 0), MAX_ALLOWED_PLAYERS);
            List<WardSavedData.AllowedPlayer> list = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                // Java evaluates arguments left to right, so UUID, name and builder flag are
                // consumed in the order the writer produced them.
                list.add(new WardSavedData.AllowedPlayer(buf.readUUID(), buf.readUtf(16), buf.readBoolean()));
            }
            return new PacketWardSync(pos, list, exp, pvp, chests, doors, machines, entities, water, preventMobs, isMaster, radius);
        }
    );

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(PacketWardSync pkt, IPayloadContext ctx) {
        // Payload handlers may run off the main thread, so the client-side update is deferred to
        // the game thread.
        ctx.enqueueWork(() -> {
            ClientPayloadHandler.handleWardSync(pkt, ctx);
        });
    }
}
