// Stand-in for the host (Minecraft 1.21.1): takes mouse and key input.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
    default boolean mouseClicked(double x, double y, int button) { return false; }
    default boolean mouseScrolled(double x, double y, double dx, double dy) { return false; }
    default boolean charTyped(char c, int modifiers) { return false; }
    void setFocused(boolean focused);
}
