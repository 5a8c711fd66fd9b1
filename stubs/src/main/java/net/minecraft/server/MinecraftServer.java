// Stand-in for the host (Minecraft 1.21.1): the server of one world: its dimensions, players and profile cache. The overworld's data storage
// writes to the world folder, so a new server on the same folder reloads the world.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.GameProfileCache;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final GameProfileCache profileCache = new GameProfileCache();
    private final PlayerList playerList = new PlayerList(this);
    private final HolderLookup.Provider registryAccess = new HolderLookup.Provider() {};

    public MinecraftServer(Path worldFolder) {
        for (ResourceKey<Level> key : java.util.List.of(Level.OVERWORLD, Level.NETHER, Level.END)) {
            Path data = worldFolder.resolve(key == Level.OVERWORLD ? "data" : "DIM-" + key.location().getPath() + "/data");
            levels.put(key, new ServerLevel(this, key, new DimensionDataStorage(data, registryAccess)));
        }
    }

    public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }
    public ServerLevel getLevel(ResourceKey<Level> key) { return levels.get(key); }
    public GameProfileCache getProfileCache() { return profileCache; }
    public PlayerList getPlayerList() { return playerList; }

    public void saveEverything() { levels.values().forEach(level -> level.getDataStorage().save()); }
}
