package gravity.project;

import ch.jeda.event.TickEvent;
import ch.jeda.event.TickListener;
import ch.jeda.ui.Window;

/**
 * This class represents a mode, which contains generic information for all
 * modes
 */
public class Mode implements TickListener {

    private final Window window;
    private final Gravity gravity;
    /**
     * GameMode reads won, lost, paused and initialized; MenuMode reads active.
     */
    private boolean active;
    private boolean initialized;
    private boolean lost;
    private boolean won;
    private boolean paused;

    /**
     * Stores the window and the gravity object for the mode.
     *
     * @param window window
     * @param gravity gravity object
     */
    public Mode(Window window, Gravity gravity) {
        this.window = window;
        this.gravity = gravity;
        // init() is final, so the constructor never runs subclass code before the subclass fields
        // are set.
        init();
    }

    /**
     * empty initialization, cannot be overridden
     */
    final void init() {
    }

    /**
     * in this method all modes are run and set up for use, generic empty
     * instance
     */
    void run() {
    }

    /**
     * method to update all modes. Is filled in class which inherits from mode
     * class.
     *
     * @param event tick event
     */
    @Override
    public void onTick(TickEvent event) {
    }

    /**
     * method to set modes active
     */
    void setActive() {
    }

    /**
     * Does nothing by default; GameMode and MenuMode override it to stop their buttons and, for
     * the game, the soundtrack.
     */
    void turnOff() {
    }

    void setActivity(boolean active) {
        this.active = active;
    }

    void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    void setLost(boolean lost) {
        this.lost = lost;
    }

    void setPaused(boolean paused) {
        this.paused = paused;
    }

    void setWon(boolean won) {
        this.won = won;
    }

    public Window getWindow() {
        return window;
    }

    public Gravity getGravity() {
        return gravity;
    }

    public boolean getInitialized() {
        return initialized;
    }

    public boolean getPaused() {
        return paused;
    }

    public boolean getWon() {
        return won;
    }

    public boolean getLost() {
        return lost;
    }

    public boolean getActivity() {
        return active;
    }
}
