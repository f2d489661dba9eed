package gravity.project;

import ch.jeda.Music;
import ch.jeda.Util;
import ch.jeda.event.TickEvent;
import ch.jeda.ui.Alignment;
import ch.jeda.ui.Color;
import ch.jeda.ui.Image;
import ch.jeda.ui.Window;

import java.util.ArrayList;
import java.util.List;

/**
 * This mode runs the gravity game
 */
public class GameMode extends Mode {

    /**
     * Rebuilt by createLevel. Index 0 is always a planet of the innermost layer, where the player
     * starts. The first sun follows its planets; the second sun comes before its own.
     */
    private List<Body> objects;
    private Player player;
    private Camera camera;
    private Image background;
    private Image pauseBackground;
    private Image textbox1 = new Image("res:drawable/bluepanel.png");
    private Image textbox2;
    private final Button pause;
    private final Button continueGame;
    private final Button menu;
    private final Button nextLevel;
    private final Button restart;
    private double seconds;
    private int minutes;
    private int score;
    private int level;
    private final Music soundtrack;
    private final SavegameController save;

    /**
     * The save file is read once here. Highscores that win() writes later go through this same
     * controller.
     */
    public GameMode(Window window, Gravity gravity) {
        super(window, gravity);
        textbox1 = textbox1.scale(180, 90);
        textbox2 = new Image("res:drawable/bluepanel.png");
        textbox2 = textbox2.scale(250, 110);

        pause = new Button(5, 859, 244, 34, window);
        pause.setCaption("PAUSE GAME");
        pause.setFontSize(15);

        continueGame = new Button(300, 322, 366, 53, window);
        continueGame.setCaption("RESUME GAME");
        continueGame.middleIn();

        menu = new Button(0, 400, 366, 53, window);
        menu.setCaption("RETURN TO MENU");
        menu.middleIn();

        nextLevel = new Button(0, 478, 366, 53, window);
        nextLevel.middleIn();
        nextLevel.setCaption("NEXT LEVEL");
        // nextLevel and restart start hidden; only win() and lose() show them.
        nextLevel.stop();

        restart = new Button(0, 478, 366, 53, window);
        restart.setCaption("RESTART");
        restart.middleIn();
        restart.stop();

        setWon(false);
        setInitialized(false);

        save = new SavegameController();
        save.readSaveFile();

        soundtrack = new Music("res:raw/soundtrack.mp3");
        background = new Image("res:drawable/background1.png");
    }

    /**
     * Creates the Player the first time the game mode starts, since only one
     * Player is needed for the game mode, even while re-starting it. The method
     * also shows a "loading" screen and resets the time on every later run
     */
    @Override
    void run() {
        soundtrack.play();
        getWindow().setColor(Color.BLACK);
        getWindow().fill();
        getWindow().setColor(Color.WHITE);
        getWindow().setFontSize(100);
        getWindow().drawText(600, 450, "Loading...", Alignment.CENTER);

        // if game mode is running the first time ever
        if (!getInitialized()) {
            // initialize an ArrayList
            objects = new ArrayList<>();

            // create the player
            player = new Player(0, 0.0, 24, 0.1);

            // register the player as event listener of the window
            getWindow().addEventListener(player);

            // create a camera
            camera = new Camera(player, getWindow());

            // hand the camera to the player
            player.setCamera(camera);

            // add camera to window (global) event listener
            getWindow().addEventListener(camera);
            // Player and camera are window listeners, so they are created and registered only on
            // the first run; later runs reuse them.
            setInitialized(true);
            // every run but the first
        } else {
            // reinitialize the player
            player.init();
            // On the first run both time fields still hold their initial 0, so only later runs
            // reset them.
            seconds = 0;
            minutes = 0;
        }
        // The background file follows the level number, e.g. level 3 loads background3.png.
        background = new Image("res:drawable/background" + String.valueOf(level) + ".png");
        // Must come before setCenterInit and countAllCoins below, which both read the freshly
        // built objects list.
        createLevel();

        // reinitializing variables
        setWon(false);
        setLost(false);
        pause.show();

        // sets the player's position to the first planet
        player.setCenterInit(objects.get(0));
        for (int ii = 0; ii < objects.size(); ii++) {
            player.countAllCoins(objects.get(ii));
        }
    }

    /**
     * This method is called on every update, can either display the win- or the
     * lose-screen or just do the "normal" update: draw all bodies and move them
     * If won or lost, the user can click on a button to exit the game or to
     * re-start the game
     *
     * @param event tick event
     */
    @Override
    public void onTick(TickEvent event) {
        // These four checks are separate ifs, not else-ifs, so after a resume the normal update
        // below runs in the same tick.
        if (getPaused()) {
            getWindow().drawImage(0, 0, pauseBackground);
            continueGame.draw();
            menu.draw();

            if (continueGame.wasClicked()) {
                continueGame();
            }

            if (menu.wasClicked()) {
                setPaused(false);
                getGravity().changeToMenuMode("GAME");
            }
        }

        if (getWon()) {
            getWindow().drawImage(0, 0, background);
            getWindow().setColor(Color.BLACK);
            getWindow().setFontSize(18);
            getWindow().drawImage(600, 130, textbox2, Alignment.CENTER);
            getWindow().drawText(600, 100, "YOU MASTERED THIS", Alignment.CENTER);
            getWindow().drawText(600, 120, "LEVEL, MY STUDENT!", Alignment.CENTER);
            getWindow().drawText(600, 140, "YOUR SCORE: " + String.valueOf(score), Alignment.CENTER);
            // win() has already incremented level, so level - 2 is the zero-based slot of the
            // level just finished, e.g. finishing level 3 reads slot 2. The text appears when the
            // score equals the stored value, which win() has just raised if beaten.
            if (score == save.getHighscore(level - 2)) {
                getWindow().drawText(600, 160, "NEW HIGHSCORE!", Alignment.CENTER);
            }
            menu.draw();
            if (menu.wasClicked()) {
                setPaused(false);
                getGravity().changeToMenuMode("GAME");
            }
            // level already names the next level here, so the button shows until it reaches 10.
            if (level < 10) {
                nextLevel.draw();
                if (nextLevel.wasClicked()) {
                    setWon(false);
                    // run() rebuilds the world for the incremented level.
                    run();
                }
            } else {
                getWindow().setFontSize(18);
                getWindow().drawText(600, 160, "YOU MASTERED GRAVITY!", Alignment.CENTER);
                getWindow().drawText(600, 180, "congratulations!", Alignment.CENTER);
            }
        }

        if (getLost()) {
            getWindow().drawImage(0, 0, background);
            getWindow().setColor(Color.BLACK);
            getWindow().setFontSize(18);
            getWindow().drawImage(600, 135, textbox2, Alignment.CENTER);
            getWindow().drawText(600, 100, "hoops!", Alignment.CENTER);
            getWindow().drawText(600, 120, "you failed...", Alignment.CENTER);
            getWindow().drawText(600, 140, "Try it again!", Alignment.CENTER);
            menu.draw();
            restart.draw();
            if (menu.wasClicked()) {
                setPaused(false);
                getGravity().changeToMenuMode("GAME");
            }
            if (restart.wasClicked()) {
                // level is unchanged on a loss, so the same level is rebuilt with fresh random
                // planet positions.
                run();
            }
        }

        if (!getWon() && !getPaused() && !getLost()) {
            // clear screen
            getWindow().drawImage(0, 0, background);

            // do physics: update all objects
            updateTime(event.getDuration());
            // Each body's pull on the player is taken before that body moves this tick. updateTime
            // has already run, so the time win() divides by includes this tick.
            for (int ii = 0; ii < objects.size(); ii++) {
                player.calculateAcceleration(objects.get(ii));
                objects.get(ii).update(getWindow(), event.getDuration());
            }

// draw and move player independently, don't call camera yet
            player.update(getWindow(), event.getDuration());

            // let the camera draw everything
            camera.drawAll(event.getDuration());

            drawHUD();
            pause.draw();
            if (pause.wasClicked()) {
                // The snapshot is taken after this tick's world, HUD and pause button are drawn,
                // so the pause screen shows the frozen frame.
                pauseBackground = getWindow().takeSnapshot();
                pauseGame();
            }
            win();
            lose();
        }
        soundtrack.play();
    }

    void pauseGame() {
        setPaused(true);
        pause.stop();
        continueGame.show();
        menu.show();
    }

    void continueGame() {
        setPaused(false);
        pause.show();
        continueGame.stop();
    }

    /**
     * counts the time at each tick
     * @param dt time passed at each tick
     */
    void updateTime(double dt) {
        // Carries at most one minute per call, e.g. 59.98 + 0.03 gives one more minute and 0.01
        // seconds.
        seconds += dt;
        if (seconds > 60) {
            minutes++;
            seconds -= 60;
        }
    }

    /**
     * displays the time and level at all times
     */
    void drawHUD() {
        getWindow().drawImage(600, 55, textbox1, Alignment.CENTER);
        getWindow().setFontSize(22);
        getWindow().setColor(Color.BLACK);
        String time = "Time: ";
        // Both fields are padded to two digits and seconds are truncated, e.g. 3 minutes 7.8
        // seconds shows Time: 03:07.
        if (minutes < 10) {
            time += "0" + String.valueOf(minutes);
        } else {
            time += String.valueOf(minutes);
        }
        time += ":";
        if (seconds < 10) {
            time += "0" + String.valueOf((int) seconds);
        } else {
            time += String.valueOf((int) seconds);
        }
        getWindow().drawText(600, 40, time, Alignment.CENTER);
        getWindow().drawText(600, 70, "Level: " + String.valueOf(level), Alignment.CENTER);
    }

    @Override
    void setActive() {
        setActivity(true);
        run();
        pause.show();
    }

    @Override
    void turnOff() {
        pause.stop();
        menu.stop();
        continueGame.stop();
        nextLevel.stop();
        soundtrack.stop();
        // Player and camera stay registered and initialized stays true, so the next run() only
        // resets them.
        objects.clear();
    }

    /**
     * saves the score and highscore in savegame
     */
    void win() {
        if (player.hasWon()) {
            setWon(true);
            // Incremented before the score is stored, hence the level - 2 slot for the level just
            // finished: finishing level 1 makes level 2 and uses slot 0.
            level++;
            pause.stop();
            nextLevel.show();
            menu.show();
            // The collected score is scaled by 300 over elapsed seconds: finishing in 150 s
            // doubles it and 600 s halves it, e.g. 10 in 150 s gives 20.
            score = (int) (player.getScore() * (300 / (60 * minutes + seconds)));
            if (score > save.getHighscore(level - 2)) {
                // Written to disk only when the stored record is beaten.
                save.saveHighscore(level - 2, score);
                save.writeSaveFile();
            }
        }
    }

    /**
     * shows lose HUD
     */
    void lose() {
        if (player.hasLost()) {
            setLost(true);
            menu.show();
            restart.show();
        }
    }

    /**
     * creates the level
     */
    void createLevel() {
        objects.clear();
        // Level 1 gets one planet layer; level 2 and above get two. Layer 0 holds 5 plus
        // Util.randomInt(1) planets at distance 1300, and layer 1 holds 7 plus Util.randomInt(2)
        // at 2400.
        for (int layers = 0; layers < Math.min(1 + (level / 2), 2); layers++) {
            int planetsForNextLayer = 3 + (2 * (layers + 1)) + Util.randomInt(layers + 1);
            double sector = 2 * Math.PI / planetsForNextLayer;
            // Each planet sits at its sector start plus a random offset below half a sector, so
            // neighbouring planets stay more than half a sector apart.
            double avoidIntersectingSpace = sector / 2;
            for (int planets = 0; planets < planetsForNextLayer; planets++) {
                // dimensionFactor lies in [1, 2). That gives a radius of 100 to 199 and a mass
                // growing with its cube, from 1e10 to just under 8e10.
                double dimensionFactor = 1 + Math.random();
                objects.add(new GObject(1300 + layers * 1100, planets * sector + Math.random() * avoidIntersectingSpace, (int) (dimensionFactor * 100), ((Math.pow(dimensionFactor, 3)) * 10000000000.0)));
            }

        }
        // The sun goes last so the loop below finds it at size() - 1 and skips it.
        objects.add(new GObject(0, 0.0, 520, 1000000000000.0));
        objects.get(objects.size() - 1).addGObjectAsteroidbelt(1600, 200, 70.0);

        // Runs before the second system is added, so only first-system planets get this sun as
        // center.
        for (int i = 0; i < objects.size() - 1; i++) {
            objects.get(i).setCenter(objects.get(objects.size() - 1));
            objects.get(i).createAdditionalObjects(level);
        }

        // From level 6 a second sun is placed at (4500, 4500). Its planets get their center at
        // once because the loop above has already run. (level - 4) / 2 is at least 1 here, so this
        // system always has two layers, with one planet fewer per layer and a mass factor of
        // 1.2e10.
        if (level > 5) {
            objects.add(new GObject(0, 0.0, 520, 1000000000000.0));
            objects.get(objects.size() - 1).setPosition(4500.0, 4500.0);
            int positionSecondSun = objects.size() - 1;

            for (int layers = 0; layers < Math.min(1 + ((level - 4) / 2), 2); layers++) {
                int planetsForNextLayer = 2 + (2 * (layers + 1)) + Util.randomInt(layers + 1);
                double sector = 2 * Math.PI / planetsForNextLayer;
                double avoidIntersectingSpace = sector / 2;
                for (int planets = 0; planets < planetsForNextLayer; planets++) {
                    double dimensionFactor = 1 + Math.random();
                    objects.add(new GObject(1300 + layers * 1100, planets * sector + Math.random() * avoidIntersectingSpace, (int) (dimensionFactor * 100), ((Math.pow(dimensionFactor, 3)) * 12000000000.0)));
                    objects.get(objects.size() - 1).setCenter(objects.get(positionSecondSun));
                    objects.get(objects.size() - 1).createAdditionalObjects(level);
                }

            }
        }
        player.adjustVariablesToDifficulty(level);
    }

    /**
     * sets the level for this mode
     * @param level level to be set in this mode
     */
    void setLevel(int level) {
        this.level = level;
    }
}
