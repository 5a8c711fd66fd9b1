// Stand-in for the host (Minecraft 1.21.1): a dimension of the server's world.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.level.ExplosionEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, DimensionDataStorage dataStorage) {
        super(dimension, false);
        this.server = server;
        this.dataStorage = dataStorage;
    }

    public MinecraftServer getServer() { return server; }
    public DimensionDataStorage getDataStorage() { return dataStorage; }

    /** A cancelled join event keeps the entity out. */
    @Override
    public boolean addFreshEntity(Entity entity) {
        return !NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this)).isCanceled() && super.addFreshEntity(entity);
    }

    /**
     * Posts no EntityTickEvent.Post after ticking, unlike NeoForge.
     */
    public void tick() {
        for (Entity entity : getEntities()) {
            if (entity.isRemoved()) continue;
            entity.tickCount++;
            if (!NeoForge.EVENT_BUS.post(new EntityTickEvent.Pre(entity)).isCanceled()) entity.tick();
        }
    }

    /** Blows up the blocks within the radius that resist less than its power, and hurts the living entities near it. */
    public Explosion explode(Entity source, double x, double y, double z, float radius) {
        List<BlockPos> toBlow = new ArrayList<>();
        int r = (int) Math.ceil(radius);
        BlockPos centre = BlockPos.containing(x, y, z);
        // Picks blocks by straight distance and one resistance test, whereas Minecraft casts rays
        // from the centre that lose power through each block, so shielded blocks survive there.
        for (int dx = -r; dx <= r; dx++) for (int dy = -r; dy <= r; dy++) for (int dz = -r; dz <= r; dz++) {
            BlockPos pos = centre.offset(dx, dy, dz);
            BlockState state = getBlockState(pos);
            if (!state.isAir() && dx * dx + dy * dy + dz * dz <= radius * radius
                    && radius - (state.getBlock().getExplosionResistance() + 0.3f) * 0.3f > 0) toBlow.add(pos);
        }
        double reach = radius * 2;
        Vec3 centreVec = new Vec3(x, y, z);
        List<Entity> hit = new ArrayList<>(getEntities().stream().filter(e -> e.distanceToSqr(centreVec) <= reach * reach).toList());
        Explosion explosion = new Explosion(toBlow);
        NeoForge.EVENT_BUS.post(new ExplosionEvent.Detonate(this, explosion, hit));
        for (Entity e : hit) {
            // Damage leaves out how much of the entity the blast can see, which Minecraft
            // multiplies into impact, and only living entities are hurt here.
            double impact = 1 - Math.sqrt(e.distanceToSqr(centreVec)) / reach;
            if (e instanceof LivingEntity) e.hurt(new DamageSource(source), (float) ((impact * impact + impact) / 2 * 7 * reach + 1));
        }
        // Blocks simply become air, with no drops or per-block explosion handling as in Minecraft.
        for (BlockPos pos : explosion.getToBlow()) setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        return explosion;
    }
}
