// Stand-in for the Jeda engine, written from this project's callers alone.
package ch.jeda.ui;

/**
 * Where a drawing stands to the point given: CENTER puts its centre there.
 */
public enum Alignment {
    CENTER
}
