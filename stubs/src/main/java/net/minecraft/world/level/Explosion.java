// Stand-in for the host (Minecraft 1.21.1): an explosion and the blocks it will blow up.
package net.minecraft.world.level;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;

public class Explosion {
    private final Entity source;
    private final List<BlockPos> toBlow;

    public Explosion(Entity source, List<BlockPos> toBlow) {
        this.source = source;
        this.toBlow = toBlow;
    }

    public Entity getDirectSourceEntity() { return source; }
    public List<BlockPos> getToBlow() { return toBlow; }
}
