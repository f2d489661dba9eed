/*
 * Boots a 1200 by 900 window and three modes, then hands every tick to whichever mode is current
 * and key events only to the tutorial. Switching goes through the change methods, which activate
 * the new mode before turning off the old one. The menu calls transmitLevel before
 * changeToGameMode because the game mode builds its level from that value while it is activated.
 */
package gravity.project;

import ch.jeda.Jeda;
import ch.jeda.Program;
import ch.jeda.event.KeyDownListener;
import ch.jeda.event.KeyEvent;
import ch.jeda.event.KeyUpListener;
import ch.jeda.event.TickEvent;
import ch.jeda.event.TickListener;
import ch.jeda.ui.Alignment;
import ch.jeda.ui.Color;
import ch.jeda.ui.Typeface;
import ch.jeda.ui.Window;
import ch.jeda.ui.WindowFeature;

/**
 * Controls the modes for the game gravity, creates all three modes and controls
 * which mode is active
 */
public class Gravity extends Program implements TickListener, KeyDownListener, KeyUpListener {

    private Window window;
    /**
     * The single mode that receives ticks; only the change methods replace it.
     */
    private Mode currentMode;
    private GameMode game;
    private MenuMode menu;
    private TutorialMode tutorial;

    @Override
    public void run() {
        window = new Window(1200, 900, WindowFeature.DOUBLE_BUFFERED);
        window.setTypeface(Typeface.KENVECTOR_FUTURE_THIN);

        game = new GameMode(window, this);
        menu = new MenuMode(window, this);
        tutorial = new TutorialMode(window, this);

        currentMode = menu;
        currentMode.setActive();
        // setActive rereads the save file and shows the menu buttons, then run sets their captions
        // and centres them, all before any tick arrives.
        currentMode.run();

        window.setColor(Color.BLACK);
        window.fill();
        window.setColor(Color.WHITE);
        window.setFontSize(100);
        window.drawText(600, 450, "Loading...", Alignment.CENTER);

        window.addEventListener(this);
        // Ticks reach the modes only from here on, 35 times a second, so the loading text stays
        // until the first menu frame covers it.
        Jeda.setTickFrequency(35.0);
    }

    /**
     * passes the events to the currently active mode
     * @param event tick
     */
    @Override
    public void onTick(TickEvent event) {
        currentMode.onTick(event);
    }

    @Override
    public void onKeyDown(KeyEvent event) {
        if (currentMode == tutorial) {
            tutorial.onKeyDown(event);
        }
    }

    @Override
    public void onKeyUp(KeyEvent event) {
        if (currentMode == tutorial) {
            tutorial.onKeyUp(event);
        }
    }

    void changeToGameMode() {
        currentMode = game;
        game.setActive();
        menu.turnOff();
    }

    /**
     * Any string other than "TUTORIAL" turns off the game mode, so the menu is the return point
     * for both other modes.
     */
    void changeToMenuMode(String mode) {
        currentMode = menu;
        menu.setActive();
        if("TUTORIAL".equals(mode)) {
            tutorial.turnOff();
        }
        else {
        game.turnOff();
        }
    }
    
    void changeToTutorialMode() {
        currentMode = tutorial;
        tutorial.setActive();
        menu.turnOff();
    }

    void transmitLevel(int level) {
        game.setLevel(level);
    }
}
