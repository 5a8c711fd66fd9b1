// Stand-in for the host (Minecraft 1.21.1): a GUI screen with widgets and focus.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class Screen implements GuiEventListener {
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    public int width, height;
    private final List<AbstractWidget> widgets = new ArrayList<>();
    private GuiEventListener focused;

    protected Screen(Component title) { this.title = title; }
    public Component getTitle() { return title; }

    public final void init(Minecraft mc, int w, int h) { minecraft = mc; font = mc.font; width = w; height = h; rebuildWidgets(); }

    protected void init() {}
    protected void rebuildWidgets() { widgets.clear(); setFocused(null); init(); }
    protected <T extends AbstractWidget> T addRenderableWidget(T w) { widgets.add(w); return w; }
    public List<? extends GuiEventListener> children() { return widgets; }

    public void render(GuiGraphics g, int mx, int my, float pt) {
        renderBackground(g, mx, my, pt);
        for (AbstractWidget w : widgets) w.render(g, mx, my, pt);
    }
    /**
     * Fills one flat colour, which fill here never draws, unlike Minecraft, which blurs and
     * darkens what lies behind the screen.
     */
    public void renderBackground(GuiGraphics g, int mx, int my, float pt) { g.fill(0, 0, width, height, 0xC0101010); }
    public boolean mouseClicked(double x, double y, int button) {
        for (GuiEventListener c : children()) if (c.mouseClicked(x, y, button)) { setFocused(c); return true; }
        return false;
    }

    public boolean charTyped(char c, int mods) { return focused != null && focused.charTyped(c, mods); }
    public void setFocused(GuiEventListener l) {
        if (focused != null) focused.setFocused(false);
        if (l != null) l.setFocused(true);
        focused = l;
    }
    public void setFocused(boolean f) { if (!f) setFocused(null); }
    public void onClose() { minecraft.setScreen(null); }
    public boolean isPauseScreen() { return true; }
}
