/*
 * Shows a title menu and a level chooser in the same window, switching between them through a flag
 * that each tick checks before drawing and polling buttons. Button visibility follows one rule:
 * stop every button, then show one screen's set, which lets the chooser reuse the menu's rows.
 * Leaving the menu stops its buttons, passes a level to Gravity where one is needed and asks
 * Gravity to switch mode. setActive restores the main screen and rereads the save file that bounds
 * which levels are offered.
 */
package gravity.project;

import ch.jeda.event.TickEvent;
import ch.jeda.ui.Alignment;
import ch.jeda.ui.Color;
import ch.jeda.ui.Image;
import ch.jeda.ui.Window;

import java.util.ArrayList;
import java.util.List;

public class MenuMode extends Mode {

    private final Button start;
    private final Button quit;
    private final Button continuePreviousLevel;
    private final Button chooseLevel;
    private final Button plus;
    private final Button minus;
    private final Button back;
    private final Button startChosenLevel;
    private final Button tutorial;
    private Image background;
    private Image textbox;
    private final SavegameController save;
    /**
     * Selects which screen onTick draws and polls; the choose-level button sets it, and back or
     * setActive clears it.
     */
    private boolean choosingLevel;
    /**
     * Level shown on the chooser, starting at 1 and kept between visits; plus raises it only while
     * it is below the save's last level, and minus lowers it only while it is above 1.
     */
    private int chosenLevel;
    private final List<String> credits = new ArrayList<>();
    
    public MenuMode(Window window, Gravity gravity) {
        super(window, gravity);
        textbox = new Image("res:drawable/bluepanel.png");
        textbox = textbox.scale(1150, 140);

        background = new Image("res:drawable/background0.png");
        start = new Button(0, 100, 448, 68, window);
        quit = new Button(0, 412, 448, 68, window);
        continuePreviousLevel=new Button(0, 178, 448, 68, window);
        chooseLevel = new Button(0, 256, 448, 68, window);
        back = new Button(0, 334, 448, 68, window);
        // Shares the 256 row with chooseLevel, as back shares 334 with tutorial; such a pair is
        // never shown together because each screen's show method stops all buttons first.
        startChosenLevel = new Button(0, 256, 448, 68, window);
        // Sits 50 pixels either side of the centre to leave room for the level number; in a
        // 1200-wide window minus starts at x 482 and plus at x 650.
        minus = new Button(window.getWidth() / 2 - 50 - 68, 178, 68, 68, window);
        plus = new Button(window.getWidth() / 2 + 50, 178, 68, 68, window);
        tutorial = new Button(0, 334, 448, 68, window);
        save = new SavegameController();
        chosenLevel = 1;
        back.stop();
        startChosenLevel.stop();
    }

    @Override
    void run (){
    start.setCaption("START NEW GAME");
    quit.setCaption("QUIT");
    continuePreviousLevel.setCaption("CONTINUE LAST LEVEL");
    chooseLevel.setCaption("CHOOSE LEVEL");
    minus.setCaption("-");
    plus.setCaption("+");
    startChosenLevel.setCaption("START GAME");
    back.setCaption("BACK TO MENU");
    tutorial.setCaption("TUTORIAL");
    
    start.middleIn();
    quit.middleIn();
    continuePreviousLevel.middleIn();
    chooseLevel.middleIn();
    startChosenLevel.middleIn();
    back.middleIn();
    tutorial.middleIn();
    }

    @Override
    public void onTick(TickEvent event) {
        if (getActivity()) {
            getWindow().drawImage(0, 0, background);

            if (choosingLevel) {
                plus.draw();
                minus.draw();
                startChosenLevel.draw();
                back.draw();
                getWindow().setFontSize(80);
                getWindow().setColor(Color.WHITE);
                // y 212 is the vertical middle of the 68-high row at 178 that holds plus and
                // minus.
                getWindow().drawText(getWindow().getWidth() / 2, 212, String.valueOf(chosenLevel), Alignment.CENTER);

                if (back.wasClicked()) {
                    endChoosingButtons();
                    choosingLevel=false;
                }
                // Bounding by the save's last level lets only levels already reached be picked;
                // clicks beyond either end leave the number unchanged.
                if (plus.wasClicked() && chosenLevel < save.getLastLevel()) {
                    chosenLevel++;
                }
                if (minus.wasClicked() && chosenLevel > 1) {
                    chosenLevel--;
                }
                // The level goes to Gravity before the switch, because the game mode builds that
                // level while it is being activated.
                if (startChosenLevel.wasClicked()) {
                    endAllButtons();
                    getGravity().transmitLevel(chosenLevel);
                    getGravity().changeToGameMode();
                }

            } else {
                start.draw();
                quit.draw();
                continuePreviousLevel.draw();
                chooseLevel.draw();
                tutorial.draw();
                displayCredits();
                if (start.wasClicked()) {
                    endAllButtons();
                    // A new game always begins at level 1, whatever the save file holds.
                    getGravity().transmitLevel(1);
                    getGravity().changeToGameMode();
                }
                if (quit.wasClicked()) {
                    getWindow().close();
                }
                if (continuePreviousLevel.wasClicked()) {
                    endAllButtons();
                    // Resumes at the save's last level, the same bound the chooser uses.
                    getGravity().transmitLevel(save.getLastLevel());
                    getGravity().changeToGameMode();

                }
                if(chooseLevel.wasClicked()) {
                    choosingLevel=true;
                    showChoosingButtons();
                }
                if(tutorial.wasClicked()) {
                    endAllButtons();
                    getGravity().changeToTutorialMode();
                }
                    
            }
        }
    }
    
    /**
     * Draws the credits in black over the wide panel in the lower part of the screen; it is called
     * only on the main screen.
     */
    void displayCredits(){
        getWindow().setColor(Color.BLACK);
        getWindow().drawImage(25, 685, textbox);
        getWindow().setFontSize(16);
        getWindow().drawText(90, 700, "Credits:");
        getWindow().setFontSize(14);
        getWindow().drawText(90, 720, "Tarnwick: Creator of following sprites: Player sprite (Caged ball icon), Jetpack sprite (Rocket icon),");
        getWindow().drawText(90, 740, "Superjump sprite (Wingfoot icon), Shield sprite (Lightning shield icon)");
        getWindow().drawText(90, 760, "Velloq: Creator of following sprites: Healthpack sprite (Medical pack icon), Bumper sprite (Fireflake icon)");
        getWindow().drawText(90, 780, "All icons can be found on: 'http://game-icons.net/', published name can be found in the brackets");
        getWindow().drawText(90, 800, "Sprites renamed and manipulated by: Alex Sample");
    }

    /**
     * ends all buttons
     */
    void endAllButtons() {
        start.stop();
        quit.stop();
        continuePreviousLevel.stop();
        chooseLevel.stop();
        minus.stop();
        plus.stop();
        startChosenLevel.stop();
        back.stop();
        tutorial.stop();
    }

    /**
     * display the buttons from menu mode
     */
    void showMenuButtons() {
        start.show();
        continuePreviousLevel.show();
        chooseLevel.show();
        tutorial.show();
        quit.show();
    }
/**
 * displays buttons for choosing a level
 */
    void showChoosingButtons() {
        // Stopping everything first leaves only the four chooser buttons shown.
        endAllButtons();
        plus.show();
        minus.show();
        startChosenLevel.show();
        back.show();
    }
    /**
     * back to menu; when choosing a level
     */
    void endChoosingButtons() {
        endAllButtons();
        showMenuButtons();
    }

    @Override
    void setActive() {
        // Returning from another mode always lands on the main menu; chosenLevel is kept. The save
        // file is read again, since a won level has written it meanwhile.
        save.readSaveFile();
        choosingLevel=false;
        endAllButtons();
        showMenuButtons();
        setActivity(true);
    }

    @Override
    void turnOff(){
    // With its buttons stopped and the activity flag cleared, onTick draws nothing until setActive
    // runs again.
    endAllButtons();
    setActivity(false);
    }
}
