// Stand-in for the host (Minecraft 1.21.1): the game's FlintAndSteelItem, only its type matters to the mod.
package net.minecraft.world.item;

public class FlintAndSteelItem extends Item {
    public FlintAndSteelItem(Properties properties) { super(properties); }
}
