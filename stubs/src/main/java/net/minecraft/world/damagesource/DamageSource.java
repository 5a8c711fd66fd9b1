// Stand-in for the host (Minecraft 1.21.1): where damage comes from.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Entity causingEntity;

    public DamageSource(Entity causingEntity) { this.causingEntity = causingEntity; }

    /** The entity that caused the damage: the shooter of a projectile, the attacker of a hit. */
    public Entity getEntity() { return causingEntity; }
}
