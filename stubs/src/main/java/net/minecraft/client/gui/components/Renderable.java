// Stand-in for the host (Minecraft 1.21.1): something drawn each frame.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;

public interface Renderable {
    void render(GuiGraphics g, int mx, int my, float pt);
}
