// Stand-in for the host (Minecraft 1.21.1): chat text, literal or read from the language files.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

public interface Component {
    String getString();

    static Component literal(String text) { return () -> text; }

    static Component translatable(String key) { return () -> Language.getInstance().getOrDefault(key); }
}
