// Stand-in for the Jeda engine, written from this project's callers alone.
package ch.jeda.ui;

/**
 * The font of the texts. The font KENVECTOR_FUTURE_THIN is missing; its placeholder is the JDK's
 * SansSerif.
 */
public enum Typeface {
    KENVECTOR_FUTURE_THIN("SansSerif");

    final String family;

    Typeface(String family) {
        this.family = family;
    }
}
