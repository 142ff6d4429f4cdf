package net.fabricmc.loader.launch;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Stand-in for Fabric Loader. A class loader that defines the game (net.minecraft), Fabric API and the
 * mods (obvovan) itself, each class passed through Mixin's transformer; everything else comes from its
 * parent. {@link #launch} is the start that the loader runs before the game: it reads every
 * fabric.mod.json on the class path, applies its mixins files and calls its entrypoints.
 */
public final class ModClassLoader extends ClassLoader {
    private static final String[] OWN_PACKAGES = {"net.minecraft.", "net.fabricmc.fabric.", "obvovan."};
    private static ModClassLoader instance;

    private final IMixinTransformer transformer;

    static {
        registerAsParallelCapable();
    }

    private ModClassLoader(ClassLoader parent, IMixinTransformer transformer) {
        super("fabric-mods", parent);
        this.transformer = transformer;
    }

    static boolean isOwn(String className) {
        for (String prefix : OWN_PACKAGES) {
            if (className.startsWith(prefix)) return true;
        }
        return false;
    }

    /** The class file's bytes as the class path holds them, or null. Names may be dotted or slashed. */
    static byte[] readClass(String className) throws IOException {
        String path = className.replace('.', '/') + ".class";
        try (InputStream in = ModClassLoader.class.getClassLoader().getResourceAsStream(path)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    static ModClassLoader instance() {
        return instance;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (!isOwn(name)) return super.loadClass(name, resolve);
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded == null) {
                byte[] bytes;
                try {
                    bytes = readClass(name);
                } catch (IOException e) {
                    throw new ClassNotFoundException(name, e);
                }
                if (bytes == null) throw new ClassNotFoundException(name);
                bytes = transformer.transformClassBytes(name, name, bytes);
                loaded = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) resolveClass(loaded);
            return loaded;
        }
    }

    /**
     * Starts Mixin with the mixins files of every fabric.mod.json, then creates and calls each `main`
     * entrypoint, and on the client each `client` entrypoint, through the loader. Runs once.
     */
    public static synchronized ModClassLoader launch(EnvType side) throws Exception {
        if (instance != null) return instance;
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(ModClassLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (InputStream in = url.openStream()) {
                mods.add(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
            }
        }

        MixinBootstrap.init();
        for (JsonObject mod : mods) {
            for (String config : strings(mod.getAsJsonArray("mixins"))) {
                Mixins.addConfiguration(config);
            }
        }
        MixinServiceStandIn service = MixinServiceStandIn.instance();
        service.gotoPhase(MixinEnvironment.Phase.DEFAULT);
        MixinEnvironment.getDefaultEnvironment().setSide(side == EnvType.CLIENT ? MixinEnvironment.Side.CLIENT : MixinEnvironment.Side.SERVER);
        instance = new ModClassLoader(ModClassLoader.class.getClassLoader(), service.createTransformer());

        for (JsonObject mod : mods) {
            for (String entrypoint : entrypoints(mod, "main")) {
                ((ModInitializer) instance.loadClass(entrypoint).getConstructor().newInstance()).onInitialize();
            }
        }
        if (side == EnvType.CLIENT) {
            for (JsonObject mod : mods) {
                for (String entrypoint : entrypoints(mod, "client")) {
                    ((ClientModInitializer) instance.loadClass(entrypoint).getConstructor().newInstance()).onInitializeClient();
                }
            }
        }
        return instance;
    }

    private static List<String> entrypoints(JsonObject mod, String kind) {
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        return entrypoints == null ? List.of() : strings(entrypoints.getAsJsonArray(kind));
    }

    private static List<String> strings(JsonArray array) {
        List<String> values = new ArrayList<>();
        if (array != null) {
            for (JsonElement element : array) values.add(element.getAsString());
        }
        return values;
    }

    /** The game's start: the loader, then the game's own main, loaded through it. */
    public static void main(String[] args) throws Throwable {
        ModClassLoader loader = launch(EnvType.CLIENT);
        Thread.currentThread().setContextClassLoader(loader);
        loader.loadClass("net.minecraft.client.main.Main").getMethod("main", String[].class).invoke(null, (Object) args);
    }
}
