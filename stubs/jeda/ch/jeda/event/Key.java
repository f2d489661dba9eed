// Stand-in for the Jeda engine, written from this project's callers alone.
package ch.jeda.event;

/**
 * The keys that key events name.
 */
public enum Key {
    UP, DOWN, LEFT, RIGHT, D, SPACE, DIGIT_1, DIGIT_2, DIGIT_3
}
