package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** Stand-in for Minecraft's ServerWorld (class_3218): its entities, ticked each tick, with no blocks. */
public class class_3218 extends class_1937 {
    private final List<class_1297> entities = new ArrayList<>();

    public class_3218() {
        super(false);
    }

    public <T extends class_1297> T spawn(T entity, double x, double y, double z) {
        entity.setPos(x, y, z);
        entities.add(entity);
        return entity;
    }

    public void remove(class_1297 entity) {
        entities.remove(entity);
    }

    public List<class_1297> entities() {
        return entities;
    }

    /** Advances the time, then ticks every living entity. */
    public void tick() {
        time++;
        for (class_1297 entity : List.copyOf(entities)) {
            if (entity.method_5805()) entity.method_5773();
        }
    }

    /** getEntitiesByClass: the entities of the class whose box meets the box and that pass the predicate. */
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (type.isInstance(entity) && entity.getBoundingBox().intersects(box) && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    /** playSound */
    public void method_43128(class_1657 except, double x, double y, double z, String sound, class_3419 category, float volume, float pitch) {
        log(String.format("sound %s at (%.2f, %.2f, %.2f), volume %.1f, pitch %.1f", sound, x, y, z, volume, pitch));
    }

    /** playSound, the sound given as a registry entry */
    public void method_60511(class_1657 except, double x, double y, double z, String sound, class_3419 category, float volume, float pitch) {
        method_43128(except, x, y, z, sound, category, volume, pitch);
    }

    /** spawnParticles */
    public int method_65096(String particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        log(String.format("%d particles %s at (%.2f, %.2f, %.2f)", count, particle, x, y, z));
        return count;
    }
}
