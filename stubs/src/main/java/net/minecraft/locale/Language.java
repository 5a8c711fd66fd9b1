// Stand-in for the host (Minecraft 1.21.1): en_us text from assets/NAMESPACE/lang/en_us.json of each loaded mod.
package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.neoforged.fml.ModLoader;

public final class Language {
    private final Map<String, String> entries = new HashMap<>();

    /**
     * Reads only en_us for each loaded mod id, whereas Minecraft's client layers the selected
     * language over en_us.
     */
    private Language() {
        for (String namespace : ModLoader.loadedModIds()) {
            InputStream in = Language.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json");
            if (in == null) continue;
            try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                JsonParser.parseReader(reader).getAsJsonObject().entrySet().forEach(e -> entries.put(e.getKey(), e.getValue().getAsString()));
            } catch (java.io.IOException e) {
                throw new IllegalStateException("Unreadable language file of " + namespace, e);
            }
        }
    }

    private static Language instance;

    /** Read once the mods are loaded. */
    public static Language getInstance() {
        if (instance == null) instance = new Language();
        return instance;
    }

    public String getOrDefault(String key) { return entries.getOrDefault(key, key); }
}
