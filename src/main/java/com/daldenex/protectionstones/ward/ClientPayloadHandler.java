/*
 * Applies a ward sync packet on the client to the open ward screen, if there is one.
 */
package com.daldenex.protectionstones.ward;

import net.minecraft.client.Minecraft;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public class ClientPayloadHandler {

    public static void handleWardSync(PacketWardSync pkt, IPayloadContext ctx) {
        Minecraft mc = Minecraft.getInstance();
        // If the current screen is not a WardStoneScreen, the packet is dropped. The packet's
        // position is not read, so the data goes to whichever ward screen is open.
        if (mc.screen instanceof WardStoneScreen screen) {
            screen.setAllowedPlayers(pkt.allowedPlayers());
            screen.setFlags(
                pkt.allowExplosions(), pkt.allowPVP(),   pkt.allowChests(),
                pkt.allowDoors(),     pkt.allowMachines(), pkt.allowEntities(),
                pkt.allowWater());
            screen.setMasterData(
                pkt.isMaster(), pkt.radius(), pkt.preventMobSpawns());
        }
    }
}
