// Stand-in for the Jeda engine, written from this project's callers alone.
package ch.jeda.event;

/**
 * The keys that key events name.
 */
public enum Key {
    UP(java.awt.event.KeyEvent.VK_UP),
    DOWN(java.awt.event.KeyEvent.VK_DOWN),
    LEFT(java.awt.event.KeyEvent.VK_LEFT),
    RIGHT(java.awt.event.KeyEvent.VK_RIGHT),
    D(java.awt.event.KeyEvent.VK_D),
    SPACE(java.awt.event.KeyEvent.VK_SPACE),
    DIGIT_1(java.awt.event.KeyEvent.VK_1),
    DIGIT_2(java.awt.event.KeyEvent.VK_2),
    DIGIT_3(java.awt.event.KeyEvent.VK_3);

    private final int code;

    Key(int code) {
        this.code = code;
    }

    /**
     * The key of an AWT key code, or null for a key that no event names.
     */
    public static Key of(int code) {
        for (Key key : values()) {
            if (key.code == code) {
                return key;
            }
        }
        return null;
    }
}
