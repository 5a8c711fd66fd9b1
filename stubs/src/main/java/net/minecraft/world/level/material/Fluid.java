// Stand-in for the host (Minecraft 1.21.1): a fluid and the tags it belongs to.
package net.minecraft.world.level.material;

import java.util.Set;

import net.minecraft.tags.TagKey;

public class Fluid {
    private final Set<TagKey<Fluid>> tags;
    private final FluidState defaultState = new FluidState(this);

    @SafeVarargs
    public Fluid(TagKey<Fluid>... tags) { this.tags = Set.of(tags); }

    public FluidState defaultFluidState() { return defaultState; }

    public boolean is(TagKey<Fluid> tag) { return tags.contains(tag); }
}
