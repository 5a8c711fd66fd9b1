/*
 * Checks how WardSavedData keeps ward regions: saving and reloading through a fresh
 * MinecraftServer on the same world folder, loading older NBT layouts, the replace-and-cap rule
 * for allowed players, radius clamping for master stones, and the PacketWardSync stream codec.
 * Each test builds state through the ModTest fixtures, then reads regions back by stone position
 * and level. The same STONE position holds one overworld ward and, separately, one nether master,
 * so regions are told apart by dimension as well as position.
 */
package com.daldenex.protectionstones;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.daldenex.protectionstones.registry.ModItems;
import com.daldenex.protectionstones.ward.PacketWardSync;
import com.daldenex.protectionstones.ward.WardSavedData;

import io.netty.buffer.Unpooled;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

class SavedDataTest extends ModTest {
    @Test
    void regionsSurviveSavingAndReloadingTheWorld() {
        // Placing the ruby ward through its item is what registers the region; after the reload it
        // is expected with radius 8 and owner name Owner.
        use(owner, ModItems.RUBY_WARD_ITEM.get(), STONE);
        data().addAllowedPlayer(world, STONE, other.getUUID(), "Other", true);
        // Flips water from its default off to on, so the reloaded region must read allowWater true
        // while PVP stays false.
        data().toggleFlag(world, STONE, "water");
        ServerLevel nether = server.getLevel(Level.NETHER);
        // Same BlockPos in the nether, added as a master with radius 40; the reload must keep it
        // apart from the overworld ward.
        WardSavedData.get(nether).addRegion(admin.getUUID(), "Admin", nether, STONE, 40, true);
        // Writes everything to worldDir so the second server can read it back.
        server.saveEverything();

        // A new server over the same folder starts with no state in memory, so every value read
        // after this came from disk.
        MinecraftServer reloaded = new MinecraftServer(worldDir);
        ServerLevel overworld = reloaded.overworld();
        WardSavedData.WardRegion r = WardSavedData.get(overworld).getRegionByStone(overworld, STONE);
        assertEquals(List.of(owner.getUUID(), "Owner", 8, true, false), List.of(r.ownerUUID, r.ownerName, r.radius, r.allowWater, r.allowPVP));
        assertEquals(List.of(other.getUUID(), "Other", true), List.of(r.allowedPlayers.get(0).uuid, r.allowedPlayers.get(0).name, r.allowedPlayers.get(0).isBuilder));
        // The lookup goes through the overworld's data but passes the nether level, and still
        // finds the radius 40 master, so the level argument picks the dimension.
        WardSavedData.WardRegion master = WardSavedData.get(overworld).getRegionByStone(reloaded.getLevel(Level.NETHER), STONE);
        assertEquals(List.of(40, true), List.of(master.radius, master.isMaster));
    }

    @Test
    void olderSaveFormatsLoad() {
        // An older layout: owner UUID with no name, position packed as a long, a single
        // allowInteract flag, no dimension, and allowed players as bare name strings.
        CompoundTag region = new CompoundTag();
        region.putUUID("owner", owner.getUUID());
        region.putLong("pos", STONE.asLong());
        region.putInt("radius", 16);
        region.putBoolean("allowInteract", true);
        ListTag names = new ListTag();
        names.add(StringTag.valueOf("Steve"));
        region.put("allowed_players", names);
        ListTag regions = new ListTag();
        regions.add(region);
        CompoundTag tag = new CompoundTag();
        tag.put("regions", regions);

        WardSavedData.WardRegion r = WardSavedData.load(tag).getRegionByStone(world, STONE);
        // Missing fields take defaults: overworld dimension, owner name "desconocido", and the
        // stored radius 16 kept.
        assertEquals(List.of(Level.OVERWORLD, "desconocido", 16), List.of(r.dimension, r.ownerName, r.radius));
        // The legacy allowInteract true turns on all four of chests, doors, machines and entities,
        // while water stays off.
        assertTrue(r.allowChests && r.allowDoors && r.allowMachines && r.allowEntities);
        assertFalse(r.allowWater);
        // A bare name gets its offline id: the name-based UUID of "OfflinePlayer:" followed by the
        // name, as UTF-8 bytes.
        assertEquals(UUID.nameUUIDFromBytes("OfflinePlayer:Steve".getBytes(StandardCharsets.UTF_8)), r.allowedPlayers.get(0).uuid);
        // A newer entry without its UUID is dropped.
        CompoundTag nameless = new CompoundTag();
        // A compound entry carrying only a name, with no UUID.
        nameless.putString("name", "Alex");
        ListTag entries = new ListTag();
        entries.add(nameless);
        region.put("allowed_players", entries);
        // With a dimension string present the region now belongs to the nether, so the lookup
        // below passes the nether level.
        region.putString("dimension", "minecraft:the_nether");
        r = WardSavedData.load(tag).getRegionByStone(server.getLevel(Level.NETHER), STONE);
        assertEquals(List.of(), r.allowedPlayers);
    }

    @Test
    void aRegionListsAtMost128PlayersAndReAddingReplaces() {
        data().addRegion(owner.getUUID(), "Owner", world, STONE, 8, false);
        data().addAllowedPlayer(world, STONE, other.getUUID(), "Other", false);
        // Re-adding the same UUID with another name and the builder flag replaces the entry
        // instead of adding a second one.
        data().addAllowedPlayer(world, STONE, other.getUUID(), "OTHER", true);
        assertEquals(1, region(STONE).allowedPlayers.size());
        assertTrue(region(STONE).allowedPlayers.get(0).isBuilder);
        // One existing entry plus 130 new ones is 131 adds, and the list stops at 128.
        for (int i = 0; i < 130; i++) data().addAllowedPlayer(world, STONE, UUID.randomUUID(), "player" + i, false);
        assertEquals(128, region(STONE).allowedPlayers.size());
    }

    @Test
    void theMasterRadiusIsClampedAndOnlyAMasterResizes() {
        data().addRegion(admin.getUUID(), "Admin", world, STONE, 32, true);
        // setRadius returns true for a master; asking for 2 stores 5, and asking for 1000 stores
        // 500, so master radii are clamped to 5..500.
        assertTrue(data().setRadius(world, STONE, 2));
        assertEquals(5, region(STONE).radius);
        assertTrue(data().setRadius(world, STONE, 1000));
        assertEquals(500, region(STONE).radius);
        BlockPos plain = new BlockPos(5000, 64, 0);
        data().addRegion(owner.getUUID(), "Owner", world, plain, 8, false);
        // For a non-master region setRadius returns false and the radius stays at 8.
        assertFalse(data().setRadius(world, plain, 20));
        assertEquals(8, region(plain).radius);
    }

    @Test
    void theSyncPayloadKeepsItsFieldsAndCapsItsList() {
        List<WardSavedData.AllowedPlayer> players = new ArrayList<>();
        // Only index 1 is a builder, so the round trip must keep the flag per entry.
        for (int i = 0; i < 130; i++) players.add(new WardSavedData.AllowedPlayer(UUID.randomUUID(), "player" + i, i == 1));
        // The boolean flags alternate true and false, with radius 77, so any two flags swapped in
        // the codec would fail the check below.
        PacketWardSync sent = new PacketWardSync(STONE, players, true, false, true, false, true, false, true, false, true, 77);
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        PacketWardSync.STREAM_CODEC.encode(buf, sent);
        PacketWardSync got = PacketWardSync.STREAM_CODEC.decode(buf);
        assertEquals(List.of(STONE, true, false, true, false, true, false, true, false, true, 77),
                List.of(got.pos(), got.allowExplosions(), got.allowPVP(), got.allowChests(), got.allowDoors(), got.allowMachines(),
                        got.allowEntities(), got.allowWater(), got.preventMobSpawns(), got.isMaster(), got.radius()));
        // 130 players in, 128 out: the codec caps the list like WardSavedData does.
        assertEquals(128, got.allowedPlayers().size());
        assertEquals(List.of(players.get(1).uuid, "player1", true), List.of(got.allowedPlayers().get(1).uuid, got.allowedPlayers().get(1).name, got.allowedPlayers().get(1).isBuilder));
        // A 17-character name makes encoding throw rather than being written.
        players.set(0, new WardSavedData.AllowedPlayer(UUID.randomUUID(), "a_name_of_17_char", false));
        PacketWardSync tooLong = new PacketWardSync(STONE, players, true, false, true, false, true, false, true, false, true, 77);
        assertThrows(RuntimeException.class, () -> PacketWardSync.STREAM_CODEC.encode(new FriendlyByteBuf(Unpooled.buffer()), tooLong));
    }
}
