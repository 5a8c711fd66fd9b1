// Stand-in for the host (NeoForge 21.1 loader): finds the mods through META-INF/neoforge.mods.toml, builds
// each @Mod class with its mod bus, registers the @EventBusSubscriber classes of the running side, and
// posts registration in the game's order: the registries, the payloads, then on the client the renderers.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    private static final List<String> MOD_IDS = new ArrayList<>();
    private static final List<IEventBus> MOD_BUSES = new ArrayList<>();
    private static Dist loadedDist;

    private ModLoader() {}

    public static List<String> loadedModIds() { return Collections.unmodifiableList(MOD_IDS); }

    /** Loads every mod on the classpath once; a second call for the same side does nothing. */
    public static synchronized void load(Dist dist) throws Exception {
        if (loadedDist != null) {
            if (loadedDist != dist) throw new IllegalStateException("Already loaded as " + loadedDist);
            return;
        }
        loadedDist = dist;
        ClassLoader loader = ModLoader.class.getClassLoader();
        for (URL toml : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
            List<String> ids = new ArrayList<>();
            try (InputStreamReader in = new InputStreamReader(toml.openStream(), StandardCharsets.UTF_8)) {
                for (Config mod : new TomlParser().parse(in).<List<Config>>get("mods")) ids.add(mod.get("modId"));
            }
            MOD_IDS.addAll(ids);
            Path root = root(toml);
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    String name = root.relativize(file).toString().replace('/', '.').replace('\\', '.');
                    Class<?> c = Class.forName(name.substring(0, name.length() - 6), false, loader);
                    Mod mod = c.getAnnotation(Mod.class);
                    if (mod != null && ids.contains(mod.value())) {
                        IEventBus modBus = BusBuilder.builder().build();
                        MOD_BUSES.add(modBus);
                        // The constructor takes any of the mod bus and the side, in any order.
                        var constructor = c.getConstructors()[0];
                        // Any parameter not of type Dist gets the mod bus, unlike NeoForge, which
                        // also passes the ModContainer and rejects other types.
                        constructor.newInstance(Stream.of(constructor.getParameterTypes()).map(t -> t == Dist.class ? dist : modBus).toArray());
                    }
                    EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
                    // A subscriber with no modid is skipped, since the empty default matches no
                    // id, while NeoForge takes it as the mod that holds the class; subscribers
                    // here also always go on the game bus.
                    if (sub != null && ids.contains(sub.modid()) && List.of(sub.value()).contains(dist))
                        NeoForge.EVENT_BUS.register(c);
                }
            }
        }
        BuiltInRegistries.REGISTRIES.forEach(registry -> MOD_BUSES.forEach(bus -> bus.post(new RegisterEvent(registry))));
        MOD_BUSES.forEach(bus -> bus.post(new RegisterPayloadHandlersEvent()));
        if (dist == Dist.CLIENT) MOD_BUSES.forEach(bus -> bus.post(new EntityRenderersEvent.RegisterRenderers()));
    }

    private static Path root(URL toml) throws Exception {
        if (toml.getProtocol().equals("jar")) {
            String jar = toml.toString().substring(0, toml.toString().indexOf("!/"));
            return FileSystems.newFileSystem(java.net.URI.create(jar), Map.of()).getPath("/");
        }
        return Path.of(toml.toURI()).getParent().getParent();
    }
}
