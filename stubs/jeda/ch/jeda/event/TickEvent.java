// Stand-in for the Jeda engine, written from this project's callers alone.
package ch.jeda.event;

public class TickEvent {

    private final double duration;

    public TickEvent(double duration) {
        this.duration = duration;
    }

    /**
     * Seconds since the previous tick.
     */
    public double getDuration() {
        return this.duration;
    }
}
