// Stand-in for the Jeda engine, written from this project's callers alone.
package ch.jeda.ui;

import ch.jeda.event.TickEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Engine plumbing for ch.jeda.Jeda, Sound and Music: the open windows, their input and the class
 * path rule of resources. The parts don't call it.
 */
public final class WindowSystem {

    static final List<Window> OPEN = new ArrayList<>();

    private WindowSystem() {
    }

    public static boolean anyOpen() {
        return !OPEN.isEmpty();
    }

    /**
     * Each window's queued input, delivered on the engine's thread.
     */
    public static void deliverInput() {
        for (Window window : new ArrayList<>(OPEN)) {
            window.deliverInput();
        }
    }

    public static void tick(double seconds) {
        TickEvent event = new TickEvent(seconds);
        for (Window window : new ArrayList<>(OPEN)) {
            window.tick(event);
        }
    }

    public static void endStep() {
        for (Window window : OPEN) {
            window.getKeyboard().clearHits();
        }
    }

    public static void closeAll() {
        for (Window window : new ArrayList<>(OPEN)) {
            window.close();
        }
    }

    /**
     * ":name" is the class-path resource name, "res:path" the resource res/path. A missing
     * resource throws at once.
     */
    public static URL resource(String path) {
        String name = path;
        if (path.startsWith(":")) {
            name = path.substring(1);
        } else if (path.startsWith("res:")) {
            name = "res/" + path.substring(4);
        }
        URL url = WindowSystem.class.getClassLoader().getResource(name);
        if (url == null) {
            throw new IllegalArgumentException("Resource not found: " + path);
        }
        return url;
    }
}
