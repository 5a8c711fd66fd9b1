// Stand-in for the host (Minecraft 1.21.1): the client's own player, with the permission level and game mode the server gave it.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class LocalPlayer extends Player {
    private final int permissionLevel;

    public LocalPlayer(ClientLevel level, ServerPlayer serverPlayer) {
        super(level, serverPlayer.getGameProfile());
        this.permissionLevel = serverPlayer.getServer().getPlayerList().getPermissionLevel(serverPlayer.getGameProfile());
        this.gameType = serverPlayer.isCreative() ? GameType.CREATIVE : GameType.SURVIVAL;
        setPos(serverPlayer.position().x, serverPlayer.position().y, serverPlayer.position().z);
    }

    @Override
    public boolean hasPermissions(int level) { return permissionLevel >= level; }
}
