// Stand-in for the host (Minecraft 1.21.1): an explosion and the blocks it will blow up.
package net.minecraft.world.level;

import java.util.List;

import net.minecraft.core.BlockPos;

public class Explosion {
    private final List<BlockPos> toBlow;

    public Explosion(List<BlockPos> toBlow) { this.toBlow = toBlow; }

    public List<BlockPos> getToBlow() { return toBlow; }
}
