// Stand-in for the Jeda engine, written from this project's callers alone.
package ch.jeda.event;

public class KeyEvent {

    private final Key key;

    public KeyEvent(Key key) {
        this.key = key;
    }

    public Key getKey() {
        return this.key;
    }
}
