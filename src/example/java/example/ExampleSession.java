// Example session: does the host's part and no more. It loads the mod in the stand-in host with a server
// world, two players, an operator and a client, and plays a short session through the game's own paths;
// the players' messages and the screen's text are printed as they come.
package example;

import com.daldenex.protectionstones.registry.ModItems;
import com.daldenex.protectionstones.ward.WardSavedData;
import com.mojang.authlib.GameProfile;

import java.nio.file.Files;
import java.util.Comparator;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

/**
 * Plays one scripted session from main and uses static helpers that find a text on the open screen
 * and click it where it was drawn.
 */
public class ExampleSession {
    public static void main(String[] args) throws Exception {
        // The mod is loaded for the client side before any server or player exists, so its
        // registries and game-bus listeners are in place when the world is built.
        ModLoader.load(Dist.CLIENT);
        // A new temporary directory is created for each run, so every run begins with an empty
        // world folder.
        MinecraftServer server = new MinecraftServer(Files.createTempDirectory("world"));
        ServerLevel world = server.overworld();
        ServerPlayer alice = join(server, "Alice");
        ServerPlayer bob = join(server, "Bob");
        Minecraft client = Minecraft.getInstance();
        // The client joins as Alice, so client.player and client.gameMode below act for her, while
        // Bob acts only through his server-side game mode.
        client.connect(alice);
        // A stone row at y 63 from x -12 to 12 gives the ward at (0, 64, 0) and Bob's clicks at
        // (3, 63, 0) a floor; flag 3 updates neighbours and sends the change to clients.
        for (int x = -12; x <= 12; x++) world.setBlock(new BlockPos(x, 63, 0), Blocks.STONE.defaultBlockState(), 3);
        // Clicks aimed at this air position place the ward into it, and later clicks at the same
        // position reach the placed stone.
        BlockPos stone = new BlockPos(0, 64, 0);

        System.out.println("== Alice places a ruby ward");
        alice.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.RUBY_WARD_ITEM.get()));
        // Alice's click goes through the client's game mode, as a real right click would.
        client.gameMode.useItemOn(client.player, InteractionHand.MAIN_HAND, hit(stone));

        System.out.println("== Bob tries to build and to break inside it");
        bob.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.STONE, 16));
        // The ground block at x 3 is 3 blocks from the stone, inside a ruby ward's radius of 8, so
        // while Bob holds no rights the placement is refused and he gets a message.
        bob.gameMode.useItemOn(bob, world, bob.getMainHandItem(), InteractionHand.MAIN_HAND, hit(new BlockPos(3, 63, 0)));
        bob.gameMode.destroyBlock(new BlockPos(3, 63, 0));

        System.out.println("== Alice opens the ward screen");
        alice.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        // With an empty hand the click reaches the stone's own use action, which opens the ward
        // screen on the client side.
        client.gameMode.useItemOn(client.player, InteractionHand.MAIN_HAND, hit(stone));
        printScreen();
        "Bob".chars().forEach(c -> client.screen.charTyped((char) c, 0));
        // The name typed above fills the screen's input before "Add Player" is clicked; Bob's
        // later build only works once he is a builder, which the "[B]" click comes before.
        clickText("Add Player");
        clickText("[B]");
        // "PVP:" is a row label whose toggle sits to its right, so the label itself is not
        // clicked.
        clickRow("PVP:");
        clickText("View Borders");
        // Five client ticks run before particles are counted, so the border view has time to
        // produce them.
        for (int i = 0; i < 5; i++) client.tick();
        System.out.println("Particles on the client: " + client.level.getParticles().size());
        printScreen();

        System.out.println("== Bob builds as a builder");
        // This is the same click that was refused before; the check below looks one block up, at
        // (3, 64, 0), where a block placed on the top face lands.
        bob.gameMode.useItemOn(bob, world, bob.getMainHandItem(), InteractionHand.MAIN_HAND, hit(new BlockPos(3, 63, 0)));
        System.out.println("Stone placed above (3, 63, 0): " + world.getBlockState(new BlockPos(3, 64, 0)).is(Blocks.STONE));

        System.out.println("== Alice dismantles the stone");
        client.setScreen(null);
        alice.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.WARD_DISMANTLER.get()));
        // The tests expect a dig speed of 5000 with the dismantler and 1 without it.
        System.out.println("Dig speed with the dismantler: " + alice.getDigSpeed(world.getBlockState(stone), stone));
        alice.gameMode.destroyBlock(stone);
        // After the break the tests expect air at the stone, a null region, one point of damage on
        // the dismantler and the ward item back in slot 1.
        System.out.println("Stone gone: " + world.getBlockState(stone).isAir() + ", region left: " + WardSavedData.get(world).getRegionByStone(world, stone)
                + ", dismantler damage: " + alice.getMainHandItem().getDamageValue() + ", Alice's slot 1: " + alice.getInventory().getItem(1));
    }

    public static ServerPlayer join(MinecraftServer server, String name) {
        // The UUID is derived from the name, so Alice and Bob keep the same ids on every run.
        return server.getPlayerList().placeNewPlayer(new GameProfile(UUID.nameUUIDFromBytes(name.getBytes()), name));
    }

    /** A click on the top face of the block at pos. */
    public static BlockHitResult hit(BlockPos pos) {
        // The hit point is the block's centre; only Direction.UP marks the top face, and false
        // means the click is not from inside the block.
        return new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false);
    }

    /** Draws the open screen as a frame does and gives the text it shows, in draw order. */
    public static GuiGraphics render() {
        GuiGraphics g = new GuiGraphics();
        // The mouse is reported at (0, 0) with partial tick 0; afterwards only the texts recorded
        // by the graphics object are read.
        Minecraft.getInstance().screen.render(g, 0, 0, 0);
        return g;
    }

    public static void printScreen() {
        System.out.println("-- screen --");
        // Each "§" and the character after it are removed, so "§aPVP" prints as "PVP".
        render().texts().forEach(t -> System.out.println("  " + t.text().replaceAll("§.", "")));
    }

    /**
     * Returns the first text in draw order whose stripped form contains the label, so an earlier,
     * longer text that holds the label wins; if nothing matches it throws.
     */
    private static GuiGraphics.Text find(String label) {
        return render().texts().stream().filter(t -> t.text().replaceAll("§.", "").contains(label)).findFirst()
                .orElseThrow(() -> new IllegalStateException("The screen shows no " + label));
    }

    /** Clicks the middle of the label where the screen draws it. */
    public static void clickText(String label) {
        GuiGraphics.Text t = find(label);
        // The x is the left edge plus half the width measured on the unstripped text, the y one
        // pixel below the top, and button 0 is the left button.
        Minecraft.getInstance().screen.mouseClicked(t.x() + Minecraft.getInstance().font.width(t.text()) / 2.0, t.y() + 1, 0);
    }

    /** Clicks the nearest widget right of the label, in its row. */
    public static void clickRow(String label) {
        GuiGraphics.Text t = find(label);
        // Each child must be an AbstractWidget for the cast; among those starting right of the
        // label whose height spans the label's y, the leftmost is taken, e.g. a label at (10, 40)
        // with toggles at x 80 and 120 spanning y 36 to 56 gives the one at 80.
        AbstractWidget w = Minecraft.getInstance().screen.children().stream().map(c -> (AbstractWidget) c)
                .filter(c -> c.getX() > t.x() && c.getY() <= t.y() && t.y() < c.getY() + c.getHeight())
                .min(Comparator.comparingInt(AbstractWidget::getX)).orElseThrow();
        // The click lands one pixel inside the widget's top-left corner.
        Minecraft.getInstance().screen.mouseClicked(w.getX() + 1, w.getY() + 1, 0);
    }
}
