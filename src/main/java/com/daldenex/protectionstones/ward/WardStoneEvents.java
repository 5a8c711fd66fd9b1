package com.daldenex.protectionstones.ward;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.piston.PistonStructureResolver;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.level.PistonEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Motor de protección global.
 *
 * Decide qué hacer con cada intento de acción dentro de una zona: colocar
 * bloques (también piedras), romper/retirar piedras, pistones, usar
 * contenedores, puertas, activadores y máquinas, líquidos, cubos, abonar,
 * modificar bloques con herramientas, explosiones, PvP, entidades y mobs.
 */
public class WardStoneEvents {

    /**
     * Última zona en la que estaba cada jugador. Se usa para avisar con un mensaje
     * al ENTRAR a una protección y al SALIR de ella.
     */
    private static final Map<UUID, RegionVisit> LAST_REGION_BY_PLAYER = new HashMap<>();

    /**
     * Identifica el último origen de región visitado por un jugador: su dimensión y
     * la posición de su piedra. Un valor nulo significa que estaba fuera de
     * cualquier protección.
     */
    private record RegionVisit(ResourceKey<Level> dimension, BlockPos stonePos) {}

    /**
     * An admin needs both permission level 2 and creative mode, so an operator in survival is
     * treated as a normal player everywhere this is used.
     */
    private static boolean isAdmin(net.minecraft.world.entity.player.Player p) {
        return p.hasPermissions(2) && p.isCreative();
    }

    /**
     * Comprueba si un jugador puede editar una zona.
     *
     * Es “builder” si:
     *  - es el dueño (por UUID);
     *  - es un admin sobre una Piedra Maestra;
     *  - o está en la lista de permitidos con nivel de constructor (isBuilder).
     */
    private static boolean isBuilder(WardSavedData.WardRegion r, net.minecraft.world.entity.player.Player p) {
        // Admin rights only count on master regions. On a normal stone an admin must be the owner
        // or a listed builder. A listed player without isBuilder gets no edit rights.
        return r.ownerUUID.equals(p.getUUID()) ||
                (r.isMaster && isAdmin(p)) ||
                r.allowedPlayers.stream().anyMatch(pr -> pr.isBuilder && pr.uuid.equals(p.getUUID()));
    }

    private static ServerLevel serverLevel(Level level) {
        // Returns null for client-side levels, and every handler returns early on null, so the
        // protection logic only runs on the server.
        return level instanceof ServerLevel serverLevel ? serverLevel : null;
    }

    // ══════════════════════════════════════════════════════════════
    //  COLOCAR BLOQUES
    // ══════════════════════════════════════════════════════════════

    /**
     * Intercepta la colocación de bloques.
     *
     * Casos:
     *  - Un jugador coloca una piedra: registra una nueva zona (si no se solapa y
     *    la maestra requiere admin).
     *  - Coloca otro bloque dentro de una zona: permitido si es builder.
     *  - Fuego colocado sin jugador: se bloquea si la protección del entorno lo indica.
     *  - El entorno (sin jugador): se bloquea todo lo que entre en una zona.
     */
    @SubscribeEvent
    public static void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
        ServerLevel level = serverLevel(event.getLevel() instanceof Level resolvedLevel ? resolvedLevel : null);
        if (level == null) return;
        net.minecraft.world.level.block.Block placed = event.getPlacedBlock().getBlock();
        BlockPos pos         = event.getPos();
        WardSavedData data   = WardSavedData.get(level);
        WardSavedData.WardRegion region = data.getRegionContaining(level, pos);

        // Any placing entity that is not a ServerPlayer falls into the environment branch below.
        if (event.getEntity() instanceof ServerPlayer player) {
            if (placed instanceof WardStoneBlock wsb) {
                int radius       = wsb.getRadius();
                boolean isMaster = wsb instanceof MasterWardStoneBlock;
                // The admin check runs before the overlap check, so a non-admin gets the admin
                // message even where the zone would also overlap.
                if (isMaster && !isAdmin(player)) {
                    event.setCanceled(true);
                    player.sendSystemMessage(Component.literal("§cSolo los administradores pueden colocar la Piedra Maestra."));
                    return;
                }
                // The overlap test takes the new stone's radius, so the whole new zone is tested,
                // not just the block where the stone sits.
                if (data.overlaps(level, pos, radius)) {
                    event.setCanceled(true);
                    player.sendSystemMessage(Component.literal("§cEsta zona se superpone con otra protección."));
                    return;
                }
                // The region is registered only after both checks pass, so a canceled placement
                // leaves the saved data untouched.
                data.addRegion(player.getUUID(), player.getName().getString(), level, pos, radius, isMaster);
                player.sendSystemMessage(Component.literal("§a✔ Zona de protección creada. Radio: §e" + radius + " §abloques."));
            } else {
                if (region != null && !isBuilder(region, player)) {
                    event.setCanceled(true);
                    player.sendSystemMessage(Component.literal("§cEsta zona está protegida: no puedes colocar bloques aquí."));
                }
            }
        } else {
            // Entorno (sin jugador)
            if (placed instanceof net.minecraft.world.level.block.BaseFireBlock) {
                if (WardEnvironmentalProtection.blocksFire(level, pos)) {
                    event.setCanceled(true);
                    return; 
                }
            }

            // Every non-player placement inside a region is canceled; no region flag allows it.
            if (region != null) {
                event.setCanceled(true);
            }
        }
    }

    // ══════════════════════════════════════════════════════════════
    //  MOVIMIENTO DE BLOQUES (Pistones)
    // ══════════════════════════════════════════════════════════════

    /**
     * Bloquea pistones que empujan o destruyen bloques de una zona distinta a la del
     * propio pistón, evitando saquear o meter bloques en zonas protegidas.
     */
    @SubscribeEvent
    public static void onPistonPre(PistonEvent.Pre event) {
        ServerLevel level = serverLevel(event.getLevel() instanceof Level resolvedLevel ? resolvedLevel : null);
        if (level == null) return;

        BlockPos pistonPos = event.getPos();
        WardSavedData data = WardSavedData.get(level);

        // This is null when the piston is outside every zone. In that case any moved or destroyed
        // block that lies in a zone cancels the push.
        WardSavedData.WardRegion pistonRegion = data.getRegionContaining(level, pistonPos);
        
        PistonStructureResolver structure = event.getStructureHelper();
        if (structure == null) return;
        
        // Resolvemos la estructura para conocer los bloques afectados
        structure.resolve();

        // Regions are compared by identity. Blocks in the piston's own zone or outside all zones
        // may move, and anything in another zone cancels the whole push. Example: a piston in zone
        // A pushing a block in zone B is stopped, even if both zones have the same owner.
        for (BlockPos p : structure.getToPush()) {
            WardSavedData.WardRegion targetRegion = data.getRegionContaining(level, p);
            // The block's landing place counts too, so nothing is pushed into another zone.
            WardSavedData.WardRegion landingRegion = data.getRegionContaining(level, p.relative(structure.getPushDirection()));
            if ((targetRegion != null && targetRegion != pistonRegion) || (landingRegion != null && landingRegion != pistonRegion)) {
                event.setCanceled(true);
                return;
            }
        }

        // Blocks the piston would break are checked the same way, so it cannot pop blocks out of a
        // neighbouring zone.
        for (BlockPos p : structure.getToDestroy()) {
            WardSavedData.WardRegion targetRegion = data.getRegionContaining(level, p);
            if (targetRegion != null && targetRegion != pistonRegion) {
                event.setCanceled(true);
                return;
            }
        }
    }

    // ══════════════════════════════════════════════════════════════
    //  VELOCIDAD DE RETIRO (DESMONTADO)
    // ══════════════════════════════════════════════════════════════

    /**
     * Acelera el retiro de piedras con el {@link com.daldenex.protectionstones.registry.ModItems#WARD_DISMANTLER}
     * multiplicando la velocidad de minado.
     */
    @SubscribeEvent
    public static void onBreakSpeed(PlayerEvent.BreakSpeed event) {
        // Only the speed changes here. Removing the stone still depends on the checks in
        // onBlockBreak.
        if (event.getState().getBlock() instanceof WardStoneBlock) {
            // Si el jugador usa el desmontador, se siente instantáneo
            if (event.getEntity().getMainHandItem().is(com.daldenex.protectionstones.registry.ModItems.WARD_DISMANTLER.get())) {
                // This multiplies the speed instead of setting it, so a base speed of 1.0 becomes
                // 5000, while a base of 0 stays 0.
                event.setNewSpeed(event.getOriginalSpeed() * 5000f);
            }
        }
    }

    // ══════════════════════════════════════════════════════════════
    //  REMOVER BLOQUES
    // ══════════════════════════════════════════════════════════════

    /**
     * Intercepta la rotura de bloques.
     *
     * Si se rompe una piedra, exige Desmontador, registrada y dueño/admin, y entonces la entrega
     * al inventario del jugador (o la suelta si no cabe).
     * Si se rompe cualquier otro bloque dentro de una zona
     * ajena, se cancela.
     */
    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        net.minecraft.world.entity.player.Player player = event.getPlayer();
        ServerLevel level = serverLevel(event.getLevel() instanceof Level resolvedLevel ? resolvedLevel : null);
        // Only breaks by a player on a server level are handled; everything else passes through.
        if (player == null || level == null) return;

        BlockPos       pos   = event.getPos();
        net.minecraft.world.level.block.Block block = event.getState().getBlock();
        WardSavedData  data  = WardSavedData.get(level);

        // ── Caso A: Piedra de protección ──
        if (block instanceof WardStoneBlock) {
            // The region is looked up by the stone's exact position, not by containment. A stone
            // with no saved region gives null.
            WardSavedData.WardRegion region = data.getRegionByStone(level, pos);

            // The master stone skips the registration and owner checks below; only admin status
            // and the dismantler count.
            if (block instanceof MasterWardStoneBlock) {
                if (!isAdmin(player)) {
                    event.setCanceled(true);
                    player.sendSystemMessage(Component.literal("§cSolo los administradores pueden retirar la Piedra Maestra."));
                    return;
                }
                // Se exige el desmontador y se cancela la rotura normal para entregar la piedra directamente
                if (!player.getMainHandItem().is(com.daldenex.protectionstones.registry.ModItems.WARD_DISMANTLER.get())) {
                    event.setCanceled(true);
                    player.sendSystemMessage(Component.literal("§eNecesitas un Desmontador de Protección para recuperar la Piedra Maestra."));
                    return;
                }
                // The normal break is canceled so vanilla drops don't run. The block is cleared
                // and the stone item is handed over here instead.
                event.setCanceled(true); 
                // UPDATE_ALL notifies neighbours and sends the change to clients.
                level.setBlock(pos, Blocks.AIR.defaultBlockState(), net.minecraft.world.level.block.Block.UPDATE_ALL);
                ItemStack stoneItem = new ItemStack(block.asItem());
                // When the inventory has no room, the stone is dropped at the player instead of
                // being lost.
                if (!player.getInventory().add(stoneItem)) player.drop(stoneItem, false);
                player.sendSystemMessage(Component.literal("§aPiedra Maestra recuperada."));
                
                // Each removed stone costs the dismantler one point of durability. The empty
                // callback adds nothing when it breaks.
                player.getMainHandItem().hurtAndBreak(1, level, (ServerPlayer) player, item -> {});
                return;
            }

            // An unregistered stone cannot be removed by anyone, admins included, because this
            // check comes before the owner and admin test.
            if (region == null) {
                event.setCanceled(true);
                player.sendSystemMessage(Component.literal("§cEsta piedra no está registrada. Un administrador debe revisarla."));
                return;
            }
            // Unlike isBuilder, any admin may remove a registered stone here, and listed builders
            // may not.
            if (!region.ownerUUID.equals(player.getUUID()) && !isAdmin(player)) {
                event.setCanceled(true);
                player.sendSystemMessage(Component.literal("§cSolo el dueño puede retirar esta piedra de protección."));
                return;
            }
            
            // Requerir desmontador de protección
            if (!player.getMainHandItem().is(com.daldenex.protectionstones.registry.ModItems.WARD_DISMANTLER.get())) {
                event.setCanceled(true);
                player.sendSystemMessage(Component.literal("§eNecesitas un Desmontador de Protección para recuperar tu piedra."));
                return;
            }

            // Cancela la rotura normal y entrega la piedra al jugador
            event.setCanceled(true);
            level.setBlock(pos, Blocks.AIR.defaultBlockState(), net.minecraft.world.level.block.Block.UPDATE_ALL);
            ItemStack stoneItem = new ItemStack(block.asItem());
            if (!player.getInventory().add(stoneItem)) player.drop(stoneItem, false);
            player.sendSystemMessage(Component.literal("§aPiedra de protección recuperada."));
            
            // Desgasta el Desmontador de Protección
            player.getMainHandItem().hurtAndBreak(1, level, (ServerPlayer) player, item -> {});
            
            return;
        }

        // ── Caso B: Cualquier otro bloque dentro de una zona ──
        WardSavedData.WardRegion region = data.getRegionContaining(level, pos);
        // Blocks outside every zone break normally.
        if (region == null) return;
        if (!isBuilder(region, player)) {
            event.setCanceled(true);
            player.sendSystemMessage(Component.literal("§cEsta zona está protegida: no puedes romper bloques aquí."));
        }
    }

    // ══════════════════════════════════════════════════════════════
    //  USAR BLOQUES / ITEMS
    // ══════════════════════════════════════════════════════════════

    /**
     * Intercepta el clic derecho sobre un BLOQUE dentro de una protección.
     *
     * Se bloquea:
     *  - Cubo de lava, encendedor de pedernal y cargas de fuego.
     *  - Colocar bloques/líquidos SALVO agua si allowWater.
     *  - Interacción con contenedores (si !allowChests), puertas/botones (si
     *    !allowDoors) y máquinas/artesanía/encantamientos (si !allowMachines).
     *
     * Los builders autorizados pueden operar libremente.
     */
    @SubscribeEvent
    public static void onRightClick(PlayerInteractEvent.RightClickBlock event) {
        net.minecraft.world.entity.player.Player player = event.getEntity();
        ServerLevel level = serverLevel(event.getLevel());
        if (level == null) return;

        WardSavedData.WardRegion region = WardSavedData.get(level).getRegionContaining(level, event.getPos());
        // Everything below applies only to non-builders, and the zone comes from the clicked
        // block's position.
        if (region == null || isBuilder(region, player)) return;

        Item item = event.getItemStack().getItem();

        // Líquidos
        boolean isWaterBucket = item == Items.WATER_BUCKET;
        // Lava and fire items are refused even when allowWater is on.
        boolean isDangerous = item instanceof net.minecraft.world.item.FlintAndSteelItem ||
                             item instanceof net.minecraft.world.item.FireChargeItem ||
                             item == Items.LAVA_BUCKET;

        // Any bucket except the empty one counts as placing, so the water bucket lands here too.
        // The empty bucket does not count and goes on to the block checks.
        boolean isPlacingBlock = item instanceof net.minecraft.world.item.BlockItem ||
                                (item instanceof net.minecraft.world.item.BucketItem && item != Items.BUCKET);

        boolean allowedWaterPlacement = isWaterBucket && region.allowWater;

        // A water bucket with allowWater passes this cancel and still goes through the block
        // checks below, since the clicked block is used before any water is poured.
        if (isDangerous || (isPlacingBlock && !allowedWaterPlacement)) {
            event.setCanceled(true);
            player.sendSystemMessage(Component.literal("§cEsta zona está protegida: no puedes usar eso aquí."));
            return;
        }

        // Si tienen la mano vacía, la cosa no coloca bloques o es agua permitida, chequear bloque clickeado
        if (event.getItemStack().isEmpty() || !isPlacingBlock || allowedWaterPlacement) {
            net.minecraft.world.level.block.Block block = level.getBlockState(event.getPos()).getBlock();
            
            boolean isChest = block == Blocks.CHEST || block == Blocks.TRAPPED_CHEST || block == Blocks.BARREL ||
                               block instanceof net.minecraft.world.level.block.ShulkerBoxBlock || block == Blocks.ENDER_CHEST;
            
            boolean isDoor = block instanceof net.minecraft.world.level.block.DoorBlock || 
                             block instanceof net.minecraft.world.level.block.TrapDoorBlock ||
                             block instanceof net.minecraft.world.level.block.ButtonBlock ||
                             block instanceof net.minecraft.world.level.block.LeverBlock;

            boolean isMachine = block instanceof net.minecraft.world.level.block.FurnaceBlock ||
                                block instanceof net.minecraft.world.level.block.CraftingTableBlock ||
                                block instanceof net.minecraft.world.level.block.EnchantingTableBlock ||
                                block instanceof net.minecraft.world.level.block.AnvilBlock;

            // Interaction starts out denied. A block is allowed only when it is in one of the
            // three groups and that group's flag is on, so clicking a plain block with an empty
            // hand is canceled too; only a permitted water bucket may be used on a plain block.
            boolean allowed = false;
            if (isChest && region.allowChests) allowed = true;
            else if (isDoor && region.allowDoors) allowed = true;
            else if (isMachine && region.allowMachines) allowed = true;
            else if (!isChest && !isDoor && !isMachine) allowed = allowedWaterPlacement; // cualquier otro bloque está prohibido, salvo para verter agua

            if (!allowed) {
                event.setCanceled(true);
                player.sendSystemMessage(Component.literal("§cEsta zona está protegida: no tienes permisos para interactuar."));
            }
        }
    }

    // ══════════════════════════════════════════════════════════════
    //  INTERACTUAR CON ENTIDADES
    // ══════════════════════════════════════════════════════════════

    /** Bloquea la interacción con entidades (mobs, marcos, etc.) en zonas protegidas. */
    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        protectEntityInteraction(event.getEntity(), event.getTarget(), event);
    }

    /** Bloquea también la interacción específica con entidades (p. ej. equipar criaturas). */
    @SubscribeEvent
    public static void onEntityInteractSpecific(PlayerInteractEvent.EntityInteractSpecific event) {
        protectEntityInteraction(event.getEntity(), event.getTarget(), event);
    }

    /** Lógica compartida: cancela la interacción con entidades en zonas que no la permiten. */
    private static void protectEntityInteraction(net.minecraft.world.entity.player.Player player, net.minecraft.world.entity.Entity target, net.neoforged.bus.api.ICancellableEvent event) {
        // The zone comes from the target's position, not the player's.
        ServerLevel level = serverLevel(target.level());
        if (level == null) return;

        WardSavedData.WardRegion region = WardSavedData.get(level).getRegionContaining(level, target.blockPosition());
        if (region == null || isBuilder(region, player)) return;

        if (!region.allowEntities) {
            event.setCanceled(true);
            player.sendSystemMessage(Component.literal("§cNo puedes manipular entidades en esta zona protegida."));
        }
    }

    /** Protege a las entidades no-jugador de ataques; el PvP se controla en onLivingIncomingDamage. */
    @SubscribeEvent
    public static void onAttackEntity(net.neoforged.neoforge.event.entity.player.AttackEntityEvent event) {
        // Player targets are handled in onLivingIncomingDamage under allowPVP, not under
        // allowEntities.
        if (event.getTarget() instanceof net.minecraft.world.entity.player.Player) {
            // PvP: Si la target es jugador, la regla allowPVP manda. No cancelamos aquí.
            // LivingIncomingDamageEvent se encargará del bloqueo.
            return;
        }

        // Entidad normal (Mobs, Armor Stands, etc.)
        protectEntityInteraction(event.getEntity(), event.getTarget(), event);
    }

    @SubscribeEvent
    public static void onLivingIncomingDamage(net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent event) {
        // getSource().getEntity() is the causing entity, so arrows and other projectiles shot by a
        // player are covered as well as melee hits.
        if (event.getEntity() instanceof net.minecraft.world.entity.player.Player target &&
            event.getSource().getEntity() instanceof net.minecraft.world.entity.player.Player attacker) {
            
            ServerLevel level = serverLevel(target.level());
            if (level == null) return;
            // The zone comes from the victim's position, so an attacker inside a zone can still
            // hit a victim outside one.
            WardSavedData.WardRegion region = WardSavedData.get(level).getRegionContaining(level, target.blockPosition());
            if (region != null && !region.allowPVP) {
                event.setCanceled(true);
                attacker.sendSystemMessage(Component.literal("§cNo puedes atacar jugadores en esta zona protegida."));
            }
        }
    }

    /** Elimina de las explosiones los bloques y entidades dentro de zonas que no permiten explosiones. */
    @SubscribeEvent
    public static void onExplosionDetonate(net.neoforged.neoforge.event.level.ExplosionEvent.Detonate event) {
        ServerLevel level = serverLevel(event.getLevel());
        if (level == null) return;

        WardSavedData data = WardSavedData.get(level);
        
        // Filtrar explosiones de bloques
        event.getAffectedBlocks().removeIf(pos -> {
            WardSavedData.WardRegion region = data.getRegionContaining(level, pos);
            return region != null && !region.allowExplosions;
        });

        // Filtrar daño a entidades dentro de zona protegida
        event.getAffectedEntities().removeIf(ent -> {
            WardSavedData.WardRegion region = data.getRegionContaining(level, ent.blockPosition());
            return region != null && !region.allowExplosions;
        });
    }

    // ══════════════════════════════════════════════════════════════
    //  LÍQUIDOS DENTRO DE PROTECCIONES
    // ══════════════════════════════════════════════════════════════

    /** Evita que un líquido fluya y genere bloques dentro de una región. */
    @SubscribeEvent
    public static void onFluidCreatesBlock(net.neoforged.neoforge.event.level.BlockEvent.FluidPlaceBlockEvent event) {
        ServerLevel level = serverLevel(event.getLevel() instanceof Level resolvedLevel ? resolvedLevel : null);
        if (level == null) return;
        // The fluid is read at the liquid's position, not at the target. Keeping the original
        // state leaves the target block unchanged.
        if (WardEnvironmentalProtection.blocksFluid(level, event.getPos(), level.getFluidState(event.getLiquidPos()))) {
            event.setNewState(event.getOriginalState());
        }
    }

    /** Impide que se formen nuevas fuentes de líquido dentro de una región. */
    @SubscribeEvent
    public static void onFluidSourceCreation(net.neoforged.neoforge.event.level.block.CreateFluidSourceEvent event) {
        ServerLevel level = serverLevel(event.getLevel() instanceof Level resolvedLevel ? resolvedLevel : null);
        if (level == null) return;
        if (WardEnvironmentalProtection.blocksFluid(level, event.getPos(), event.getFluidState())) {
            // Blocking the conversion stops the new source block only; flowing liquid is not
            // handled here.
            event.setCanConvert(false);
        }
    }

    @SubscribeEvent
    public static void onToolModification(net.neoforged.neoforge.event.level.BlockEvent.BlockToolModificationEvent event) {
        net.minecraft.world.entity.player.Player player = event.getPlayer();
        ServerLevel level = serverLevel(event.getLevel() instanceof Level resolvedLevel ? resolvedLevel : null);
        if (player == null || level == null) return;

        WardSavedData.WardRegion region = WardSavedData.get(level).getRegionContaining(level, event.getPos());
        // Same builder rule as breaking, so tool changes such as stripping or tilling count as
        // editing.
        if (region != null && !isBuilder(region, player)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onBonemeal(net.neoforged.neoforge.event.entity.player.BonemealEvent event) {
        ServerLevel level = serverLevel(event.getLevel());
        net.minecraft.world.entity.player.Player player = event.getPlayer();
        if (level == null || player == null) return;

        WardSavedData.WardRegion region = WardSavedData.get(level).getRegionContaining(level, event.getPos());
        // A bonemeal event without a player is not checked, because of the null return above.
        if (region != null && !isBuilder(region, player)) {
            event.setCanceled(true);
        }
    }

    /** Impide que las criaturas destruyan bloques dentro de una región. */
    @SubscribeEvent
    public static void onMobDestroysBlock(net.neoforged.neoforge.event.entity.living.LivingDestroyBlockEvent event) {
        ServerLevel level = serverLevel(event.getEntity().level());
        // The environmental rule applies here instead of the builder rule, since no player is
        // involved.
        if (level != null && WardEnvironmentalProtection.blocksEnvironmentalChange(level, event.getPos())) {
            event.setCanceled(true);
        }
    }

    /** Impide formar portales dentro de una región. */
    @SubscribeEvent
    public static void onPortalSpawn(net.neoforged.neoforge.event.level.BlockEvent.PortalSpawnEvent event) {
        ServerLevel level = serverLevel(event.getLevel() instanceof Level resolvedLevel ? resolvedLevel : null);
        if (level != null && WardEnvironmentalProtection.blocksEnvironmentalChange(level, event.getPos())) {
            event.setCanceled(true);
        }
    }

    /**
     * Impide que aparezcan mobs en una región maestra con preventMobSpawns.
     */
    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        ServerLevel level = serverLevel(event.getLevel());
        if (level == null) return;

        // Any Mob counts, passive animals included, and this covers every way a mob enters the
        // level, not only natural spawns. Only master regions with preventMobSpawns block them.
        if (event.getEntity() instanceof Mob mob) {
            WardSavedData.WardRegion region = WardSavedData.get(level).getRegionContaining(level, mob.blockPosition());
            if (region != null && region.isMaster && region.preventMobSpawns) {
                event.setCanceled(true);
            }
        }
    }

    /** Elimina cada segundo los mobs presentes dentro de una región maestra con preventMobSpawns. */
    @SubscribeEvent
    public static void onEntityTick(EntityTickEvent.Pre event) {
        if (event.getEntity() instanceof Mob mob) {
            // The region lookup runs once every 20 ticks per mob, about once a second. Mobs are
            // spread across ticks by their own counters.
            if (mob.tickCount % 20 != 0) return;

            ServerLevel level = serverLevel(mob.level());
            if (level == null) return;

            WardSavedData.WardRegion region = WardSavedData.get(level).getRegionContaining(level, mob.blockPosition());
            if (region != null && region.isMaster && region.preventMobSpawns) {
                // discard() removes the mob without a death, so it leaves no drops.
                mob.discard();
            }
        }
    }

    // ══════════════════════════════════════════════════════════════
    //  AVISO AL ENTRAR/SALIR DE UNA ZONA
    // ══════════════════════════════════════════════════════════════

    /**
     * Avisa con un mensaje de sistema al ENTRAR y al SALIR de una protección.
     * Compara la zona actual con la de la comprobación anterior y solo
     * escribe cuando cambia. Se ejecuta cada medio segundo.
     */
    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // The check runs every 10 ticks, about half a second, so a quick step in and out of a zone
        // can go unnoticed.
        if (player.tickCount % 10 != 0) return;

        ServerLevel level = player.serverLevel();
        WardSavedData.WardRegion current = WardSavedData.get(level)
                .getRegionContaining(level, player.blockPosition());
        // RegionVisit compares dimension and stone position by value. A zone counts as the same
        // one across checks even if the region object is a new instance.
        RegionVisit currentVisit = current == null ? null :
                new RegionVisit(level.dimension(), current.stonePos);

        // put() stores the new visit and returns the old one in one step. A player not seen before
        // has null as previous, so being outside every zone sends nothing.
        RegionVisit previous = LAST_REGION_BY_PLAYER.put(player.getUUID(), currentVisit);
        if (java.util.Objects.equals(previous, currentVisit)) return; // Sin cambios de zona.

        // Walking straight from one zone into another sends both the leave and the enter message.
        if (previous != null) {
            player.sendSystemMessage(Component.literal("§7Saliste de una zona protegida."));
        }
        if (current != null) {
            String owner = current.ownerUUID.equals(player.getUUID())
                    ? "tuya"
                    : "de §e" + current.ownerName;
            player.sendSystemMessage(Component.literal("§aEntraste en una protección " + owner + "§a."));
        }
    }


}
