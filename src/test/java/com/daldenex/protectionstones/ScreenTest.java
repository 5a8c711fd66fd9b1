/*
 * Drives the ward stone screen end to end through the stub client: a test connects the client as
 * one of the ModTest players, right-clicks a stone, reads back the text the screen renders and
 * clicks its widgets. It then checks both the server's region data and the chat reply the player
 * received. Server-side settings are often changed directly before opening, so the tests show the
 * screen displays what the server sends rather than its own defaults. Several tests also show what
 * the server refuses: non-owners, non-operators at a master, and players standing too far away.
 */
package com.daldenex.protectionstones;

import static example.ExampleSession.clickRow;
import static example.ExampleSession.clickText;
import static example.ExampleSession.hit;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.daldenex.protectionstones.registry.ModItems;
import com.daldenex.protectionstones.ward.PacketWardChangeRadius;
import com.daldenex.protectionstones.ward.WardSavedData;
import com.daldenex.protectionstones.ward.WardStoneScreen;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import example.ExampleSession;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;

/** The owner's client uses a ruby ward at STONE; the admin's client a master at MASTER. */
class ScreenTest extends ModTest {
    /**
     * Players are put at x 1000.5, the block centre of this stone, to stand on it.
     */
    static final BlockPos MASTER = new BlockPos(1000, 64, 0);

    @BeforeEach
    void placeStones() {
        use(owner, ModItems.RUBY_WARD_ITEM.get(), STONE);
        use(admin, ModItems.MASTER_WARD_ITEM.get(), MASTER);
        // The server ignores screen actions from more than 8 blocks away, so the admin must stand
        // at the master.
        admin.setPos(1000.5, 64, 0.5);
    }

    /** The client's player right-clicks the stone with an empty hand. */
    void open(ServerPlayer player, BlockPos stone) {
        // Switches the client to this player when needed; connect also closes any open screen.
        if (client.player.getUUID() != player.getUUID()) client.connect(player);
        // An empty hand makes the right-click act on the stone block rather than use an item.
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        client.gameMode.useItemOn(client.player, InteractionHand.MAIN_HAND, hit(stone));
    }

    /**
     * Drops each § and the character after it, so assertions compare plain text.
     */
    static List<String> shown() { return ExampleSession.render().texts().stream().map(t -> t.text().replaceAll("§.", "")).toList(); }

    /** Clicks the name box, then types. */
    void type(String text) {
        AbstractWidget box = (AbstractWidget) client.screen.children().get(0);
        // Clicking one pixel inside the box focuses it, and only the focused child receives typed
        // characters.
        client.screen.mouseClicked(box.getX() + 1, box.getY() + 1, 0);
        // Characters go in one at a time like keystrokes, so the box's length limit applies while
        // typing.
        text.chars().forEach(c -> client.screen.charTyped((char) c, 0));
    }

    @Test
    void usingAStoneOpensTheScreenWithTheServersSettings() {
        // Set on the server before opening, so the screen can only show ON for PVP if the server's
        // values reach it.
        region(STONE).allowPVP = true;
        data().addAllowedPlayer(world, STONE, other.getUUID(), "Other", true);
        open(owner, STONE);
        assertTrue(client.screen instanceof WardStoneScreen);
        List<String> shown = shown();
        assertTrue(shown.containsAll(List.of("Pos: 0,64,0", "• Other", "[Build]")));
        // The Prevent Mobs row appears only on a master's screen.
        assertFalse(shown.contains("Prevent Mobs:"));
        // Reads three state texts by their position before View Borders, so reordering the
        // screen's text breaks this check.
        assertEquals(List.of("OFF", "ON", "OFF"), shown.subList(shown.indexOf("View Borders") - 7, shown.indexOf("View Borders") - 4));
    }

    @Test
    void theMasterScreenIsForOperatorsAndAnUnregisteredStoneSaysSo() {
        // A listed builder passes the zone's rules, and is still no operator.
        data().addAllowedPlayer(world, MASTER, owner.getUUID(), "Owner", true);
        owner.setPos(1000.5, 64, 0.5);
        open(owner, MASTER);
        // A refused player gets a message and no screen at all.
        assertNull(client.screen);
        assertEquals("§cOnly administrators can interact with the Master Ward Stone.", lastMessage(owner));
        open(admin, MASTER);
        assertTrue(shown().containsAll(List.of("Radio Actual: 32 bloques", "Prevent Mobs:", "+", "-")));
        BlockPos stray = new BlockPos(1002, 64, 0);
        set(stray, ModItems.EMERALD_WARD_ITEM.get().getBlock());
        // Clears the master screen so the next open starts from no screen and its outcome is only
        // the chat message.
        client.setScreen(null);
        open(admin, stray);
        assertEquals("§cThis protection stone is not registered!", lastMessage(admin));
    }

    @Test
    void theAccessListIsEditedFromTheScreen() {
        open(owner, STONE);
        // Typed in lower case; the server resolves it to the online player's UUID and lists the
        // name as typed.
        type("other");
        clickText("Add Player");
        // This reference is kept on purpose: the later assertions show [B] and [V] change this
        // same entry in place.
        WardSavedData.AllowedPlayer listed = region(STONE).allowedPlayers.get(0);
        assertEquals(other.getUUID(), listed.uuid);
        assertEquals("§aother §fhas been added as a visitor.", lastMessage(owner));
        assertTrue(shown().containsAll(List.of("• other", "[Visit]")));
        clickText("[B]");
        assertTrue(listed.isBuilder);
        assertTrue(shown().contains("[Build]"));
        clickText("[V]");
        assertFalse(listed.isBuilder);
        // A name too long for the server is dropped with no answer and the box is cleared;
        // an unknown one gets its offline id.
        int messages = owner.getMessages().size();
        type("Ghost_Rider_The_Great");
        clickText("Add Player");
        assertEquals(1, region(STONE).allowedPlayers.size());
        assertEquals(messages, owner.getMessages().size());
        assertEquals("", ((EditBox) client.screen.children().get(0)).getValue());
        // Nobody is not online, so it is stored with its offline id and the list grows to 2.
        type("Nobody");
        clickText("Add Player");
        assertEquals(2, region(STONE).allowedPlayers.size());
        type("other");
        // Remove acts on the name in the box, leaving only Nobody in the bullet rows.
        clickText("Remove");
        assertEquals(List.of("• Nobody"), shown().stream().filter(s -> s.startsWith("•")).toList());
        assertEquals("§cother §fhas been removed.", lastMessage(owner));
    }

    @Test
    void flagsAreToggledFromTheScreenAndShowTheServersAnswer() {
        open(owner, STONE);
        // Each row starts off on a new ruby ward, so one click turns each of the seven on.
        for (String label : List.of("Explosions:", "PVP:", "Chests/Containers:", "Doors/Trapdoors:", "Machines/Crafting:", "Entity Interactions:", "Allow Water:"))
            clickRow(label);
        WardSavedData.WardRegion r = region(STONE);
        assertTrue(r.allowExplosions && r.allowPVP && r.allowChests && r.allowDoors && r.allowMachines && r.allowEntities && r.allowWater);
        // Exactly seven ON texts, so the ruby screen shows seven flag rows and no Prevent Mobs
        // row.
        assertEquals(7, shown().stream().filter("ON"::equals).count());
        open(admin, MASTER);
        clickRow("Prevent Mobs:");
        assertTrue(region(MASTER).preventMobSpawns);
        // After switching to the admin, the master's screen shows only its Prevent Mobs row as ON.
        assertEquals(1, shown().stream().filter("ON"::equals).count());
    }

    @Test
    void theMasterRadiusChangesBySteps() {
        open(admin, MASTER);
        clickText("+");
        // Each + adds 5: 32 becomes 37, and two presses of - give 27.
        assertEquals(37, region(MASTER).radius);
        assertEquals("§aMaster Ward Stone radius updated to: §e37", lastMessage(admin));
        assertTrue(shown().contains("Radio Actual: 37 bloques"));
        clickText("-");
        clickText("-");
        assertEquals(27, region(MASTER).radius);
        // A ruby ward 44 blocks away leaves room for radius 32, not 37.
        use(other, ModItems.RUBY_WARD_ITEM.get(), new BlockPos(1044, 64, 0));
        // The first step, 27 to 32, succeeds; the second, to 37, is refused with the overlap
        // message.
        clickText("+");
        clickText("+");
        assertEquals("§cEse radio se superpone con otra protección.", lastMessage(admin));
        assertEquals(32, region(MASTER).radius);
    }

    @Test
    void theServerIgnoresTheScreenOfAnotherPlayerOrFromAfar() {
        region(STONE).allowPVP = true;
        // Another player beside the stone, then its owner 9 blocks away: no sync, no change.
        for (ServerPlayer sender : List.of(other, owner)) {
            if (sender == owner) owner.setPos(9.5, 64, 0.5);
            client.connect(sender);
            // Opened on the client without using the block, so no sync arrives and nothing reads
            // ON.
            WardStoneScreen.open(STONE);
            assertFalse(shown().contains("ON"));
            type("Nobody");
            clickText("Add Player");
            // Both get the not-owner reply: the other player because it is not the owner, the
            // owner because it stands 9 blocks away.
            assertEquals("§cYou are not the owner of this region!", lastMessage(sender));
            clickRow("PVP:");
            assertTrue(region(STONE).allowPVP);
            assertTrue(region(STONE).allowedPlayers.isEmpty());
        }
        // Only an operator manages a master or changes its radius, and only from within 8 blocks.
        owner.setPos(1000.5, 64, 0.5);
        // Opened directly by a non-operator, so no sync comes and no Prevent Mobs row shows.
        WardStoneScreen.open(MASTER);
        assertFalse(shown().contains("Prevent Mobs:"));
        // A radius packet sent without the screen is still refused for a non-operator.
        PacketDistributor.sendToServer(new PacketWardChangeRadius(MASTER, 37));
        assertEquals("§cOnly administrators can change the radius of the Master Ward Stone.", lastMessage(owner));
        open(admin, MASTER);
        // The admin steps 9 blocks away after opening, so + is ignored and the radius stays 32.
        admin.setPos(1009.5, 64, 0.5);
        clickText("+");
        assertEquals(32, region(MASTER).radius);
    }

    @Test
    void viewBordersOutlinesTheZoneForFifteenSeconds() {
        open(owner, STONE);
        clickText("View Borders");
        client.setScreen(null);
        assertEquals("§bShowing protection borders for 15 seconds!", lastMessage(client.player));
        ClientLevel level = client.level;
        // Five ticks draw exactly one outline of 108 particles.
        for (int tick = 0; tick < 5; tick++) client.tick();
        // Radius 8: 9 points along each of the 12 edges, every 2 blocks.
        assertEquals(108, level.getParticles().size());
        // Each particle lies within the radius of the block centre: x within 8 of 0.5, and y from
        // 64 - 8 to 64 + 9.
        assertTrue(level.getParticles().stream().allMatch(p -> p.type() == ParticleTypes.END_ROD && Math.abs(p.x() - 0.5) <= 8 && p.y() >= 56 && p.y() <= 73));
        for (int tick = 5; tick < 300; tick++) client.tick();
        // After 300 ticks, 15 seconds at 20 ticks a second, 59 outlines have been drawn; one more
        // tick adds none, so the display has ended.
        assertEquals(59 * 108, level.getParticles().size());
        client.tick();
        assertEquals(59 * 108, level.getParticles().size());
    }
}
