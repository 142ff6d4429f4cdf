package net.minecraft;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWErrorCallback;
import org.lwjgl.system.MemoryUtil;

/** Stand-in for Minecraft's Window (class_1041): a GLFW window on X11, with no graphics context. */
public final class class_1041 {
    private final long handle;

    public class_1041(String title, int width, int height) {
        if (System.getenv("DISPLAY") == null) {
            throw new IllegalStateException("No display: the game window needs X11 (DISPLAY is not set); run it under xvfb-run -a");
        }
        GLFWErrorCallback.createPrint(System.err).set();
        GLFW.glfwInitHint(GLFW.GLFW_PLATFORM, GLFW.GLFW_PLATFORM_X11);
        if (!GLFW.glfwInit()) {
            throw new IllegalStateException("GLFW could not start on display " + System.getenv("DISPLAY"));
        }
        GLFW.glfwDefaultWindowHints();
        GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
        handle = GLFW.glfwCreateWindow(width, height, title, MemoryUtil.NULL, MemoryUtil.NULL);
        if (handle == MemoryUtil.NULL) {
            throw new IllegalStateException("GLFW could not open a window on display " + System.getenv("DISPLAY"));
        }
        // Placed at the screen's top-left corner, where Minecraft centres its window on the
        // monitor.
        GLFW.glfwSetWindowPos(handle, 0, 0);
    }

    /** getHandle: the GLFW window. */
    public long method_4490() {
        return handle;
    }

    public void close() {
        GLFW.glfwDestroyWindow(handle);
        GLFW.glfwTerminate();
    }
}
