package ch.jeda;

import ch.jeda.ui.Screen;
import ch.jeda.ui.WindowSystem;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Drives a program as the launcher does, without its clock: steps and ticks on call, and the waits
 * of Simulation.waitMilliseconds recorded instead of slept.
 */
public final class Engine {

    /**
     * Each wait since reset(): its length and the titles of the windows open meanwhile, such as
     * "3000 [Start]".
     */
    public static final List<String> WAITS = new ArrayList<>();

    private Engine() {
    }

    /**
     * Closes every window, forgets the waits and makes the engine's random numbers repeatable.
     */
    public static void reset(long seed) {
        WindowSystem.closeAll();
        WAITS.clear();
        Jeda.waiter = milliseconds -> WAITS.add(milliseconds + " " + Screen.titles());
        Util.random = new Random(seed);
    }

    public static void init(Simulation simulation) {
        simulation.init();
    }

    public static void step(Simulation simulation) {
        Jeda.step(simulation);
    }

    public static void tick(double seconds) {
        Jeda.tick(seconds);
    }

    /**
     * Whether the launcher would go on: no Jeda.exit() and a window still open.
     */
    public static boolean running() {
        return WindowSystem.anyOpen();
    }

    /**
     * The value of a field of the program, read as a player reads the screen.
     */
    public static Object field(Object program, String name) {
        try {
            java.lang.reflect.Field field = program.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(program);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
