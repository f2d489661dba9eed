package ch.jeda.ui;

/**
 * Optionen, um das Verhalten eines Fensters anzupassen.
 */
public enum WindowFeature {

    /**
     * Aktiviert die Zwischenspeicherung von Grafikoperationen, um Flackern zu
     * verhindern.
     */
    DOUBLE_BUFFERED,

    /**
     * Vollbildmodus aktivieren.
     */
    FULLSCREEN,

    /**
     * Zeigerposition auch ohne Berührung des Bildschirms erkennen.
     */
    HOVERING_POINTER,

    /**
     * Fenster fest im Querformat.
     */
    ORIENTATION_LANDSCAPE,

    /**
     * Fenster fest im Hochformat.
     */
    ORIENTATION_PORTRAIT
}
