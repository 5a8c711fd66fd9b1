/*
 * Runs each protection rule of a ward zone through the game's own paths: clicks and breaks through
 * the players' game modes, attacks, explosions, world ticks, and events posted straight onto the
 * game bus. Before each test the owner places a ruby ward at STONE, a zone of radius 8 that spans
 * x -8 to 8 along the row the tests use, so INSIDE at x 3 lies in it and x 9 does not. Outcomes
 * are read from interaction results, the cancelled flag of posted events, world blocks, health
 * values and each player's last message.
 */
package com.daldenex.protectionstones;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.daldenex.protectionstones.registry.ModItems;
import com.daldenex.protectionstones.ward.WardSavedData;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDestroyBlockEvent;
import net.neoforged.neoforge.event.entity.player.BonemealEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.level.PistonEvent;
import net.neoforged.neoforge.event.level.block.CreateFluidSourceEvent;

/** Zones of a ruby ward (radius 8) at STONE, placed by the owner. */
class ProtectionTest extends ModTest {
    /**
     * Three blocks east of the stone, well inside the radius of 8.
     */
    static final BlockPos INSIDE = new BlockPos(3, 64, 0);

    @BeforeEach
    void placeRubyWard() { use(owner, ModItems.RUBY_WARD_ITEM.get(), STONE); }

    /**
     * Posts the event on the game bus and reads its cancelled flag; only cancellable events may be
     * passed, or the cast fails.
     */
    static boolean cancelled(net.neoforged.bus.api.Event event) { return ((ICancellableEvent) NeoForge.EVENT_BUS.post(event)).isCanceled(); }

    /**
     * The zombie is centred on the block and added to the world, so it ticks, can be attacked and
     * counts for position checks.
     */
    Zombie zombieAt(BlockPos pos) {
        Zombie zombie = new Zombie(world);
        zombie.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
        world.addFreshEntity(zombie);
        return zombie;
    }

    @Test
    void placingAStoneRegistersItsZoneWithTheBlocksRadius() {
        assertEquals(owner.getUUID(), region(STONE).ownerUUID);
        assertEquals("§a✔ Zona de protección creada. Radio: §e8 §abloques.", lastMessage(owner));
        // The admin places the other five wards 1000 blocks apart, so no zones overlap and the
        // master is allowed; radii match by index, and only index 4, the master, is flagged
        // isMaster, with the same radius 32 as the amethyst ward.
        List<ItemStack> wards = List.of(new ItemStack(ModItems.EMERALD_WARD_ITEM.get()), new ItemStack(ModItems.AMETHYST_WARD_ITEM.get()),
                new ItemStack(ModItems.BLUE_SAPPHIRE_WARD_ITEM.get()), new ItemStack(ModItems.DIAMOND_CYAN_WARD_ITEM.get()),
                new ItemStack(ModItems.MASTER_WARD_ITEM.get()));
        int[] radii = {16, 32, 64, 128, 32};
        for (int i = 0; i < radii.length; i++) {
            BlockPos pos = new BlockPos((i + 1) * 1000, 64, 0);
            use(admin, wards.get(i).getItem(), pos);
            assertEquals(radii[i], region(pos).radius);
            assertEquals(i == 4, region(pos).isMaster);
        }
    }

    @Test
    void aZoneThatWouldOverlapOrAMasterPlacedByANonAdminIsRefused() {
        // 8 + 16 reaches 24 blocks: a stone 24 away overlaps on the edge, 25 away does not.
        use(other, ModItems.EMERALD_WARD_ITEM.get(), new BlockPos(24, 64, 0));
        // A refused placement leaves neither a region nor a block behind.
        assertNull(region(new BlockPos(24, 64, 0)));
        assertTrue(world.getBlockState(new BlockPos(24, 64, 0)).isAir());
        assertEquals("§cEsta zona se superpone con otra protección.", lastMessage(other));
        use(other, ModItems.EMERALD_WARD_ITEM.get(), new BlockPos(25, 64, 0));
        // At 25 blocks the two radii, 8 plus 16, fall one block short, so this zone is accepted.
        assertEquals(16, region(new BlockPos(25, 64, 0)).radius);
        // An operator in survival is no admin; the admin message comes before the overlap check.
        server.getPlayerList().op(other.getGameProfile());
        // A master at x 20 would also overlap the zones at 0 and 25, so the admin message shows
        // that the admin check runs first.
        use(other, ModItems.MASTER_WARD_ITEM.get(), new BlockPos(20, 64, 0));
        assertEquals("§cSolo los administradores pueden colocar la Piedra Maestra.", lastMessage(other));
        assertTrue(world.getBlockState(new BlockPos(20, 64, 0)).isAir());
    }

    @Test
    void buildingInAZoneIsLeftToTheOwnerAndListedBuilders() {
        // The edge at x 8 is the last block inside the zone and x 9 the first outside; the ground
        // block at (2, 63, 0) lies inside.
        BlockPos outside = new BlockPos(9, 64, 0), edge = new BlockPos(8, 64, 0), ground = new BlockPos(2, 63, 0);
        set(outside, Blocks.STONE);
        set(ground, Blocks.STONE);
        // Clicking a block outside the zone to place one inside it.
        assertEquals(InteractionResult.FAIL, use(other, Items.STONE, outside, Direction.WEST));
        // Clicking the west face of the block at x 9 targets x 8, so it is the position of the new
        // block that is checked, not the clicked one.
        assertEquals("§cEsta zona está protegida: no puedes colocar bloques aquí.", lastMessage(other));
        // A refused break returns false and sends its own message.
        assertFalse(other.gameMode.destroyBlock(ground));
        assertEquals("§cEsta zona está protegida: no puedes romper bloques aquí.", lastMessage(other));
        // Tilling and bonemeal on the ground are refused by cancelling their events.
        UseOnContext till = new UseOnContext(other, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(ground), Direction.UP, ground, false));
        assertTrue(cancelled(new BlockEvent.BlockToolModificationEvent(till)));
        assertTrue(cancelled(new BonemealEvent(other, world, ground, world.getBlockState(ground), ItemStack.EMPTY)));
        // A visitor may not build, a builder may, and an admin has no rights on a plain stone.
        data().addAllowedPlayer(world, STONE, other.getUUID(), "Other", false);
        // The last argument false adds Other as a visitor, who still cannot break.
        assertFalse(other.gameMode.destroyBlock(ground));
        // Adding him again with true makes him a builder, after which bonemeal and the placement
        // at the edge go through.
        data().addAllowedPlayer(world, STONE, other.getUUID(), "Other", true);
        assertFalse(cancelled(new BonemealEvent(other, world, ground, world.getBlockState(ground), ItemStack.EMPTY)));
        assertEquals(InteractionResult.SUCCESS, use(other, Items.STONE, outside, Direction.WEST));
        assertSame(Blocks.STONE, world.getBlockState(edge).getBlock());
        // The admin, though operator and in creative, cannot break in the owner's plain zone,
        // while the owner can.
        assertFalse(admin.gameMode.destroyBlock(edge));
        assertTrue(owner.gameMode.destroyBlock(edge));
    }

    @Test
    void theDismantlerGivesTheStoneBackAndRemovesItsZone() {
        // The dismantler goes into the main hand, slot 0, so the returned ward lands in slot 1.
        owner.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.WARD_DISMANTLER.get()));
        // The dismantler speeds up the break to 5000, against 1 without it.
        assertEquals(5000f, owner.getDigSpeed(world.getBlockState(STONE), STONE));
        owner.gameMode.destroyBlock(STONE);
        assertTrue(world.getBlockState(STONE).isAir());
        assertNull(region(STONE));
        assertSame(ModItems.RUBY_WARD_ITEM.get(), owner.getInventory().getItem(1).getItem());
        // Each stone removed costs the dismantler one point of damage.
        assertEquals(1, owner.getMainHandItem().getDamageValue());
        assertEquals("§aPiedra de protección recuperada.", lastMessage(owner));
    }

    @Test
    void removingAStoneNeedsTheDismantlerAndTheOwnerOrAnAdmin() {
        // A bare hand digs at speed 1, and the break is refused with a hint to use the dismantler.
        assertEquals(1f, owner.getDigSpeed(world.getBlockState(STONE), STONE));
        assertFalse(owner.gameMode.destroyBlock(STONE));
        assertEquals("§eNecesitas un Desmontador de Protección para recuperar tu piedra.", lastMessage(owner));
        other.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.WARD_DISMANTLER.get()));
        other.gameMode.destroyBlock(STONE);
        assertEquals("§cSolo el dueño puede retirar esta piedra de protección.", lastMessage(other));
        // The stone still holding its block entity shows that the other player's break changed
        // nothing.
        assertTrue(world.getBlockState(STONE).hasBlockEntity());
        // An unregistered stone stays, even for an admin.
        BlockPos stray = new BlockPos(500, 64, 0);
        set(stray, ModItems.AMETHYST_WARD_ITEM.get().getBlock());
        admin.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.WARD_DISMANTLER.get()));
        admin.gameMode.destroyBlock(stray);
        assertEquals("§cEsta piedra no está registrada. Un administrador debe revisarla.", lastMessage(admin));
        // The stone at x 500 was set directly, so it has no region, and even the admin's
        // dismantler leaves it in place.
        assertFalse(world.getBlockState(stray).isAir());
        // The master is the admins' alone; an admin with a full inventory gets it dropped, and an admin
        // (in creative) wears no dismantler out.
        BlockPos master = new BlockPos(1000, 64, 0);
        // Only the admin can place the master; the other player's break of it is refused.
        use(admin, ModItems.MASTER_WARD_ITEM.get(), master);
        other.gameMode.destroyBlock(master);
        assertEquals("§cSolo los administradores pueden retirar la Piedra Maestra.", lastMessage(other));
        // Every slot but the main hand is filled, so the returned master has no room and is
        // dropped as an item entity.
        for (int slot = 1; slot < admin.getInventory().getContainerSize(); slot++) admin.getInventory().setItem(slot, new ItemStack(Items.STONE, 64));
        admin.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.WARD_DISMANTLER.get()));
        admin.gameMode.destroyBlock(master);
        assertNull(region(master));
        assertTrue(world.getEntities().stream().anyMatch(e -> e instanceof ItemEntity item && item.getItem().is(ModItems.MASTER_WARD_ITEM.get())));
        // The creative admin's dismantler takes no damage.
        assertEquals(0, admin.getMainHandItem().getDamageValue());
    }

    @Test
    void theDismantlerBreaksAfterThreeStones() {
        // The same stack is handed back each round; three stones wear it out until it is empty.
        ItemStack dismantler = new ItemStack(ModItems.WARD_DISMANTLER.get());
        for (int i = 1; i <= 3; i++) {
            // Stones 100 blocks apart keep the radius-8 zones from overlapping one another or the
            // zone at STONE.
            BlockPos pos = new BlockPos(i * 100, 64, 0);
            use(owner, ModItems.RUBY_WARD_ITEM.get(), pos);
            owner.setItemInHand(InteractionHand.MAIN_HAND, dismantler);
            owner.gameMode.destroyBlock(pos);
        }
        assertTrue(dismantler.isEmpty());
    }

    @Test
    void rightClicksInAZoneFollowTheFlags() {
        // r is the live region object, so setting its fields changes the zone's rules at once,
        // without going through the screen.
        WardSavedData.WardRegion r = region(STONE);
        // The chest, door and furnace stand stacked at x 3, y 64 to 66, matching the allowChests,
        // allowDoors and allowMachines flags by index.
        List<BlockPos> chestDoorFurnace = List.of(INSIDE, INSIDE.above(), INSIDE.above().above());
        set(INSIDE, Blocks.CHEST);
        set(INSIDE.above(), Blocks.OAK_DOOR);
        set(INSIDE.above().above(), Blocks.FURNACE);
        // With every flag off, a water bucket or stone used on the chest is refused.
        for (var item : List.of(Items.WATER_BUCKET, Items.STONE)) assertEquals(InteractionResult.FAIL, use(other, item, INSIDE));
        assertEquals("§cEsta zona está protegida: no puedes usar eso aquí.", lastMessage(other));
        // Each flag opens its own kind of block alone, and fire or lava stays refused on it.
        for (int open = -1; open < 3; open++) {
            r.allowChests = open == 0;
            r.allowDoors = open == 1;
            r.allowMachines = open == 2;
            // An empty hand reaches the blocks' own use actions; PASS means the zone did not step
            // in.
            for (int i = 0; i < 3; i++) assertEquals(i == open ? InteractionResult.PASS : InteractionResult.FAIL, use(other, null, chestDoorFurnace.get(i)));
            if (open < 0) {
                assertEquals("§cEsta zona está protegida: no tienes permisos para interactuar.", lastMessage(other));
                continue;
            }
            for (var item : List.of(Items.LAVA_BUCKET, Items.FLINT_AND_STEEL, Items.FIRE_CHARGE)) {
                // Lava, flint and steel and fire charges stay refused even on a block whose flag
                // is on.
                assertEquals(InteractionResult.FAIL, use(other, item, chestDoorFurnace.get(open)));
                assertEquals("§cEsta zona está protegida: no puedes usar eso aquí.", lastMessage(other));
            }
        }
        // Water may be poured on a plain block, but a water bucket opens no chest or door unless allowed.
        set(new BlockPos(3, 63, 0), Blocks.STONE);
        // allowMachines is still on from the last loop round, so all flags but chests and doors
        // are on here.
        r.allowWater = true;
        r.allowChests = r.allowDoors = false;
        // With water allowed, a bucket may be emptied on plain stone, but not on the chest or door
        // while their flags are off.
        assertEquals(InteractionResult.PASS, use(other, Items.WATER_BUCKET, new BlockPos(3, 63, 0)));
        for (int i = 0; i < 2; i++) assertEquals(InteractionResult.FAIL, use(other, Items.WATER_BUCKET, chestDoorFurnace.get(i)));
        r.allowChests = r.allowDoors = true;
        assertEquals(InteractionResult.PASS, use(other, Items.WATER_BUCKET, INSIDE));
        assertEquals(InteractionResult.FAIL, use(other, Items.LAVA_BUCKET, INSIDE));
        // Any other block stays refused, with every flag on.
        assertEquals(InteractionResult.FAIL, use(other, null, new BlockPos(3, 63, 0)));
        assertEquals(InteractionResult.PASS, use(owner, null, new BlockPos(3, 63, 0)));
    }

    @Test
    void entitiesInAZoneAreLeftAloneUnlessAllowed() {
        Zombie zombie = zombieAt(INSIDE);
        // Use on the zombie is refused, and an attack leaves it at full health with a message.
        assertEquals(InteractionResult.FAIL, other.interactOn(zombie, InteractionHand.MAIN_HAND));
        other.attack(zombie);
        assertEquals(20f, zombie.getHealth());
        assertEquals("§cNo puedes manipular entidades en esta zona protegida.", lastMessage(other));
        region(STONE).allowEntities = true;
        assertEquals(InteractionResult.PASS, other.interactOn(zombie, InteractionHand.MAIN_HAND));
        other.attack(zombie);
        // Once entities are allowed, the attack lands for one point, from 20 to 19.
        assertEquals(19f, zombie.getHealth());
    }

    @Test
    void playersInAZoneTakeNoDamageFromPlayersUnlessPvpIsOn() {
        other.attack(owner);
        assertEquals(20f, owner.getHealth());
        assertEquals("§cNo puedes atacar jugadores en esta zona protegida.", lastMessage(other));
        // The victim's position counts: outside any zone the hit lands.
        other.setPos(100, 64, 0);
        owner.attack(other);
        assertEquals(19f, other.getHealth());
        region(STONE).allowPVP = true;
        // With PVP on, Other, still outside, hits the owner inside the zone for one point.
        other.attack(owner);
        assertEquals(19f, owner.getHealth());
    }

    @Test
    void explosionsSpareZonesUnlessAllowed() {
        // The blast is centred on the edge block at x 8; the zone's block there and the zombie
        // stay whole, while x 9 just outside is destroyed.
        BlockPos in = new BlockPos(8, 64, 0), out = new BlockPos(9, 64, 0);
        set(in, Blocks.STONE);
        set(out, Blocks.STONE);
        Zombie zombie = zombieAt(in);
        world.explode(null, 8.5, 64.5, 0.5, 3);
        assertSame(Blocks.STONE, world.getBlockState(in).getBlock());
        assertTrue(world.getBlockState(out).isAir());
        assertEquals(20f, zombie.getHealth());
        // Once explosions are allowed, a second blast of the same power removes the edge block and
        // hurts the zombie.
        region(STONE).allowExplosions = true;
        world.explode(null, 8.5, 64.5, 0.5, 3);
        assertTrue(world.getBlockState(in).isAir());
        assertTrue(zombie.getHealth() < 20f);
    }

    @Test
    void fluidsFireMobsAndPortalsChangeNothingInAZone() {
        BlockPos source = INSIDE.above();
        set(source, Blocks.WATER);
        // Water spreading into INSIDE is turned into air by the handler, and a new water source in
        // the zone is denied.
        BlockEvent.FluidPlaceBlockEvent water = new BlockEvent.FluidPlaceBlockEvent(world, INSIDE, source, Blocks.STONE.defaultBlockState());
        NeoForge.EVENT_BUS.post(water);
        assertTrue(water.getNewState().isAir());
        CreateFluidSourceEvent newSource = NeoForge.EVENT_BUS.post(new CreateFluidSourceEvent(world, source, world.getBlockState(source)));
        assertFalse(newSource.canConvert());
        // Fire and blocks placed by mobs are refused in the zone, as is a mob breaking a block.
        assertTrue(cancelled(new BlockEvent.EntityPlaceEvent(world, INSIDE, Blocks.FIRE.defaultBlockState(), null)));
        assertTrue(cancelled(new BlockEvent.EntityPlaceEvent(world, INSIDE, Blocks.STONE.defaultBlockState(), zombieAt(INSIDE))));
        assertTrue(cancelled(new LivingDestroyBlockEvent(zombieAt(INSIDE), INSIDE, Blocks.STONE.defaultBlockState())));
        assertTrue(cancelled(new BlockEvent.PortalSpawnEvent(world, INSIDE, Blocks.AIR.defaultBlockState())));
        // A portal at x 9, outside the zone, is let through.
        assertFalse(cancelled(new BlockEvent.PortalSpawnEvent(world, new BlockPos(9, 64, 0), Blocks.AIR.defaultBlockState())));
        // Water passes where the zone allows it; lava never does.
        region(STONE).allowWater = true;
        // With water allowed it flows into the zone, but a lava source there is still denied.
        water = NeoForge.EVENT_BUS.post(new BlockEvent.FluidPlaceBlockEvent(world, INSIDE, source, Blocks.STONE.defaultBlockState()));
        assertSame(Blocks.STONE, water.getNewState().getBlock());
        set(source, Blocks.LAVA);
        assertFalse(NeoForge.EVENT_BUS.post(new CreateFluidSourceEvent(world, source, world.getBlockState(source))).canConvert());
    }

    @Test
    void pistonsMoveNothingIntoOrOutOfAnotherZone() {
        // A piston at x 11 pushing west moves the stone at x 10 to x 9, both outside the zone, so
        // it is allowed.
        BlockPos piston = new BlockPos(11, 64, 0);
        set(new BlockPos(10, 64, 0), Blocks.STONE);
        assertFalse(cancelled(new PistonEvent.Pre(world, piston, Direction.WEST, PistonEvent.PistonMoveType.EXTEND)));
        // Pushed from just outside the border into the zone.
        set(new BlockPos(9, 64, 0), Blocks.STONE);
        // With a second stone at x 9 the push would move it to x 8, inside the zone, so it is
        // cancelled.
        assertTrue(cancelled(new PistonEvent.Pre(world, piston, Direction.WEST, PistonEvent.PistonMoveType.EXTEND)));
        // A torch in the zone broken, and a zone block pulled out by a sticky piston.
        set(new BlockPos(8, 64, 0), Blocks.TORCH);
        // A push from x 9 would break the torch at x 8, a zone block, so it is cancelled.
        assertTrue(cancelled(new PistonEvent.Pre(world, new BlockPos(9, 64, 0), Direction.WEST, PistonEvent.PistonMoveType.EXTEND)));
        set(new BlockPos(9, 64, 0), Blocks.AIR);
        set(new BlockPos(8, 64, 0), Blocks.STONE);
        // A sticky piston at x 10 retracting west would pull the stone at x 8 out of the zone, so
        // it is cancelled.
        assertTrue(cancelled(new PistonEvent.Pre(world, new BlockPos(10, 64, 0), Direction.WEST, PistonEvent.PistonMoveType.RETRACT)));
        // Inside its own zone a piston moves that zone's blocks.
        set(INSIDE, Blocks.STONE);
        // A piston at x 2 pushing the stone at x 3 east stays within the same zone, so it is
        // allowed.
        assertFalse(cancelled(new PistonEvent.Pre(world, new BlockPos(2, 64, 0), Direction.EAST, PistonEvent.PistonMoveType.EXTEND)));
    }

    @Test
    void aMasterZoneWithMobControlKeepsMobsOut() {
        BlockPos master = new BlockPos(1000, 64, 0);
        use(admin, ModItems.MASTER_WARD_ITEM.get(), master);
        Zombie early = zombieAt(master.above());
        // Turning mob control on in the master zone refuses any new zombie there at once.
        data().toggleFlag(world, master, "mobs");
        assertFalse(world.addFreshEntity(new Zombie(world) {{ setPos(1000, 65, 0); }}));
        // A zombie already inside survives 19 ticks and is removed on the 20th.
        for (int tick = 0; tick < 19; tick++) world.tick();
        assertFalse(early.isRemoved());
        world.tick();
        assertTrue(early.isRemoved());
        // A plain ward has no mob control.
        data().toggleFlag(world, STONE, "mobs");
        Zombie kept = zombieAt(INSIDE);
        for (int tick = 0; tick < 20; tick++) world.tick();
        assertFalse(kept.isRemoved());
    }

    @Test
    void enteringAndLeavingAZoneGivesAMessage() {
        // Players 50 blocks away are outside the zone and get no message during ten ticks.
        other.setPos(50, 64, 0);
        owner.setPos(50, 64, 0);
        for (int tick = 0; tick < 10; tick++) world.tick();
        assertEquals(List.of(), other.getMessages());
        other.setPos(2, 64, 0);
        owner.setPos(2, 64, 0);
        for (int tick = 0; tick < 10; tick++) world.tick();
        // Within ten ticks of entering, a visitor is told the owner's name, while the owner gets a
        // message naming the zone as his own.
        assertEquals("§aEntraste en una protección de §eOwner§a.", lastMessage(other));
        assertEquals("§aEntraste en una protección tuya§a.", lastMessage(owner));
        other.setPos(50, 64, 0);
        for (int tick = 0; tick < 10; tick++) world.tick();
        // Leaving the zone gives its own message within ten ticks.
        assertEquals("§7Saliste de una zona protegida.", lastMessage(other));
    }
}
