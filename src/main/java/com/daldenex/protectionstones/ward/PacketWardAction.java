/*
 * Carries a ward stone management request from the client to the server: the stone position, a
 * player name and an action code. The handler runs on the server thread. It looks up the region
 * for the stone and checks that the sender may manage it. It validates the name, then adds,
 * removes, promotes or demotes that player according to the code. After any accepted action it
 * sends a PacketWardSync back to the sender so the open screen can refresh. When the checks fail,
 * no sync is sent.
 */
package com.daldenex.protectionstones.ward;

import com.mojang.authlib.GameProfile;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Action codes: 0 adds a visitor, 1 removes a player, 2 makes a listed player a Builder, and 3
 * makes a listed player a Visitor.
 */
public record PacketWardAction(BlockPos pos, String playerName, int action) implements CustomPacketPayload {

    public static final Type<PacketWardAction> TYPE =
        new Type<>(ResourceLocation.fromNamespaceAndPath("protectionstones", "ward_action"));

    /**
     * Fields are read in the same order they are written (position, name, action), and any change
     * to one side must be made on the other.
     */
    public static final StreamCodec<FriendlyByteBuf, PacketWardAction> STREAM_CODEC =
        StreamCodec.of(
            (buf, pkt) -> {
                buf.writeBlockPos(pkt.pos());
                // The name box's 40-character limit applies on both write and read, so a longer
                // name reaches the server's own name check.
                buf.writeUtf(pkt.playerName(), 40);
                buf.writeInt(pkt.action());
            },
            buf -> new PacketWardAction(buf.readBlockPos(), buf.readUtf(40), buf.readInt())
        );

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(PacketWardAction pkt, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            // Packets from anything but a server player are ignored.
            if (!(ctx.player() instanceof ServerPlayer sp)) return;
            ServerLevel level = sp.serverLevel();
            WardSavedData data = WardSavedData.get(level);
            WardSavedData.WardRegion region = data.getRegionByStone(level, pkt.pos());
            // Region lookup comes before the permission check, so a missing region gets its own
            // message.
            if (region == null) {
                sp.sendSystemMessage(Component.literal("§cProtection region not found!"));
                return;
            }
            // Both the stone at the position and the sender's management right over the region
            // must pass.
            if (!WardAccess.isValidManagedStone(sp, level, pkt.pos()) || !WardAccess.canManage(sp, region)) {
                sp.sendSystemMessage(Component.literal("§cYou are not the owner of this region!"));
                return;
            }

            String target = pkt.playerName().trim();
            // Names must be 3 to 16 letters, digits or underscores after trimming. Any other name
            // is dropped silently, and no sync or message is sent.
            if (!target.matches("[A-Za-z0-9_]{3,16}")) return;

            if (pkt.action() == 0) {
                // Uses the server's profile cache when it knows the name. Otherwise the UUID is
                // derived from "OfflinePlayer:" plus the name, the name-based scheme offline-mode
                // servers use.
                UUID targetUUID = level.getServer()
                    .getProfileCache()
                    .get(target)
                    .map(GameProfile::getId)
                    .orElseGet(() -> UUID.nameUUIDFromBytes(("OfflinePlayer:" + target).getBytes(StandardCharsets.UTF_8)));
                data.addAllowedPlayer(level, pkt.pos(), targetUUID, target, false);
                sp.sendSystemMessage(Component.literal("§a" + target + " §fhas been added as a visitor."));
            } else if (pkt.action() == 1) {
                data.removeAllowedPlayer(level, pkt.pos(), target);
                sp.sendSystemMessage(Component.literal("§c" + target + " §fhas been removed."));
            } else if (pkt.action() == 2) {
                // Edits the region's entry directly. setDirty is needed because that bypasses the
                // data methods, and without it the change would not be saved. If no entry matches
                // the name, case-insensitively, nothing changes and no message is sent.
                for (WardSavedData.AllowedPlayer p : region.allowedPlayers) {
                    if (p.name.equalsIgnoreCase(target)) {
                        p.isBuilder = true;
                        data.setDirty();
                        sp.sendSystemMessage(Component.literal("§e" + target + " §fis now a Builder."));
                        break;
                    }
                }
            } else if (pkt.action() == 3) {
                for (WardSavedData.AllowedPlayer p : region.allowedPlayers) {
                    if (p.name.equalsIgnoreCase(target)) {
                        p.isBuilder = false;
                        data.setDirty();
                        sp.sendSystemMessage(Component.literal("§7" + target + " §fis now a Visitor."));
                        break;
                    }
                }
            }

            // Sent for any action code that passed the checks, including unknown codes, and built
            // from the region object looked up at the start.
            PacketDistributor.sendToPlayer(sp, new PacketWardSync(
                pkt.pos(), region.allowedPlayers, region.allowExplosions, region.allowPVP, region.allowChests,
                region.allowDoors, region.allowMachines, region.allowEntities, region.allowWater,
                region.preventMobSpawns, region.isMaster, region.radius));
        });
    }
}
