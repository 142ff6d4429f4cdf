package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's Registry (class_2378): values by id. */
public final class class_2378<T> {
    private final Map<class_2960, T> values = new HashMap<>();

    public static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T value) {
        // A repeated id overwrites here; Minecraft's registry throws.
        registry.values.put(key.value(), value);
        return value;
    }

    public T get(class_2960 id) {
        return values.get(id);
    }
}
