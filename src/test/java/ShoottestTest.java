/*
 * Checks Shoottest's movement, its three shots and its catch bar by queueing keys on the normal
 * window and stepping the program by hand. JUnit makes a fresh test instance, and so a fresh game,
 * for each test, and start reseeds the engine before init.
 */
import static java.awt.event.KeyEvent.VK_LEFT;
import static java.awt.event.KeyEvent.VK_SPACE;
import static java.awt.event.KeyEvent.VK_UP;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.jeda.Engine;
import ch.jeda.ui.Screen;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ShoottestTest {

    private final Shoottest game = new Shoottest();

    @BeforeEach
    void start() {
        Engine.reset(1);
        Engine.init(this.game);
    }

    private void steps(int count) {
        for (int i = 0; i < count; i++) {
            Engine.step(this.game);
        }
    }

    /**
     * The release is queued after the step, so space is down for exactly one step and a following
     * hitSpace presses it anew.
     */
    private void hitSpace() {
        Screen.keyDown(this.game.normal, VK_SPACE);
        steps(1);
        Screen.keyUp(this.game.normal, VK_SPACE);
    }

    @Test
    void arrowsMoveAndSpaceFiresThreeShotsThatAreParkedAgain() {
        Screen.keyDown(this.game.normal, VK_LEFT);
        steps(11);
        // The player starts at x 1000 and LEFT moves it 10 pixels a step: 1000 - 110 = 890 after
        // 11 steps.
        assertEquals(1000 - 10 * 11, this.game.xheld);
        Screen.keyUp(this.game.normal, VK_LEFT);
        steps(1);
        hitSpace();
        hitSpace();
        hitSpace();
        // Shot 0 has flown two steps and shot 1 one step, 18 pixels each toward the left, while
        // the newest shot is still where it was fired, at xheld and 70 below yheld.
        assertEquals(this.game.xheld - 36, this.game.xshoot0);
        assertEquals(this.game.xheld - 18, this.game.xshoot1);
        assertEquals(this.game.xheld, this.game.xshoot2);
        assertEquals(this.game.yheld + 70, this.game.yshoot2);
        steps(100);
        // A parked shot holds -500; the checks look at x for two shots and at y for the other.
        assertEquals(-500, this.game.xshoot0);
        assertEquals(-500, this.game.yshoot1);
        assertEquals(-500, this.game.xshoot2);
    }

    @Test
    void aShotParkedBeforeTheNextIsFiredAgainWhileTheNextFlies() {
        hitSpace();
        steps(1);
        hitSpace();
        // Shot 0 parks first, while shot 1, fired two steps later, is still in flight.
        while (this.game.xshoot0 != -500) {
            steps(1);
        }
        assertNotEquals(-500, this.game.xshoot1);
        hitSpace();
        // The free slot before the flying shot is taken, not the last free one, which stays
        // parked.
        assertEquals(this.game.xheld, this.game.xshoot0);
        assertNotEquals(-500, this.game.xshoot1);
        assertEquals(-500, this.game.xshoot2);
    }

    @Test
    void theBarThatTouchesThePlayerStartsAgain() {
        Screen.keyDown(this.game.normal, VK_UP);
        steps(6);
        Screen.keyUp(this.game.normal, VK_UP);
        steps(1);
        int farthest = 0;
        for (int i = 0; i < 150; i++) {
            steps(1);
            // The largest xcatch seen; it must stay short of xheld + 220, and at the end the bar
            // must be back left of x 0.
            farthest = Math.max(farthest, this.game.xcatch);
        }
        assertTrue(farthest < this.game.xheld + 220, "the bar never passes the player");
        assertTrue(this.game.xcatch < 0);
    }
}
