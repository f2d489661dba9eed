// Stand-in for the Jeda engine, written from this project's callers alone.
package ch.jeda;

import ch.jeda.ui.WindowSystem;
import java.util.function.DoubleConsumer;
import java.util.function.IntConsumer;

/**
 * The engine's launcher and its global calls. The launcher creates the named program, starts it
 * and then runs its steps (Simulation) or ticks (Program) until Jeda.exit() or until no window is
 * open.
 */
public final class Jeda {

    private static final double STEPS_PER_SECOND = 60.0;
    private static volatile boolean exited;
    private static volatile double tickFrequency = STEPS_PER_SECOND;
    /**
     * What Simulation.waitMilliseconds does: the launcher really waits; a test may record the
     * waits instead.
     */
    static IntConsumer waiter = Jeda::sleep;

    private Jeda() {
    }

    public static void main(String[] args) throws Exception {
        if (args.length == 0) {
            System.err.println("usage: java ch.jeda.Jeda <ClassName>");
            System.exit(1);
        }
        Object program = Class.forName(args[0]).getDeclaredConstructor().newInstance();
        if (program instanceof Simulation) {
            Simulation simulation = (Simulation) program;
            simulation.init();
            loop(true, seconds -> step(simulation));
        } else {
            ((Program) program).run();
            loop(false, Jeda::tick);
        }
        WindowSystem.closeAll();
        System.exit(0);
    }

    /**
     * Runs one step of a simulation as the launcher does: the queued input first, then step(),
     * then the key hits of this step are cleared.
     */
    static void step(Simulation simulation) {
        WindowSystem.deliverInput();
        simulation.step();
        WindowSystem.endStep();
    }

    /**
     * Runs one tick of a program as the launcher does: the queued input first, then a TickEvent of
     * the given duration to every open window, which shows its frame afterwards.
     */
    static void tick(double seconds) {
        WindowSystem.deliverInput();
        WindowSystem.tick(seconds);
    }

    private static void loop(boolean steps, DoubleConsumer round) {
        double frequency = steps ? STEPS_PER_SECOND : tickFrequency;
        long last = System.nanoTime() - (long) (1e9 / frequency);
        while (!exited && WindowSystem.anyOpen()) {
            long now = System.nanoTime();
            round.accept((now - last) / 1e9);
            last = now;
            frequency = steps ? STEPS_PER_SECOND : tickFrequency;
            long rest = now + (long) (1e9 / frequency) - System.nanoTime();
            if (rest > 0) {
                sleep((int) (rest / 1000000));
            }
        }
    }

    private static void sleep(int milliseconds) {
        try {
            Thread.sleep(milliseconds);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static int randomInt(int n) {
        return Util.randomInt(n);
    }

    /**
     * Ends the program: all windows close now, and the launcher stops after the current step or
     * tick.
     */
    public static void exit() {
        exited = true;
        WindowSystem.closeAll();
    }

    public static void setTickFrequency(double perSecond) {
        tickFrequency = perSecond;
    }
}
