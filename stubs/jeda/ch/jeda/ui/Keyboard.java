// Stand-in for the Jeda engine, written from this project's callers alone.
package ch.jeda.ui;

import java.util.HashSet;
import java.util.Set;

/**
 * The keys held in a window, and those that went down since the previous step. Reading does not
 * consume a hit; the launcher clears the hits after each step.
 */
public class Keyboard {

    private final Set<Integer> pressed = new HashSet<>();
    private final Set<Integer> hits = new HashSet<>();

    Keyboard() {
    }

    public boolean isKeyPressed(Key key) {
        return this.pressed.contains(key.code);
    }

    public boolean isKeyHit(Key key) {
        return this.hits.contains(key.code);
    }

    /**
     * False for a key that is already held (the repeats of a held key).
     */
    boolean press(int code) {
        if (!this.pressed.add(code)) {
            return false;
        }
        this.hits.add(code);
        return true;
    }

    boolean release(int code) {
        return this.pressed.remove(code);
    }

    void clearHits() {
        this.hits.clear();
    }
}
