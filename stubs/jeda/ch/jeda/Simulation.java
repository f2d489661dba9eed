// Stand-in for the Jeda engine, written from this project's callers alone.
package ch.jeda;

/**
 * A program of the older API: the launcher calls init() once, then step() about 60 times a second.
 */
public abstract class Simulation {

    protected abstract void init();

    protected abstract void step();

    /**
     * Waits for real; the windows stay shown meanwhile.
     */
    protected void waitMilliseconds(int milliseconds) {
        Jeda.waiter.accept(milliseconds);
    }
}
