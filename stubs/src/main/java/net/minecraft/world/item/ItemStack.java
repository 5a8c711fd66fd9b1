// Stand-in for the host (Minecraft 1.21.1): a stack of items with its count and damage.
package net.minecraft.world.item;

import java.util.function.Consumer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;

/**
 * getDestroySpeed is always 1 whatever the block, unlike the game, which asks the item;
 * hurtAndBreak ignores enchantments such as Unbreaking, which the game applies.
 */
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    private final Item item;
    private int count, damage;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item.asItem();
        this.count = count;
    }

    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public boolean isEmpty() { return item == Items.AIR || count <= 0; }
    public boolean is(Item other) { return getItem() == other; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void setCount(int count) { this.count = count; }
    public void shrink(int amount) { if (this != EMPTY) count -= amount; }
    public int getMaxStackSize() { return item.getMaxStackSize(); }
    public int getMaxDamage() { return item.getMaxDamage(); }
    public int getDamageValue() { return damage; }
    public boolean isDamageableItem() { return getMaxDamage() > 0; }
    public float getDestroySpeed(BlockState state) { return 1.0f; }
    public InteractionResult useOn(UseOnContext context) { return getItem().useOn(context); }

    /** Players with infinite materials (creative) wear nothing out; at its durability the stack breaks. */
    public void hurtAndBreak(int amount, ServerLevel level, ServerPlayer player, Consumer<Item> onBreak) {
        if (!isDamageableItem() || player != null && player.isCreative()) return;
        damage += amount;
        if (damage >= getMaxDamage()) {
            Item broken = getItem();
            shrink(1);
            damage = 0;
            onBreak.accept(broken);
        }
    }

    @Override public String toString() { return getCount() + " " + getItem(); }
}
