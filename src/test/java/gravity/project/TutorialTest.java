/*
 * Plays the tutorial end to end through Play, with clicks and keys going in. The hints panel,
 * buttons and backgrounds are checked by pixel colour against the first pixel of their images.
 * Bodies and their item types are read from the tutorial's fields.
 */
package gravity.project;

import static gravity.project.Play.MENU;
import static gravity.project.Play.NEXT;
import static gravity.project.Play.PAUSE;
import static gravity.project.Play.RESUME;
import static gravity.project.Play.TUTORIAL;
import static java.awt.event.KeyEvent.VK_RIGHT;
import static java.awt.event.KeyEvent.VK_SPACE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import org.junit.jupiter.api.Test;

class TutorialTest {

    /**
     * showsAt samples 150 to the left of a place, so the hints panel is checked at 360, 50.
     */
    private static final int[] HINTS = {510, 50};

    private static boolean has(List<Body> bodies, int type) {
        // Looks only one level down, at the satellites of each body, unlike Play.coins.
        return bodies.stream().flatMap(body -> body.getSatellites().stream()).anyMatch(body -> body.getBodyType() == type);
    }

    @Test
    void theFourLevelsArePlayedThroughAndTheTutorialStartsAgain() {
        Play play = new Play();
        play.click(TUTORIAL);
        TutorialMode tutorial = play.tutorial();
        assertTrue(play.showsAt(HINTS, "bluepanel"), "the hints");
        assertEquals(2, Play.bodies(tutorial).size());
        play.key(VK_RIGHT, true);
        // Holding RIGHT rolls the player; up to 700 ticks, 20 seconds at 35 a second, are allowed
        // before giving up.
        for (int i = 0; i < 700 && !tutorial.getWon(); i++) {
            play.ticks(1);
        }
        play.key(VK_RIGHT, false);
        assertTrue(tutorial.getWon(), "all coins rolled over");
        for (int level = 2; level <= 4; level++) {
            play.ticks(2);
            assertTrue(play.showsAt(NEXT, "bluebutton1"));
            play.click(NEXT);
            List<Body> bodies = Play.bodies(tutorial);
            // Each level has one more body than its number: 3, 4, then 5. Type 2 marks asteroid
            // belts and type 5 the jetpack.
            assertEquals(level + 1, bodies.size());
            assertTrue(play.showsAt(HINTS, "bluepanel"), "the hints of level " + level);
            assertEquals(level >= 3, has(bodies, 2), "asteroid belts from level 3");
            assertEquals(level == 4, has(bodies, 5), "the jetpack of level 4, on a planet away from the start");
            play.touchAllCoins(tutorial);
        }
        play.ticks(2);
        // After level 4, NEXT is gone and only the way back to the menu is offered.
        assertFalse(play.showsAt(NEXT, "bluebutton1"));
        assertTrue(play.showsAt(MENU, "bluebutton1"), "BACK TO THE MENU");
        play.click(MENU);
        assertTrue(play.shows("background0"));
        play.click(TUTORIAL);
        // Restarting shows level 1's 2 bodies, so the finished run does not carry over.
        assertEquals(2, Play.bodies(tutorial).size(), "level 1 again");
    }

    @Test
    void spaceShowsTheNextLineUntilTheLastThenTheHintsGo() {
        Play play = new Play();
        play.click(TUTORIAL);
        // Ten presses still leave the hints on show; the eleventh removes them.
        for (int i = 0; i < 10; i++) {
            play.press(VK_SPACE);
        }
        assertTrue(play.showsAt(HINTS, "bluepanel"));
        play.press(VK_SPACE);
        assertFalse(play.showsAt(HINTS, "bluepanel"));
    }

    @Test
    void pauseFreezesTheTutorialAndEnoughGoesBackToTheMenu() {
        Play play = new Play();
        play.click(TUTORIAL);
        play.click(PAUSE);
        // frozen compares the frame before and after 20 ticks.
        assertTrue(play.frozen());
        play.click(RESUME);
        assertFalse(play.frozen());
        play.click(PAUSE);
        play.click(MENU);
        assertTrue(play.shows("background0"));
    }
}
