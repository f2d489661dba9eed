// Stand-in for the Jeda engine, written from this project's callers alone.
package ch.jeda.ui;

public final class Color {

    public static final Color AQUA = new Color(0, 255, 255);
    public static final Color BLACK = new Color(0, 0, 0);
    public static final Color GRAY = new Color(128, 128, 128);
    public static final Color GREEN = new Color(0, 128, 0);
    public static final Color LIME = new Color(0, 255, 0);
    public static final Color MAROON = new Color(128, 0, 0);
    public static final Color OLIVE = new Color(128, 128, 0);
    public static final Color RED = new Color(255, 0, 0);
    public static final Color SILVER = new Color(192, 192, 192);
    public static final Color WHITE = new Color(255, 255, 255);

    final java.awt.Color awt;

    public Color(int red, int green, int blue) {
        this.awt = new java.awt.Color(red, green, blue);
    }
}
