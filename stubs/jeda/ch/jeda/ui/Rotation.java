// Stand-in for the Jeda engine, written from this project's callers alone.
package ch.jeda.ui;

/**
 * An angle in degrees.
 */
public final class Rotation {

    final double degrees;

    public Rotation(double degrees) {
        this.degrees = degrees;
    }
}
