// Stand-in for the host (Minecraft 1.21.1): a one-line text field.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private Component hint;

    public EditBox(Font f, int x, int y, int w, int h, Component m) { super(x, y, w, h, m); font = f; }

    public void setMaxLength(int max) { maxLength = max; setValue(value); }
    public void setHint(Component hint) { this.hint = hint; }
    public String getValue() { return value; }
    public void setValue(String s) { value = s.length() > maxLength ? s.substring(0, maxLength) : s; }

    public boolean charTyped(char c, int mods) {
        // Appends at the end with no character filter, unlike Minecraft, which inserts allowed
        // characters at the cursor.
        if (isFocused() && value.length() < maxLength) value += c;
        return isFocused();
    }

    protected void renderWidget(GuiGraphics g, int mx, int my, float pt) {
        boolean h = value.isEmpty() && hint != null;
        g.drawString(font, h ? hint.getString() : value, getX() + 4, getY() + (height - 8) / 2, h ? 0xFF808080 : 0xFFE0E0E0);
    }
}
