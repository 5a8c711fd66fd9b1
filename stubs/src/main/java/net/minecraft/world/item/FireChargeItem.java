// Stand-in for the host (Minecraft 1.21.1): the game's FireChargeItem, only its type matters to the mod.
package net.minecraft.world.item;

public class FireChargeItem extends Item {
    public FireChargeItem(Properties properties) { super(properties); }
}
