// Stand-in for the Jeda engine, written from this project's callers alone.
package ch.jeda.event;

/**
 * A mouse button going down or up, at canvas coordinates.
 */
public class PointerEvent {

    private final double x;
    private final double y;

    public PointerEvent(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return this.x;
    }

    public double getY() {
        return this.y;
    }
}
