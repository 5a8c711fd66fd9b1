// Stand-in for the host (Minecraft 1.21.1): a button running an action.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    public interface OnPress { void onPress(Button b); }

    private final OnPress onPress;

    protected Button(int x, int y, int w, int h, Component m, OnPress p) { super(x, y, w, h, m); onPress = p; }

    public static Builder builder(Component m, OnPress p) { return new Builder(m, p); }
    public void onPress() { onPress.onPress(this); }
    public void onClick(double mx, double my) { onPress(); }

    protected void renderWidget(GuiGraphics g, int mx, int my, float pt) {
        // Draws only the label, unlike Minecraft, which also draws the button sprite.
        g.drawCenteredString(Minecraft.getInstance().font, getMessage(), getX() + width / 2, getY() + (height - 8) / 2, 0xFFFFFFFF);
    }

    public static class Builder {
        private Component message;
        private OnPress onPress;
        private int x, y, w = 150, h = 20;

        private Builder(Component m, OnPress p) { message = m; onPress = p; }
        public Builder bounds(int x, int y, int w, int h) { this.x = x; this.y = y; this.w = w; this.h = h; return this; }
        public Button build() { return new Button(x, y, w, h, message, onPress); }
    }
}
