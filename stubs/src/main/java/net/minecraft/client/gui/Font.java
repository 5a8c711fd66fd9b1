// Stand-in for the host (Minecraft 1.21.1): text metrics, 6 px a glyph, § codes 0.
package net.minecraft.client.gui;

public class Font {
    public int width(String text) {
        int w = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '§') i++;
            else w += 6;
        }
        return w;
    }
}
