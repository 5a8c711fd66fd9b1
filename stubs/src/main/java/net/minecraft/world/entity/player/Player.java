// Stand-in for the host (Minecraft 1.21.1): a player, whose system messages are kept and printed.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Stores each message's text and prints it with formatting codes removed instead of sending it;
 * hand arguments are ignored; tick posts only the post-tick event, where the game also posts the
 * pre event; attack deals a fixed 1 damage rather than using the attack-damage attribute; drop
 * spawns the item 1.5 above the feet with no throw motion.
 */
public abstract class Player extends LivingEntity {
    private final GameProfile gameProfile;
    private final Inventory inventory = new Inventory();
    private final List<String> messages = new ArrayList<>();
    protected GameType gameType = GameType.SURVIVAL;

    protected Player(Level level, GameProfile gameProfile) {
        super(level);
        this.gameProfile = gameProfile;
        this.uuid = gameProfile.getId();
    }

    public GameProfile getGameProfile() { return gameProfile; }
    public Component getName() { return Component.literal(gameProfile.getName()); }
    public Inventory getInventory() { return inventory; }
    public ItemStack getMainHandItem() { return inventory.getSelected(); }
    public ItemStack getItemInHand(InteractionHand hand) { return getMainHandItem(); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { inventory.setItem(inventory.selected, stack); }
    public boolean isCreative() { return gameType == GameType.CREATIVE; }
    public abstract boolean hasPermissions(int level);

    /** Every message this player got, as plain text. */
    public List<String> getMessages() { return messages; }

    public void sendSystemMessage(Component message) { displayClientMessage(message, false); }

    public void displayClientMessage(Component message, boolean overlay) {
        messages.add(message.getString());
        System.out.println("[" + gameProfile.getName() + (overlay ? " action bar" : "") + "] " + message.getString().replaceAll("§.", ""));
    }

    @Override
    public void tick() { NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this)); }

    public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
        ItemEntity entity = new ItemEntity(level(), position().x, position().y + 1.5, position().z, stack);
        level().addFreshEntity(entity);
        return entity;
    }

    /** The dig speed that the break-speed event settles. */
    public float getDigSpeed(BlockState state, BlockPos pos) {
        PlayerEvent.BreakSpeed event = NeoForge.EVENT_BUS.post(new PlayerEvent.BreakSpeed(this, state, getMainHandItem().getDestroySpeed(state), pos));
        return event.isCanceled() ? -1 : event.getNewSpeed();
    }

    public void attack(Entity target) {
        if (NeoForge.EVENT_BUS.post(new AttackEntityEvent(this, target)).isCanceled()) return;
        target.hurt(new DamageSource(this), 1.0f);
    }

    public InteractionResult interactOn(Entity target, InteractionHand hand) {
        if (NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(this, hand, target)).isCanceled()) return InteractionResult.FAIL;
        return target.interact(this, hand);
    }
}
