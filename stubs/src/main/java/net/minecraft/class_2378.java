package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's Registry (class_2378): values by id, each id registered once. */
public final class class_2378<T> {
    private final class_5321<class_2378<T>> key;
    private final Map<class_2960, T> values = new HashMap<>();

    public class_2378(class_5321<class_2378<T>> key) {
        this.key = key;
    }

    public static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T value) {
        if (!key.registry().equals(registry.key.value())) {
            throw new IllegalArgumentException(key + " does not belong to " + registry.key.value());
        }
        if (registry.values.putIfAbsent(key.value(), value) != null) {
            throw new IllegalStateException("Duplicate registration for " + key.value());
        }
        return value;
    }

    public T get(class_2960 id) {
        return values.get(id);
    }
}
