package net.fabricmc.loader.launch;

import net.fabricmc.api.EnvType;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/**
 * Runs the tests as the game runs the mod: the stand-in loader starts (mixins applied, entrypoints
 * called) before discovery, and test classes in obvovan load through it as the context class loader.
 */
public class LaunchSessionListener implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        try {
            Thread.currentThread().setContextClassLoader(ModClassLoader.launch(EnvType.CLIENT));
        } catch (Exception e) {
            throw new IllegalStateException("The mod did not load", e);
        }
    }
}
