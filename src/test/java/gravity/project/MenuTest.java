/*
 * Checks the start menu of the gravity game: its buttons and credits, quitting, and which level
 * each menu path opens. The int arguments to Play act as saved highscores of the first levels, as
 * the continue test relies on. Each level n is recognised by backgroundn being shown, and the menu
 * by background0.
 */
package gravity.project;

import static gravity.project.Play.BACK;
import static gravity.project.Play.CHOOSE;
import static gravity.project.Play.CONTINUE;
import static gravity.project.Play.MENU;
import static gravity.project.Play.MINUS;
import static gravity.project.Play.PLUS;
import static gravity.project.Play.QUIT;
import static gravity.project.Play.START;
import static gravity.project.Play.START_CHOSEN;
import static gravity.project.Play.TUTORIAL;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.jeda.Engine;
import ch.jeda.ui.Screen;
import org.junit.jupiter.api.Test;

class MenuTest {

    @Test
    void theMenuShowsItsButtonsAndCreditsAndQuitEndsTheProgram() {
        Play play = new Play();
        assertTrue(play.shows("background0"));
        for (int[] button : new int[][]{START, CONTINUE, CHOOSE, TUTORIAL, QUIT}) {
            assertTrue(play.showsAt(button, "bluebutton1"));
        }
        assertEquals(Play.colour("bluepanel"), Screen.pixel(play.window, 30, 690), "credits");
        play.click(QUIT);
        assertFalse(Engine.running());
    }

    @Test
    void startNewGameStartsLevelOne() {
        // Levels 1 and 2 have highscores, yet starting a new game still opens level 1.
        Play play = new Play(900, 700);
        play.click(START);
        assertTrue(play.shows("background1"));
    }

    @Test
    void continueStartsTheFirstLevelWithoutAHighscore() {
        Play play = new Play(900, 700);
        play.click(CONTINUE);
        // Levels 1 and 2 have highscores, so continue opens level 3.
        assertTrue(play.shows("background3"));
    }

    @Test
    void aChosenLevelGoesNoFurtherThanTheLastLevel() {
        Play play = new Play(900, 700);
        play.click(CHOOSE);
        // Four clicks on plus would go from level 1 to level 5, but the choice stops at level 3,
        // the first level without a highscore.
        for (int i = 0; i < 4; i++) {
            play.click(PLUS);
        }
        play.click(START_CHOSEN);
        assertTrue(play.shows("background3"));
    }

    @Test
    void aChosenLevelGoesNoLowerThanOneAndBackReturnsToTheMenu() {
        Play play = new Play(900, 700);
        play.click(CHOOSE);
        assertFalse(play.showsAt(START, "bluebutton1"));
        play.click(PLUS);
        // One plus and two minus clicks would give 0; after back, choosing again starts level 1.
        play.click(MINUS);
        play.click(MINUS);
        play.click(BACK);
        assertTrue(play.showsAt(START, "bluebutton1"));
        play.click(CHOOSE);
        play.click(START_CHOSEN);
        assertTrue(play.shows("background1"));
    }

    @Test
    void aWonLevelIsSavedAndContinueGoesOnFromIt() {
        Play play = new Play();
        play.click(START);
        play.touchAllCoins(play.game());
        // Index 0 holds level 1's highscore, and a new SavegameController reads the same value
        // back.
        int highscore = Play.highscores().get(0);
        assertTrue(highscore > 0);
        assertEquals(highscore, new SavegameController().getHighscore(0));
        play.click(MENU);
        play.click(CONTINUE);
        // Continue now opens level 2, the first level without a highscore.
        assertTrue(play.shows("background2"));
    }
}
