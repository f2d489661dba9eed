package gravity.project;

import ch.jeda.Engine;
import ch.jeda.ui.Screen;
import ch.jeda.ui.Window;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.imageio.ImageIO;

/**
 * Gravity as a player runs it: started as the launcher starts it, with a save file laid in the
 * working directory, ticks at 35 a second, clicks and keys.
 */
final class Play {

    static final Path SAVEFILE = Path.of("res/savefile/savefile.txt");
    static final double TICK = 1 / 35.0;
    // where the buttons are
    static final int[] START = {600, 134};
    static final int[] CONTINUE = {600, 212};
    static final int[] CHOOSE = {600, 290};
    static final int[] TUTORIAL = {600, 368};
    static final int[] QUIT = {600, 446};
    static final int[] MINUS = {516, 212};
    static final int[] PLUS = {684, 212};
    static final int[] START_CHOSEN = {600, 290};
    static final int[] BACK = {600, 368};
    static final int[] PAUSE = {127, 876};
    static final int[] RESUME = {600, 348};
    static final int[] MENU = {600, 426};
    static final int[] NEXT = {600, 504};

    final Gravity gravity = new Gravity();
    final Window window;

    /**
     * Starts Gravity with these highscores in the save file.
     */
    Play(int... highscores) {
        Engine.reset(1);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            lines.add(String.valueOf(i < highscores.length ? highscores[i] : 0));
        }
        try {
            Files.createDirectories(SAVEFILE.getParent());
            Files.write(SAVEFILE, lines);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        this.gravity.run();
        this.window = Screen.window();
        ticks(1);
    }

    void ticks(int count) {
        for (int i = 0; i < count && Engine.running(); i++) {
            Engine.tick(TICK);
        }
    }

    /**
     * Waits out the buttons' cool-down, clicks and lets two ticks pass.
     */
    void click(int[] button) {
        ticks(30);
        Screen.click(this.window, button[0], button[1]);
        ticks(2);
    }

    /**
     * Whether twenty ticks leave the frame shown as it is.
     */
    boolean frozen() {
        int[] before = Screen.frame(this.window);
        ticks(20);
        return Arrays.equals(before, Screen.frame(this.window));
    }

    void key(int code, boolean down) {
        if (down) {
            Screen.keyDown(this.window, code);
        } else {
            Screen.keyUp(this.window, code);
        }
    }

    void press(int code) {
        key(code, true);
        ticks(1);
        key(code, false);
        ticks(1);
    }

    /**
     * Whether the frame shows this image's colour over most of it.
     */
    boolean shows(String background) {
        return Screen.background(this.window) == colour(background);
    }

    boolean showsAt(int[] place, String image) {
        return Screen.pixel(this.window, place[0] - 150, place[1]) == colour(image);
    }

    static int colour(String image) {
        try {
            return ImageIO.read(Play.class.getResource("/res/drawable/" + image + ".png")).getRGB(0, 0) & 0xffffff;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static List<Integer> highscores() {
        try {
            return Files.readAllLines(SAVEFILE).stream().map(Integer::valueOf).toList();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    GameMode game() {
        return (GameMode) Engine.field(this.gravity, "game");
    }

    TutorialMode tutorial() {
        return (TutorialMode) Engine.field(this.gravity, "tutorial");
    }

    static Player player(Mode mode) {
        return (Player) Engine.field(mode, "player");
    }

    @SuppressWarnings("unchecked")
    static List<Body> bodies(Mode mode) {
        return (List<Body>) Engine.field(mode, "objects");
    }

    /**
     * Every coin of the level, on any body.
     */
    static List<Body> coins(Mode mode) {
        List<Body> coins = new ArrayList<>();
        List<Body> open = new ArrayList<>(bodies(mode));
        while (!open.isEmpty()) {
            Body body = open.remove(0);
            if (body.getBodyType() == 10) {
                coins.add(body);
            }
            open.addAll(body.getSatellites());
        }
        return coins;
    }

    /**
     * The player touches every coin of the level, as it does when it rolls or flies over one.
     */
    void touchAllCoins(Mode mode) {
        for (Body coin : coins(mode)) {
            player(mode).determineItem(coin);
        }
        ticks(2);
    }

    static int field(Object owner, String name) {
        return ((Number) Engine.field(owner, name)).intValue();
    }
}
