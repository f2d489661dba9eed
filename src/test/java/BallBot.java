import ch.jeda.Engine;
import ch.jeda.Simulation;
import ch.jeda.ui.Screen;
import ch.jeda.ui.Window;
import java.awt.event.MouseEvent;

/**
 * Climbs a level of the ball game with the mouse buttons, as a player would: it steers toward the
 * next platform of its route (x of the middle, y where the ball lands on it) and takes the next
 * one once the ball has landed there.
 */
final class BallBot {

    private final Simulation game;
    private final Window window;
    private final int[][] route;
    private int next;
    private int held = -1;

    BallBot(Simulation game, int[]... route) {
        this.game = game;
        this.window = (Window) field("w");
        this.route = route;
    }

    Object field(String name) {
        return Engine.field(this.game, name);
    }

    int get(String name) {
        return ((Number) field(name)).intValue();
    }

    /**
     * The platforms of the route reached so far.
     */
    int reached() {
        return this.next;
    }

    /**
     * Plays until the program ends, the route is done or the steps run out.
     */
    void play(int steps) {
        for (int i = 0; i < steps && Engine.running() && this.next < this.route.length; i++) {
            int[] target = this.route[this.next];
            int x = get("x");
            steer(x < target[0] - 2 ? MouseEvent.BUTTON3 : x > target[0] + 2 ? MouseEvent.BUTTON1 : -1);
            Engine.step(this.game);
            if (get("y") - get("vy") == target[1] && (Double) field("vyExact") == -13) {
                this.next++;
            }
        }
        steer(-1);
    }

    void steer(int button) {
        if (button != this.held) {
            if (this.held != -1) {
                Screen.button(this.window, this.held, false);
            }
            if (button != -1) {
                Screen.button(this.window, button, true);
            }
            this.held = button;
        }
    }
}
