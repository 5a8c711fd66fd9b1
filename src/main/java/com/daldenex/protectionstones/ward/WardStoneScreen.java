/*
 * Client-side management screen for one protection stone at a fixed block position. It shows the
 * zone's flags and an allowed-player list, and on master stones it also shows radius and mob-spawn
 * controls. Edits are sent to the server as packets. State lives in plain fields that the public
 * setters can overwrite at any time. Widgets read those fields only when init builds them, so the
 * setters also patch the labels of buttons that already exist. open shows the screen at once with
 * an empty list and no flags, then sends a query for the stone's data.
 */
package com.daldenex.protectionstones.ward;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.network.PacketDistributor;

public class WardStoneScreen extends Screen {

    private final BlockPos stonePos;
    private EditBox playerNameBox;
    private Button addBtn, removeBtn;
    /**
     * This list can be replaced wholesale by setAllowedPlayers, and render and mouseClicked index
     * into it starting at scrollOffset.
     */
    private List<WardSavedData.AllowedPlayer> allowedPlayers;
    private boolean allowExplosions, allowPVP, allowChests, allowDoors, allowMachines, allowEntities, allowWater;
    private boolean isMaster = false;
    private boolean preventMobSpawns = false;
    /**
     * Stays 0 until setMasterData supplies the stone's radius, and the plus and minus buttons then
     * edit it locally.
     */
    private int radius = 0;

    private Button toggleExpBtn, togglePvpBtn, toggleChestsBtn, toggleDoorsBtn, toggleMachinesBtn, toggleEntitiesBtn, toggleWaterBtn;
    private Button toggleMobsBtn;
    private Button minusBtn, plusBtn;

    /**
     * Index of the first visible list row, kept between 0 and size minus 8 by the setter and by
     * mouseScrolled.
     */
    private int scrollOffset = 0;

    public static void open(BlockPos pos) {
        Minecraft.getInstance().setScreen(new WardStoneScreen(pos, List.of()));
        PacketDistributor.sendToServer(new PacketWardQuery(pos));
    }

    public WardStoneScreen(BlockPos stonePos, List<WardSavedData.AllowedPlayer> allowedPlayers) {
        super(Component.literal("§5⚔ Protection Zone Manager"));
        this.stonePos = stonePos;
        this.allowedPlayers = allowedPlayers;
    }

    public void setAllowedPlayers(List<WardSavedData.AllowedPlayer> players) {
        this.allowedPlayers = players;
        // Clamps the offset so the last page still fills eight rows. For example, an offset of 5
        // with a new list of 10 becomes 2, and with a list of 3 it becomes 0.
        if (scrollOffset > Math.max(0, players.size() - 8)) {
            scrollOffset = Math.max(0, players.size() - 8);
        }
    }

    public void setFlags(boolean exp, boolean pvp, boolean chests, boolean doors, boolean machines, boolean entities, boolean water) {
        this.allowExplosions = exp;
        this.allowPVP = pvp;
        this.allowChests = chests;
        this.allowDoors = doors;
        this.allowMachines = machines;
        this.allowEntities = entities;
        this.allowWater = water;

        // The buttons are null until init first runs, so only the fields are saved then and init
        // reads them when it builds the labels.
        if (toggleExpBtn != null) toggleExpBtn.setMessage(Component.literal(allowExplosions ? "§aON" : "§cOFF"));
        if (togglePvpBtn != null) togglePvpBtn.setMessage(Component.literal(allowPVP ? "§aON" : "§cOFF"));
        if (toggleChestsBtn != null) toggleChestsBtn.setMessage(Component.literal(allowChests ? "§aON" : "§cOFF"));
        if (toggleDoorsBtn != null) toggleDoorsBtn.setMessage(Component.literal(allowDoors ? "§aON" : "§cOFF"));
        if (toggleMachinesBtn != null) toggleMachinesBtn.setMessage(Component.literal(allowMachines ? "§aON" : "§cOFF"));
        if (toggleEntitiesBtn != null) toggleEntitiesBtn.setMessage(Component.literal(allowEntities ? "§aON" : "§cOFF"));
        if (toggleWaterBtn != null) toggleWaterBtn.setMessage(Component.literal(allowWater ? "ON" : "OFF"));
    }

    public void setMasterData(boolean isMaster, int radius, boolean preventMobs) {
        // The old value is captured before it is overwritten, so the widgets are rebuilt only on a
        // change from non-master to master.
        boolean wasMaster = this.isMaster;
        this.isMaster = isMaster;
        this.radius = radius;
        this.preventMobSpawns = preventMobs;
        if (toggleMobsBtn != null) {
            toggleMobsBtn.setMessage(Component.literal(preventMobSpawns ? "§aON" : "§cOFF"));
        }
        // Rebuild widgets so the master-only buttons (minus/plus, mobs toggle) appear
        if (isMaster && !wasMaster) {
            rebuildWidgets();
        }
    }

    /**
     * Returning false keeps the game running while this screen is open.
     */
    public boolean isPauseScreen() { return false; }

    @Override
    public void renderBackground(GuiGraphics g, int mx, int my, float pt) { }

    @Override
    protected void init() {
        super.init();
        // All positions are offsets from the screen centre, so the layout follows the window size
        // each time init runs.
        int cx = this.width / 2;
        int cy = this.height / 2;

        // Player list / Input
        playerNameBox = new EditBox(this.font, cx + 10, cy - 80, 140, 20, Component.literal("Player name"));
        playerNameBox.setMaxLength(40);
        playerNameBox.setHint(Component.literal("Player name..."));
        addRenderableWidget(playerNameBox);

        // Add sends action code 0 and Remove sends 1, both through sendAction. mouseClicked uses
        // codes 2 and 3 for the role toggles.
        addBtn = Button.builder(Component.literal("§a➕ Add Player"), btn -> sendAction(0))
                .bounds(cx + 10, cy - 55, 68, 20).build();
        addRenderableWidget(addBtn);

        removeBtn = Button.builder(Component.literal("§c➖ Remove"), btn -> sendAction(1))
                .bounds(cx + 82, cy - 55, 68, 20).build();
        addRenderableWidget(removeBtn);

        addRenderableWidget(Button.builder(Component.literal("Close"), btn -> onClose())
                .bounds(cx - 25, cy + 120, 50, 20).build());

        // Toggle Buttons (Left side)
        int flagY = cy - 80;
        // Each toggle sends only the flag name and does not flip its own label, so the label
        // changes only when setFlags is called again.
        toggleExpBtn = Button.builder(Component.literal(allowExplosions ? "§aON" : "§cOFF"), btn -> PacketDistributor.sendToServer(new PacketWardToggleFlag(stonePos, "explosions")))
                .bounds(cx - 60, flagY, 40, 16).build();
        addRenderableWidget(toggleExpBtn);

        togglePvpBtn = Button.builder(Component.literal(allowPVP ? "§aON" : "§cOFF"), btn -> PacketDistributor.sendToServer(new PacketWardToggleFlag(stonePos, "pvp")))
                .bounds(cx - 60, flagY + 18, 40, 16).build();
        addRenderableWidget(togglePvpBtn);

        toggleChestsBtn = Button.builder(Component.literal(allowChests ? "§aON" : "§cOFF"), btn -> PacketDistributor.sendToServer(new PacketWardToggleFlag(stonePos, "chests")))
                .bounds(cx - 60, flagY + 36, 40, 16).build();
        addRenderableWidget(toggleChestsBtn);

        toggleDoorsBtn = Button.builder(Component.literal(allowDoors ? "§aON" : "§cOFF"), btn -> PacketDistributor.sendToServer(new PacketWardToggleFlag(stonePos, "doors")))
                .bounds(cx - 60, flagY + 54, 40, 16).build();
        addRenderableWidget(toggleDoorsBtn);

        toggleMachinesBtn = Button.builder(Component.literal(allowMachines ? "§aON" : "§cOFF"), btn -> PacketDistributor.sendToServer(new PacketWardToggleFlag(stonePos, "machines")))
                .bounds(cx - 60, flagY + 72, 40, 16).build();
        addRenderableWidget(toggleMachinesBtn);

        toggleEntitiesBtn = Button.builder(Component.literal(allowEntities ? "§aON" : "§cOFF"), btn -> PacketDistributor.sendToServer(new PacketWardToggleFlag(stonePos, "entities")))
                .bounds(cx - 60, flagY + 90, 40, 16).build();
        addRenderableWidget(toggleEntitiesBtn);

        toggleWaterBtn = Button.builder(Component.literal(allowWater ? "ON" : "OFF"), btn -> PacketDistributor.sendToServer(new PacketWardToggleFlag(stonePos, "water")))
                .bounds(cx - 60, flagY + 108, 40, 16).build();
        addRenderableWidget(toggleWaterBtn);

        // View Borders button
        addRenderableWidget(Button.builder(Component.literal("§bView Borders"), btn -> viewBorders())
                .bounds(cx - 160, cy - 105, 140, 16).build());

        // Master-only widgets exist only if isMaster was already true when init ran, and
        // setMasterData triggers a rebuild for that case. The mobs row continues the 18-pixel
        // spacing at flagY + 126.
        if (isMaster) {
            toggleMobsBtn = Button.builder(Component.literal(preventMobSpawns ? "§aON" : "§cOFF"), btn -> PacketDistributor.sendToServer(new PacketWardToggleFlag(stonePos, "mobs")))
                    .bounds(cx - 60, flagY + 126, 40, 16).build();
            addRenderableWidget(toggleMobsBtn);

            // Radius adjustment (Master)
            minusBtn = Button.builder(Component.literal("§c-"), btn -> changeRadius(-5))
                    .bounds(cx + 10, cy - 105, 20, 20).build();
            addRenderableWidget(minusBtn);
            plusBtn = Button.builder(Component.literal("§a+"), btn -> changeRadius(5))
                    .bounds(cx + 130, cy - 105, 20, 20).build();
            addRenderableWidget(plusBtn);
        }
        // Focuses the name box so typed text goes straight into it.
        setFocused(playerNameBox);
    }

    private void viewBorders() {
        if (Minecraft.getInstance().level != null) {
            BlockState state = Minecraft.getInstance().level.getBlockState(stonePos);
            if (state.getBlock() instanceof WardStoneBlock wsb) {
                // A master uses the screen's radius, which the plus and minus buttons may have
                // changed, while other stones ask the block for its radius.
                int r = isMaster ? this.radius : wsb.getRadius();
                WardParticleManager.startEffect(stonePos, r);
                Minecraft.getInstance().player.displayClientMessage(Component.literal("§bShowing protection borders for 15 seconds!"), true);
            }
        }
    }

    private void changeRadius(int delta) {
        if (!isMaster) return;
        // Clamps the radius to the range 5 to 500. For example, 497 + 5 gives 500, and at 500
        // another + 5 stays 500. A starting radius of 0 with -5 becomes 5.
        int newRadius = Math.max(5, Math.min(500, this.radius + delta));
        // When clamping leaves the value unchanged, no packet is sent.
        if (newRadius != this.radius) {
            this.radius = newRadius;
            PacketDistributor.sendToServer(new PacketWardChangeRadius(stonePos, this.radius));
        }
    }

    @Override
    public void render(GuiGraphics g, int mx, int my, float pt) {
        int cx = this.width / 2;
        int cy = this.height / 2;

        int panelW = 360;
        int panelH = 270;

        // Centres a 360 by 270 panel, so it spans from cx - 180 to cx + 180 horizontally.
        int px = cx - panelW / 2;
        int py = cy - panelH / 2;

        g.fill(px, py, px + panelW, py + panelH, 0xDD1A0A2E);
        g.fill(px, py, px + panelW, py + 2, 0xFF8B5CF6);
        g.fill(px, py + panelH - 2, px + panelW, py + panelH, 0xFF8B5CF6);
        g.fill(px, py, px + 2, py + panelH, 0xFF8B5CF6);
        g.fill(px + panelW - 2, py, px + panelW, py + panelH, 0xFF8B5CF6);

        g.drawCenteredString(this.font, this.getTitle(), cx, py + 10, 0xFF8B5CF6);
        g.drawCenteredString(this.font, Component.literal("§7Pos: " + stonePos.getX() + "," + stonePos.getY() + "," + stonePos.getZ()), cx, py + 22, 0xFFFFFFFF);

        if (isMaster) {
            g.drawCenteredString(this.font, Component.literal("§eRadio Actual: §b" + radius + " §ebloques"), cx + 80, cy - 100, 0xFFFFFFFF);
        }

        g.drawString(this.font, "§fPlayer name:", cx + 10, cy - 94, 0xFFFFFFFF);
        // Labels start 4 pixels below the toggle buttons, which begin at cy - 80, so each label
        // sits inside its 16-pixel button row.
        int flagY = cy - 76;
        g.drawString(this.font, "§7Explosions:", cx - 160, flagY, 0xFFFFFFFF);
        g.drawString(this.font, "§7PVP:", cx - 160, flagY + 18, 0xFFFFFFFF);
        g.drawString(this.font, "§7Chests/Containers:", cx - 160, flagY + 36, 0xFFFFFFFF);
        g.drawString(this.font, "§7Doors/Trapdoors:", cx - 160, flagY + 54, 0xFFFFFFFF);
        g.drawString(this.font, "§7Machines/Crafting:", cx - 160, flagY + 72, 0xFFFFFFFF);
        g.drawString(this.font, "§7Entity Interactions:", cx - 160, flagY + 90, 0xFFFFFFFF);
        g.drawString(this.font, "§7Allow Water:", cx - 160, flagY + 108, 0xFFFFFFFF);
        if (isMaster) {
            g.drawString(this.font, "§7Prevent Mobs:", cx - 160, flagY + 126, 0xFFFFFFFF);
        }

        int listY = cy - 15;
        g.drawString(this.font, "§e✦ Allowed Players:", cx + 10, listY - 14, 0xFFFFFFFF);

        if (allowedPlayers == null || allowedPlayers.isEmpty()) {
            g.drawString(this.font, "§7  (none)", cx + 10, listY, 0xFFAAAAAA);
        } else {
            int maxDisplay = 8;
            // Draws at most eight rows starting at scrollOffset. With 10 players and an offset of
            // 2, rows 0 to 7 show entries 2 to 9.
            for (int i = 0; i < Math.min(allowedPlayers.size() - scrollOffset, maxDisplay); i++) {
                WardSavedData.AllowedPlayer p = allowedPlayers.get(scrollOffset + i);
                String role = p.isBuilder ? "§e[Build]" : "§7[Visit]";
                g.drawString(this.font, "§7• §f" + p.name, cx + 10, listY + i * 14, 0xFFFFFFFF);
                g.drawString(this.font, role, cx + 80, listY + i * 14, 0xFFFFFFFF);
                // Clickable role toggles, handled in mouseClicked
                g.drawString(this.font, "§6[B]", cx + 120, listY + i * 14, 0xFFFFFFFF);
                g.drawString(this.font, "§8[V]", cx + 135, listY + i * 14, 0xFFFFFFFF);
            }

            if (allowedPlayers.size() > maxDisplay) {
                int barX = cx + 155;
                int barY = listY;
                int barH = maxDisplay * 14;
                g.fill(barX, barY, barX + 2, barY + barH, 0xFF555555);
                // The thumb is sized and placed from the offset. With 12 players the range is 4
                // and barH is 112, so thumbH is max(5, 112 / 5) = 22. An offset of 2 gives
                // progress 0.5 and a thumbY of barY + 45.
                float progress = (float)scrollOffset / (allowedPlayers.size() - maxDisplay);
                int thumbH = Math.max(5, barH / (allowedPlayers.size() - maxDisplay + 1));
                int thumbY = barY + (int)(progress * (barH - thumbH));
                g.fill(barX - 1, thumbY, barX + 3, thumbY + thumbH, 0xFFAAAAAA);
            }
        }

        // Called last, so the widgets are drawn on top of the panel.
        super.render(g, mx, my, pt);
    }

    private void sendAction(int action) {
        // Surrounding spaces are trimmed, a blank name sends nothing, and the box is cleared only
        // after a packet has gone out.
        String name = playerNameBox.getValue().trim();
        if (name.isEmpty()) return;
        PacketDistributor.sendToServer(new PacketWardAction(stonePos, name, action));
        playerNameBox.setValue("");
    }

    @Override
    public boolean mouseClicked(double x, double y, int b) {
        // Only the left button is checked against the role markers.
        if (b == 0 && allowedPlayers != null && !allowedPlayers.isEmpty()) {
            int cx = this.width / 2;
            int cy = this.height / 2;
            int listY = cy - 15;
            int maxDisplay = 8;

            for (int i = 0; i < Math.min(allowedPlayers.size() - scrollOffset, maxDisplay); i++) {
                int y_pos = listY + i * 14;
                // Each marker's hit box is 12 pixels wide and 10 tall inside a 14-pixel row, and
                // it is matched to the row's player by adding scrollOffset.
                if (x >= cx + 120 && x <= cx + 132 && y >= y_pos && y < y_pos + 10) {
                    // Toggle Build
                    PacketDistributor.sendToServer(new PacketWardAction(stonePos, allowedPlayers.get(scrollOffset + i).name, 2));
                    return true;
                }
                if (x >= cx + 135 && x <= cx + 147 && y >= y_pos && y < y_pos + 10) {
                    // Toggle Visit
                    PacketDistributor.sendToServer(new PacketWardAction(stonePos, allowedPlayers.get(scrollOffset + i).name, 3));
                    return true;
                }
            }
        }
        // Clicks that miss the role markers fall through to the normal widget handling.
        return super.mouseClicked(x, y, b);
    }

    @Override
    public boolean mouseScrolled(double x, double y, double dx, double dy) {
        // Scrolling is consumed whenever the list has more than eight entries, even at either end.
        // A positive dy moves toward the top of the list.
        if (allowedPlayers != null && allowedPlayers.size() > 8) {
            if (dy > 0 && scrollOffset > 0) scrollOffset--;
            if (dy < 0 && scrollOffset < allowedPlayers.size() - 8) scrollOffset++;
            return true;
        }
        return super.mouseScrolled(x, y, dx, dy);
    }
}
