/*
 * Keeps every protection-stone region on the server as one world-saved record and answers which
 * region a block belongs to. Each region is a cube centred on its stone, tagged with its
 * dimension, owner, a list of allowed players and a set of permission flags. Mutators find a
 * region by dimension plus stone position and call setDirty so the game writes the data through
 * save. load rebuilds the same list from a tag and also accepts two older tag layouts.
 */
package com.daldenex.protectionstones.ward;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;

public class WardSavedData extends SavedData {
    public static final String DATA_NAME = "minebet_ward_regions";
    /**
     * The load function ignores the registry lookup, and no data-fixer type is given, so tags are
     * read exactly as stored.
     */
    public static final SavedData.Factory<WardSavedData> FACTORY =
            new SavedData.Factory<>(WardSavedData::new, (tag, lookup) -> load(tag), null);

    /**
     * A region's identity is its dimension plus stone position; the mutators in the enclosing
     * class look regions up by that pair.
     */
    public static class WardRegion {
        public UUID ownerUUID;
        public String ownerName;
        public ResourceKey<Level> dimension;
        public BlockPos stonePos;
        public int radius;
        public List<AllowedPlayer> allowedPlayers = new ArrayList<>();

        public boolean allowExplosions = false;
        public boolean allowPVP = false;
        public boolean allowChests = false;
        public boolean allowDoors = false;
        public boolean allowMachines = false;
        public boolean allowEntities = false;
        public boolean allowWater = false;
        public boolean preventMobSpawns = false;
        public boolean isMaster = false;

        public WardRegion(UUID ownerUUID, String ownerName, ResourceKey<Level> dimension,
                          BlockPos stonePos, int radius, boolean isMaster) {
            this.ownerUUID = ownerUUID;
            this.ownerName = ownerName;
            this.dimension = dimension;
            this.stonePos = stonePos;
            this.radius = radius;
            this.isMaster = isMaster;
        }

        /**
         * The region is a cube of side 2 * radius + 1 around the stone; with the stone at x = 100
         * and radius 5, x from 95 to 105 counts as inside, and the same test applies on y and z.
         */
        public boolean contains(ServerLevel level, BlockPos pos) {
            return dimension.equals(level.dimension())
                    && Math.abs(pos.getX() - stonePos.getX()) <= radius
                    && Math.abs(pos.getY() - stonePos.getY()) <= radius
                    && Math.abs(pos.getZ() - stonePos.getZ()) <= radius;
        }
    }

    public static class AllowedPlayer {
        public UUID uuid;
        public String name;
        public boolean isBuilder;

        public AllowedPlayer(UUID uuid, String name, boolean isBuilder) {
            this.uuid = uuid;
            this.name = name;
            this.isBuilder = isBuilder;
        }
    }

    /**
     * Order is insertion order, so lookups that scan it return the earliest matching region.
     */
    private final List<WardRegion> regions = new ArrayList<>();

    /**
     * Always uses the overworld's data storage, so one instance serves every dimension, and
     * regions tell dimensions apart by their own field.
     */
    public static WardSavedData get(ServerLevel level) {
        return level.getServer().overworld().getDataStorage().computeIfAbsent(FACTORY, DATA_NAME);
    }

    public void addRegion(UUID ownerUUID, String ownerName, ServerLevel level, BlockPos stonePos,
                          int radius, boolean isMaster) {
        // Any region already on this stone is dropped first, so the new one replaces it with
        // default flags and an empty allowed list.
        regions.removeIf(r -> r.dimension.equals(level.dimension()) && r.stonePos.equals(stonePos));
        regions.add(new WardRegion(ownerUUID, ownerName, level.dimension(), stonePos, radius, isMaster));
        setDirty();
    }

    public void removeRegion(ServerLevel level, BlockPos stonePos) {
        if (regions.removeIf(r -> r.dimension.equals(level.dimension()) && r.stonePos.equals(stonePos))) {
            setDirty();
        }
    }

    public void addAllowedPlayer(ServerLevel level, BlockPos stonePos, UUID uuid, String playerName,
                                 boolean isBuilder) {
        for (WardRegion r : regions) {
            if (r.dimension.equals(level.dimension()) && r.stonePos.equals(stonePos)) {
                // Once a region holds 128 or more entries, the call changes nothing, even for a
                // player already listed.
                if (r.allowedPlayers.size() < 128) {
                    // An entry matching either the UUID or the name, ignoring case, is removed, so
                    // re-adding a player updates the builder flag instead of adding a duplicate.
                    r.allowedPlayers.removeIf(p -> p.uuid.equals(uuid) || p.name.equalsIgnoreCase(playerName));
                    r.allowedPlayers.add(new AllowedPlayer(uuid, playerName, isBuilder));
                    setDirty();
                }
                // Stops at the first region on this stone whether or not a player was added.
                return;
            }
        }
    }

    public void removeAllowedPlayer(ServerLevel level, BlockPos stonePos, String playerName) {
        for (WardRegion r : regions) {
            if (r.dimension.equals(level.dimension()) && r.stonePos.equals(stonePos)) {
                // Matches by name only, ignoring case, and marks the data dirty only when an entry
                // was actually removed.
                if (r.allowedPlayers.removeIf(p -> p.name.equalsIgnoreCase(playerName))) {
                    setDirty();
                }
                return;
            }
        }
    }

    public void toggleFlag(ServerLevel level, BlockPos stonePos, String flagName) {
        for (WardRegion r : regions) {
            if (!r.dimension.equals(level.dimension()) || !r.stonePos.equals(stonePos)) continue;
            // Each known flag name flips its field, so calling twice restores it; an unknown name
            // changes nothing.
            if (flagName.equals("explosions")) { r.allowExplosions = !r.allowExplosions; setDirty(); }
            else if (flagName.equals("pvp")) { r.allowPVP = !r.allowPVP; setDirty(); }
            else if (flagName.equals("chests")) { r.allowChests = !r.allowChests; setDirty(); }
            else if (flagName.equals("doors")) { r.allowDoors = !r.allowDoors; setDirty(); }
            else if (flagName.equals("machines")) { r.allowMachines = !r.allowMachines; setDirty(); }
            else if (flagName.equals("entities")) { r.allowEntities = !r.allowEntities; setDirty(); }
            else if (flagName.equals("water")) { r.allowWater = !r.allowWater; setDirty(); }
            else if (flagName.equals("mobs") && r.isMaster) {
                // The mob-spawn flag only flips on a master region; on other regions the "mobs"
                // name falls through and nothing changes.
                r.preventMobSpawns = !r.preventMobSpawns;
                setDirty();
            }
            // Only the first region on the stone is toggled, since the loop returns after it.
            return;
        }
    }

    public boolean setRadius(ServerLevel level, BlockPos stonePos, int newRadius) {
        // The requested radius is clamped to 5..500 before use, so 2 becomes 5 and 1000 becomes
        // 500.
        int clampedRadius = Math.max(5, Math.min(500, newRadius));
        // The overlap test runs before the region lookup and skips the region on this stone, so a
        // region is not counted as overlapping itself; any other region close enough makes the
        // call return false.
        if (overlaps(level, stonePos, clampedRadius, stonePos)) return false;
        for (WardRegion r : regions) {
            // Only a master region can be resized; a non-master region or no region at this stone
            // leaves data untouched and returns false.
            if (r.dimension.equals(level.dimension()) && r.stonePos.equals(stonePos) && r.isMaster) {
                r.radius = clampedRadius;
                setDirty();
                return true;
            }
        }
        return false;
    }

    public WardRegion getRegionByStone(ServerLevel level, BlockPos stonePos) {
        for (WardRegion r : regions) {
            if (r.dimension.equals(level.dimension()) && r.stonePos.equals(stonePos)) return r;
        }
        return null;
    }

    /**
     * Returns the first region in list order whose cube holds the position in this level's
     * dimension, or null.
     */
    public WardRegion getRegionContaining(ServerLevel level, BlockPos worldPos) {
        for (WardRegion r : regions) {
            if (r.contains(level, worldPos)) return r;
        }
        return null;
    }

    public boolean overlaps(ServerLevel level, BlockPos newPos, int newRadius) {
        return overlaps(level, newPos, newRadius, null);
    }

    /**
     * A null excluded position checks every region in the dimension; otherwise the region on that
     * stone is skipped.
     */
    private boolean overlaps(ServerLevel level, BlockPos newPos, int newRadius, BlockPos excludedStonePos) {
        for (WardRegion r : regions) {
            if (!r.dimension.equals(level.dimension())) continue;
            if (excludedStonePos != null && r.stonePos.equals(excludedStonePos)) continue;
            // Two cubes meet when on every axis the centre distance is at most the sum of their
            // radii; an existing radius 10 at x = 0 and a new radius 5 meet at x = 15 but not at x
            // = 16.
            int combinedRadius = r.radius + newRadius;
            if (Math.abs(newPos.getX() - r.stonePos.getX()) <= combinedRadius
                    && Math.abs(newPos.getY() - r.stonePos.getY()) <= combinedRadius
                    && Math.abs(newPos.getZ() - r.stonePos.getZ()) <= combinedRadius) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the internal list itself, so changes made through it alter the stored regions, and a
     * caller must call setDirty for them to be saved.
     */
    public List<WardRegion> getAllRegions() {
        return regions;
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        ListTag list = new ListTag();
        for (WardRegion r : regions) {
            CompoundTag rt = new CompoundTag();
            rt.putUUID("owner", r.ownerUUID);
            rt.putString("ownerName", r.ownerName);
            // The dimension is written as its resource location string and parsed back in load.
            rt.putString("dimension", r.dimension.location().toString());
            // The position is packed into one long and unpacked by BlockPos.of in load.
            rt.putLong("pos", r.stonePos.asLong());
            rt.putInt("radius", r.radius);
            rt.putBoolean("isMaster", r.isMaster);
            rt.putBoolean("allowExplosions", r.allowExplosions);
            rt.putBoolean("allowPVP", r.allowPVP);
            rt.putBoolean("allowChests", r.allowChests);
            rt.putBoolean("allowDoors", r.allowDoors);
            rt.putBoolean("allowMachines", r.allowMachines);
            rt.putBoolean("allowEntities", r.allowEntities);
            rt.putBoolean("allowWater", r.allowWater);
            rt.putBoolean("preventMobSpawns", r.preventMobSpawns);
            ListTag allowed = new ListTag();
            for (AllowedPlayer p : r.allowedPlayers) {
                CompoundTag pt = new CompoundTag();
                pt.putUUID("uuid", p.uuid);
                pt.putString("name", p.name);
                pt.putBoolean("isBuilder", p.isBuilder);
                allowed.add(pt);
            }
            rt.put("allowed_players", allowed);
            list.add(rt);
        }
        tag.put("regions", list);
        return tag;
    }

    public static WardSavedData load(CompoundTag tag) {
        WardSavedData data = new WardSavedData();
        ListTag list = tag.getList("regions", Tag.TAG_COMPOUND);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag rt = list.getCompound(i);
            UUID owner = rt.getUUID("owner");
            BlockPos pos = BlockPos.of(rt.getLong("pos"));
            int radius = rt.getInt("radius");
            boolean isMaster = rt.getBoolean("isMaster");
            // The overworld is used when the dimension key is missing or its text does not parse.
            ResourceKey<Level> dimension = Level.OVERWORLD;
            if (rt.contains("dimension", Tag.TAG_STRING)) {
                try {
                    dimension = ResourceKey.create(Registries.DIMENSION,
                            ResourceLocation.parse(rt.getString("dimension")));
                } catch (Exception ignored) {}
            }
            // A region without a stored owner name gets a fixed placeholder name.
            String ownerName = rt.contains("ownerName", Tag.TAG_STRING) ? rt.getString("ownerName") : "desconocido";
            WardRegion r = new WardRegion(owner, ownerName, dimension, pos, radius, isMaster);
            // Boolean keys that are absent read as false, the same as the field defaults.
            r.allowExplosions = rt.getBoolean("allowExplosions");
            r.allowPVP = rt.getBoolean("allowPVP");

            // Older saves stored a single interact flag covering all four interaction flags
            if (rt.contains("allowInteract")) {
                // When this single key is present, it alone sets all four interaction flags and
                // any separate keys for them are not read.
                boolean interact = rt.getBoolean("allowInteract");
                r.allowChests = interact;
                r.allowDoors = interact;
                r.allowMachines = interact;
                r.allowEntities = interact;
            } else {
                r.allowChests = rt.getBoolean("allowChests");
                r.allowDoors = rt.getBoolean("allowDoors");
                r.allowMachines = rt.getBoolean("allowMachines");
                r.allowEntities = rt.getBoolean("allowEntities");
            }
            r.allowWater = rt.getBoolean("allowWater");
            r.preventMobSpawns = rt.getBoolean("preventMobSpawns");
            // A missing key or one that is not a list leaves the allowed list empty.
            if (rt.get("allowed_players") instanceof ListTag allowed) {
                // Older saves stored plain names; derive offline-mode UUIDs for them
                if (allowed.size() > 0 && allowed.get(0) instanceof StringTag) {
                    for (int j = 0; j < allowed.size(); j++) {
                        String name = allowed.getString(j);
                        // Builds a name-based UUID from the text "OfflinePlayer:" plus the name;
                        // these entries are never builders.
                        UUID uuid = UUID.nameUUIDFromBytes(
                                ("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
                        r.allowedPlayers.add(new AllowedPlayer(uuid, name, false));
                    }
                } else {
                    for (int j = 0; j < allowed.size(); j++) {
                        CompoundTag pt = allowed.getCompound(j);
                        // Compound entries lacking a UUID or a name are skipped rather than loaded
                        // half-filled.
                        if (pt.hasUUID("uuid") && pt.contains("name")) {
                            r.allowedPlayers.add(new AllowedPlayer(
                                    pt.getUUID("uuid"),
                                    pt.getString("name"),
                                    pt.getBoolean("isBuilder")));
                        }
                    }
                }
            }
            data.regions.add(r);
        }
        return data;
    }
}
