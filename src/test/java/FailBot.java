import ch.jeda.Engine;
import ch.jeda.Simulation;
import ch.jeda.ui.Screen;
import ch.jeda.ui.Window;
import java.awt.event.KeyEvent;

/**
 * Plays a level of The Fail with the arrow keys (and SPACE where there are shots), as a player
 * would: it stays at the right edge, lines up with the olive bar nearest to passing and keeps out
 * of the lime bar's rows while that bar comes near.
 */
final class FailBot {

    private final Simulation game;
    private final int speed;
    private final boolean shoots;
    private final Window window;
    private int held = -1;
    private boolean space;

    FailBot(Simulation game, int speed, boolean shoots) {
        this.game = game;
        this.speed = speed;
        this.shoots = shoots;
        this.window = (Window) field("normal");
        Screen.keyDown(this.window, KeyEvent.VK_RIGHT);
    }

    Object field(String name) {
        return Engine.field(this.game, name);
    }

    int get(String name) {
        return (Integer) field(name);
    }

    /**
     * Plays until the program ends or the steps run out.
     */
    void play(int steps) {
        for (int i = 0; i < steps && Engine.running(); i++) {
            steer();
            Engine.step(this.game);
        }
    }

    private void steer() {
        int yheld = get("yheld");
        String bar = "catch";
        if (this.shoots && covered("catch") != covered("catch1")) {
            bar = covered("catch") ? "catch1" : "catch";
        } else if (this.shoots && get("xcatch1") > get("xcatch")) {
            bar = "catch1";
        }
        int ybar = get("y" + bar);
        int want = ybar - 69;
        int xlime = get("xflee10");
        int low = get("yflee10") - 150 - 2 * this.speed - 2;
        int high = get("yflee10") + 40 + 2 * this.speed + 2;
        boolean limeFirst = xlime <= 1200 && (870 - xlime) / get("vxflee10") <= (1100 - get("x" + bar)) / get("vx" + bar);
        if (!this.shoots && limeFirst && want >= low && want <= high) {
            want = want - low < high - want && low > 11 || high >= 740 ? low - 1 : high + 1;
        }
        int crossing = (high - low) / this.speed * get("vxflee10") + 40;
        boolean near = xlime >= 870 - crossing && xlime <= 1200;
        if (near && (yheld < low && want > high || yheld >= low && yheld <= high && yheld - low < high - yheld)) {
            want = low - 1;
        } else if (near && (yheld > high && want < low || yheld >= low && yheld <= high)) {
            want = high + 1;
        }
        int key = yheld < want - this.speed / 2 ? KeyEvent.VK_DOWN : yheld > want + this.speed / 2 ? KeyEvent.VK_UP : -1;
        if (key != this.held) {
            if (this.held != -1) {
                Screen.keyUp(this.window, this.held);
            }
            if (key != -1) {
                Screen.keyDown(this.window, key);
            }
            this.held = key;
        }
        if (this.shoots) {
            int xbar = get("x" + bar);
            this.space = !this.space && !covered(bar) && Math.abs(yheld - (ybar - 69)) <= 8 && xbar > -150 && xbar < 900;
            if (this.space) {
                Screen.keyDown(this.window, KeyEvent.VK_SPACE);
            } else {
                Screen.keyUp(this.window, KeyEvent.VK_SPACE);
            }
        }
    }

    /**
     * Whether a shot in flight is on its way to the bar.
     */
    private boolean covered(String bar) {
        for (int i = 0; i < 3; i++) {
            int x = get("xshoot" + i);
            int y = get("yshoot" + i);
            if (x != -500 && y + 18 > get("y" + bar) && y < get("y" + bar) + 20 && x + 70 > get("x" + bar)) {
                return true;
            }
        }
        return false;
    }
}
