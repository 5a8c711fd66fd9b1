// Stand-in for the host (Minecraft 1.21.1): the base of mobs.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    protected Mob(Level level) { super(level); }
}
