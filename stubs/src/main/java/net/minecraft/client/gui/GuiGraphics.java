// Stand-in for the host (Minecraft 1.21.1): drawing; keeps the text drawn.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public record Text(String text, int x, int y) {}

    private final List<Text> texts = new ArrayList<>();

    public List<Text> texts() { return texts; }
    /**
     * Draws nothing in this stub, unlike Minecraft, which fills the rectangle.
     */
    public void fill(int x1, int y1, int x2, int y2, int color) {}

    public int drawString(Font font, String s, int x, int y, int color) { texts.add(new Text(s, x, y)); return x + font.width(s); }
    public void drawCenteredString(Font font, String s, int cx, int y, int color) { drawString(font, s, cx - font.width(s) / 2, y, color); }
    public void drawCenteredString(Font font, Component c, int cx, int y, int color) { drawCenteredString(font, c.getString(), cx, y, color); }
}
