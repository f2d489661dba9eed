// Stand-in for the Jeda engine, written from this project's callers alone.
package ch.jeda.ui;

public enum MouseButton {
    LEFT(java.awt.event.MouseEvent.BUTTON1),
    RIGHT(java.awt.event.MouseEvent.BUTTON3);

    final int button;

    MouseButton(int button) {
        this.button = button;
    }
}
