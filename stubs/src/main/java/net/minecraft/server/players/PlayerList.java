// Stand-in for the host (Minecraft 1.21.1): the players on the server and the operators.
package net.minecraft.server.players;

import com.mojang.authlib.GameProfile;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final MinecraftServer server;
    private final Set<UUID> ops = new HashSet<>();

    public PlayerList(MinecraftServer server) { this.server = server; }

    /** A player joins: known to the profile cache from now on, standing in the overworld at 0, 64, 0. */
    public ServerPlayer placeNewPlayer(GameProfile profile) {
        ServerPlayer player = new ServerPlayer(server, server.overworld(), profile);
        server.getProfileCache().add(profile);
        player.setPos(0.5, 64, 0.5);
        server.overworld().addFreshEntity(player);
        return player;
    }

    /** Operators get permission level 4. */
    public void op(GameProfile profile) { ops.add(profile.getId()); }

    public int getPermissionLevel(GameProfile profile) { return ops.contains(profile.getId()) ? 4 : 0; }
}
