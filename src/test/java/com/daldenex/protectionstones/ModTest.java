/*
 * Gives every test class a mod loaded once, and for each test a new server world in a temporary
 * folder with three joined players, plus short helpers for right clicks, setting blocks and
 * reading the ward data and the last chat message. The world, players and client connection are
 * rebuilt before each test, so zones and messages do not carry over from one test to the next.
 */
package com.daldenex.protectionstones;

import com.daldenex.protectionstones.ward.WardSavedData;
import com.mojang.authlib.GameProfile;

import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

/** A fresh world per test with the mod loaded once: an owner (joined to the client), another player and an admin. */
abstract class ModTest {
    /**
     * The position where the tests place their first ward.
     */
    static final BlockPos STONE = new BlockPos(0, 64, 0);
    /**
     * JUnit injects a new temporary directory for each test, which becomes the server's world
     * folder.
     */
    @TempDir
    Path worldDir;
    MinecraftServer server;
    ServerLevel world;
    ServerPlayer owner, other, admin;
    final Minecraft client = Minecraft.getInstance();

    @BeforeAll
    static void loadMod() throws Exception { ModLoader.load(Dist.CLIENT); }

    @BeforeEach
    void startWorld() {
        server = new MinecraftServer(worldDir);
        world = server.overworld();
        owner = join("Owner");
        other = join("Other");
        admin = join("Admin");
        // Operator rights alone do not make an admin, as ProtectionTest shows, so Admin is also
        // put in creative mode.
        server.getPlayerList().op(admin.getGameProfile());
        admin.setGameMode(GameType.CREATIVE);
        // The client is joined as the owner, so client-side rendering sees the owner's world.
        client.connect(owner);
    }

    /**
     * Each run gives the players random UUIDs, so tests compare ids only against the players' own
     * getUUID.
     */
    ServerPlayer join(String name) { return server.getPlayerList().placeNewPlayer(new GameProfile(UUID.randomUUID(), name)); }

    /** A right click with the item (or an empty hand) on a face of the block at pos, as the server carries it out. */
    InteractionResult use(ServerPlayer player, ItemLike item, BlockPos pos, Direction face) {
        // A null item means an empty hand, which lets a click reach the block's own use action.
        player.setItemInHand(InteractionHand.MAIN_HAND, item == null ? ItemStack.EMPTY : new ItemStack(item));
        return player.gameMode.useItemOn(player, player.serverLevel(), player.getMainHandItem(), InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos), face, pos, false));
    }

    InteractionResult use(ServerPlayer player, ItemLike item, BlockPos pos) { return use(player, item, pos, Direction.UP); }

    void set(BlockPos pos, Block block) { world.setBlock(pos, block.defaultBlockState(), 3); }

    WardSavedData data() { return WardSavedData.get(world); }

    WardSavedData.WardRegion region(BlockPos stone) { return data().getRegionByStone(world, stone); }

    static String lastMessage(Player player) {
        List<String> messages = player.getMessages();
        // An empty list gives "", so a check on the last message fails as a plain mismatch instead
        // of throwing.
        return messages.isEmpty() ? "" : messages.get(messages.size() - 1);
    }
}
