/*
 * Shows a ward region's border on the client as END_ROD particles for a limited time. startEffect
 * records or replaces one countdown per stone position in a concurrent map. On each client tick,
 * onClientTick decrements every countdown and removes the ones that have expired. On every fifth
 * tick it draws the twelve edges of a cube spanning radius blocks around the stone, but only while
 * the player is near enough. The map is cleared whenever there is no player or level.
 */
package com.daldenex.protectionstones.ward;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

@OnlyIn(Dist.CLIENT)
@EventBusSubscriber(modid = "protectionstones", value = Dist.CLIENT)
public class WardParticleManager {
    /**
     * Holds the mutable countdown state for one stone; only onClientTick decrements
     * ticksRemaining.
     */
    private static class BorderEffect {
        int radius;
        int ticksRemaining;
        public BorderEffect(int radius, int durationTicks) {
            this.radius = radius;
            this.ticksRemaining = durationTicks;
        }
    }

    /**
     * The concurrent map's iterator tolerates entries being added during a tick without a
     * ConcurrentModificationException, and it supports removal.
     */
    private static final Map<BlockPos, BorderEffect> activeEffects = new ConcurrentHashMap<>();

    public static void startEffect(BlockPos stonePos, int radius) {
        // 300 Ticks = exakt 15 Sekunden
        activeEffects.put(stonePos, new BorderEffect(radius, 300));
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        if (activeEffects.isEmpty()) return;

        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        ClientLevel level = mc.level;
        // Leaving the world drops all effects, so they do not reappear when a level loads again.
        if (player == null || level == null) {
            activeEffects.clear();
            return;
        }

        Iterator<Map.Entry<BlockPos, BorderEffect>> it = activeEffects.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<BlockPos, BorderEffect> entry = it.next();
            BlockPos pos = entry.getKey();
            BorderEffect effect = entry.getValue();

            // The decrement comes before the expiry test. Starting from 300, the effect is removed
            // on the 300th tick and draws on ticks 295, 290 … 5, which is 59 times.
            effect.ticksRemaining--;
            if (effect.ticksRemaining <= 0) {
                it.remove();
                continue;
            }

            // Drawing every fifth tick comes to four times per second at 20 ticks per second.
            if (effect.ticksRemaining % 5 == 0) {
                // The box extends radius blocks from the stone on each axis. For example, a stone
                // at x=10 with radius 8 spans x 2 to 18.
                int minX = pos.getX() - effect.radius;
                int maxX = pos.getX() + effect.radius;
                int minY = pos.getY() - effect.radius;
                int maxY = pos.getY() + effect.radius;
                int minZ = pos.getZ() - effect.radius;
                int maxZ = pos.getZ() + effect.radius;

                // Drawing is skipped when the player is more than radius + 64 blocks from the
                // stone's center, but the countdown keeps running. For example, radius 16 allows
                // up to 80 blocks, or 6400 squared.
                if (pos.distToCenterSqr(player.position()) > (effect.radius + 64) * (effect.radius + 64)) continue;

                // A wider spacing limits the particle count for large regions. With radius 100 the
                // 201-block span gets about 51 particles per edge instead of 101.
                int spacing = effect.radius > 64 ? 4 : 2;

                // These are the four edges along X. The bottom ones sit at minY, and the top ones
                // at maxY + 1 so they rest on the upper face of the top block. The +0.5 offsets
                // center particles in the block column.
                for (int x = minX; x <= maxX; x += spacing) {
                    level.addParticle(ParticleTypes.END_ROD, x + 0.5, minY, minZ + 0.5, 0, 0, 0);
                    level.addParticle(ParticleTypes.END_ROD, x + 0.5, minY, maxZ + 0.5, 0, 0, 0);
                    level.addParticle(ParticleTypes.END_ROD, x + 0.5, maxY + 1, minZ + 0.5, 0, 0, 0);
                    level.addParticle(ParticleTypes.END_ROD, x + 0.5, maxY + 1, maxZ + 0.5, 0, 0, 0);
                }
                // These are the four edges along Z, at the same bottom and top heights as the X
                // edges.
                for (int z = minZ; z <= maxZ; z += spacing) {
                    level.addParticle(ParticleTypes.END_ROD, minX + 0.5, minY, z + 0.5, 0, 0, 0);
                    level.addParticle(ParticleTypes.END_ROD, maxX + 0.5, minY, z + 0.5, 0, 0, 0);
                    level.addParticle(ParticleTypes.END_ROD, minX + 0.5, maxY + 1, z + 0.5, 0, 0, 0);
                    level.addParticle(ParticleTypes.END_ROD, maxX + 0.5, maxY + 1, z + 0.5, 0, 0, 0);
                }
                // These are the four vertical corner edges, with particles placed at block centers
                // along Y.
                for (int y = minY; y <= maxY; y += spacing) {
                    level.addParticle(ParticleTypes.END_ROD, minX + 0.5, y + 0.5, minZ + 0.5, 0, 0, 0);
                    level.addParticle(ParticleTypes.END_ROD, maxX + 0.5, y + 0.5, minZ + 0.5, 0, 0, 0);
                    level.addParticle(ParticleTypes.END_ROD, minX + 0.5, y + 0.5, maxZ + 0.5, 0, 0, 0);
                    level.addParticle(ParticleTypes.END_ROD, maxX + 0.5, y + 0.5, maxZ + 0.5, 0, 0, 0);
                }
            }
        }
    }
}
