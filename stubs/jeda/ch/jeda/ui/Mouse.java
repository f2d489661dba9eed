// Stand-in for the Jeda engine, written from this project's callers alone.
package ch.jeda.ui;

import java.util.HashSet;
import java.util.Set;

/**
 * The mouse buttons held in a window.
 */
public class Mouse {

    private final Window window;
    private final Set<Integer> pressed = new HashSet<>();

    Mouse(Window window) {
        this.window = window;
    }

    public boolean isButtonPressed(MouseButton button) {
        return this.pressed.contains(button.button);
    }

    /**
     * MouseCursor.INVISIBLE hides the cursor over the window.
     */
    public void setCursor(MouseCursor cursor) {
        this.window.hideCursor();
    }

    void press(int button) {
        this.pressed.add(button);
    }

    void release(int button) {
        this.pressed.remove(button);
    }
}
