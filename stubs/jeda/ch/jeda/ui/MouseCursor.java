// Stand-in for the Jeda engine, written from this project's callers alone.
package ch.jeda.ui;

public enum MouseCursor {
    INVISIBLE
}
