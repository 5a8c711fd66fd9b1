// Stand-in for the host (Minecraft 1.21.1): the particle types the mod draws.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final ParticleOptions END_ROD = new ParticleOptions() {
        @Override public String toString() { return "minecraft:end_rod"; }
    };

    private ParticleTypes() {}
}
