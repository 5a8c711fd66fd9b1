// Stand-in for the host (Minecraft 1.21.1): a clickable rectangle with a label.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements GuiEventListener {
    private final int x, y;
    protected int width, height;
    private Component message;
    private boolean focused;

    protected AbstractWidget(int x, int y, int w, int h, Component m) { this.x = x; this.y = y; width = w; height = h; message = m; }

    public int getX() { return x; }
    public int getY() { return y; }
    public int getHeight() { return height; }
    public Component getMessage() { return message; }
    public void setMessage(Component m) { message = m; }
    public void setFocused(boolean f) { focused = f; }
    public boolean isFocused() { return focused; }

    /**
     * Unlike Minecraft, the hit test ignores whether the widget is active or visible.
     */
    public boolean isMouseOver(double mx, double my) { return mx >= x && my >= y && mx < x + width && my < y + height; }
    public void onClick(double mx, double my) {}
    public boolean mouseClicked(double mx, double my, int button) {
        if (button == 0 && isMouseOver(mx, my)) { onClick(mx, my); return true; }
        return false;
    }

    public void render(GuiGraphics g, int mx, int my, float pt) { renderWidget(g, mx, my, pt); }
    protected abstract void renderWidget(GuiGraphics g, int mx, int my, float pt);
}
