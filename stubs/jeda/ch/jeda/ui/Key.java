// Stand-in for the Jeda engine, written from this project's callers alone.
package ch.jeda.ui;

/**
 * The keys of the older API's keyboard.
 */
public enum Key {
    LEFT(java.awt.event.KeyEvent.VK_LEFT),
    RIGHT(java.awt.event.KeyEvent.VK_RIGHT),
    UP(java.awt.event.KeyEvent.VK_UP),
    DOWN(java.awt.event.KeyEvent.VK_DOWN),
    SPACE(java.awt.event.KeyEvent.VK_SPACE),
    ESCAPE(java.awt.event.KeyEvent.VK_ESCAPE);

    final int code;

    Key(int code) {
        this.code = code;
    }
}
