/*
 * Plays the four The Fail levels with FailBot or with keys queued by hand. It checks the windows
 * shown through Engine.WAITS, the score at the end, the two ways to fail, the player's edges, the
 * hit boxes and the turning points of level three's posts. Each test begins from Engine.reset(1);
 * tests that need other random bars reseed before init. Some tests place the bars themselves by
 * writing the game's fields and then run a single step to see how the game scores it.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import static java.awt.event.KeyEvent.VK_DOWN;
import static java.awt.event.KeyEvent.VK_LEFT;
import static java.awt.event.KeyEvent.VK_RIGHT;
import static java.awt.event.KeyEvent.VK_SPACE;
import static java.awt.event.KeyEvent.VK_UP;

import ch.jeda.Engine;
import ch.jeda.ui.Screen;
import ch.jeda.ui.Window;
import ch.jeda.Simulation;
import java.util.List;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TheFailTest {

    @BeforeEach
    void reset() {
        Engine.reset(1);
    }

    /**
     * Plays the level to its end. The engine's random numbers come from a seed with which the
     * bot wins.
     */
    private static FailBot playToTheEnd(Simulation game, int speed, boolean shoots) {
        Engine.init(game);
        FailBot bot = new FailBot(game, speed, shoots);
        // 200000 steps bound a level the bot cannot finish; the assertion then tells that case
        // apart from a real end.
        bot.play(200000);
        assertFalse(Engine.running(), "the program ends");
        return bot;
    }

    private static String lastWait() {
        // Throws when nothing was recorded, so it is only called after a level has ended in a
        // wait.
        return Engine.WAITS.get(Engine.WAITS.size() - 1);
    }

    @Test
    void introductionShowsItsWindowsThenIsPlayedToTwenty() {
        FailBot bot = playToTheEnd(new The_Fail00(), 6, false);
        // Waits are recorded as their length and the open window titles, so the first two show the
        // Start window for 3000 ms and then the instructions for 7000 ms.
        assertEquals(List.of("3000 [Start]", "7000 [What to do]"), Engine.WAITS.subList(0, 2));
        assertEquals(20, bot.get("score"));
        assertEquals("7000 [Congratulation]", lastWait());
    }

    @Test
    void levelOneIsPlayedFromTwentyToFifty() {
        // The bot steers with a dead band of half the speed passed and sizes its margins around
        // the lime bar by it; levels one to three are played with 11, the introduction with 6.
        FailBot bot = playToTheEnd(new The_Fail01(), 11, false);
        assertEquals("3000 [Start]", Engine.WAITS.get(0));
        assertEquals(50, bot.get("score"));
        assertEquals("7000 [Congratulation]", lastWait());
    }

    @Test
    void levelTwoIsPlayedFromFiftyToAHundred() {
        FailBot bot = playToTheEnd(new The_Fail02(), 11, false);
        assertEquals(100, bot.get("score"));
        assertEquals("7000 [Congratulation]", lastWait());
    }

    @Test
    void levelThreeIsPlayedWithShotsFromAHundredToTwoHundred() {
        // Seed 18 gives random bars that the shooting bot wins with.
        Engine.reset(18);
        FailBot bot = playToTheEnd(new The_Fail03(), 11, true);
        assertEquals(200, bot.get("score"));
        assertEquals("7000 [Congratulation]", lastWait());
    }

    @Test
    void levelThreeEndsWhenTwoCatchesInOneStepPassTwoHundred() {
        Engine.reset(18);
        The_Fail03 game = new The_Fail03();
        Engine.init(game);
        FailBot bot = new FailBot(game, 11, true);
        // Single steps, so the loop stops as soon as the score is 199, before the bot can score
        // again.
        while (game.score < 199 && Engine.running()) {
            bot.play(1);
        }
        assertEquals(199, game.score);
        // both olive bars reach the low box in the same step
        game.ycatch = game.yheld + 80;
        game.ycatch1 = game.yheld + 80;
        game.xcatch = game.xheld - game.vxcatch;
        game.xcatch1 = game.xheld - game.vxcatch1;
        Engine.step(game);
        // Two catches take 199 to 201, so the end must come from passing 200, not from reaching it
        // exactly.
        assertTrue(game.score > 200);
        assertFalse(Engine.running());
        assertEquals("7000 [Congratulation]", lastWait());
    }

    @Test
    void levelThreeFiresAParkedShotAgainWhileTheNextFlies() {
        The_Fail03 game = new The_Fail03();
        Engine.init(game);
        for (int i = 0; i < 2; i++) {
            hold(game, game.normal, 5, VK_SPACE);
            Screen.keyUp(game.normal, VK_SPACE);
        }
        // Waits until shot 0 has parked while the later shot is still in flight, with level
        // three's bars running meanwhile.
        while (game.xshoot0 != -500) {
            Engine.step(game);
        }
        hold(game, game.normal, 1, VK_SPACE);
        // The parked slot 0 is reused ahead of slot 1, which is still flying, and the program
        // keeps running.
        assertEquals(game.xheld, game.xshoot0);
        assertTrue(game.xshoot1 != -500);
        assertTrue(Engine.running());
    }

    @Test
    void aMissedOliveBarEndsTheLevelInYouFailed() {
        Simulation game = new The_Fail01();
        Engine.init(game);
        // No keys are pressed, so the player stays where it starts and the first olive bar goes
        // by; 1000 steps bound the wait.
        for (int i = 0; i < 1000 && Engine.running(); i++) {
            Engine.step(game);
        }
        assertFalse(Engine.running());
        // The message passed is the last wait itself, so a failure shows which window was open
        // instead.
        assertTrue(lastWait().equals("2000 [You failed!]"), lastWait());
    }

    @Test
    void theLimeBarTouchedEndsTheLevelInYouFailed() {
        The_Fail01 game = new The_Fail01();
        Engine.init(game);
        // The target row is 55 above the lime bar's y; the key points the player toward it.
        int key = game.yflee10 - 55 < game.yheld ? VK_UP : VK_DOWN;
        Screen.keyDown(game.normal, key);
        // Stepping stops within 11 pixels of the row, one move of the player at this level's
        // speed.
        while (Math.abs(game.yflee10 - 55 - game.yheld) > 11) {
            Engine.step(game);
        }
        Screen.keyUp(game.normal, key);
        while (Engine.running()) {
            Engine.step(game);
        }
        // Nothing was caught: the olive bar is still short of x 1100 and the score stays at the
        // level's start of 20.
        assertTrue(game.xcatch < 1100, "the olive bar did not pass");
        assertEquals(20, game.score);
        assertEquals("2000 [You failed!]", lastWait());
    }

    /**
     * The keys stay down after the steps; callers queue the releases themselves where they need
     * them.
     */
    private static void hold(Simulation game, Window window, int steps, int... keys) {
        for (int key : keys) {
            Screen.keyDown(window, key);
        }
        for (int i = 0; i < steps; i++) {
            Engine.step(game);
        }
    }

    @Test
    void theEdgesStopThePlayer() {
        The_Fail00 game = new The_Fail00();
        Engine.init(game);
        // 200 steps suffice to reach both edges at 11; The_Fail02 reaches its far edges at x 970
        // and y 740 within 40 steps.
        hold(game, game.normal, 200, VK_LEFT, VK_UP);
        assertEquals(11, game.xheld);
        assertEquals(11, game.yheld);
        The_Fail02 other = new The_Fail02();
        Engine.init(other);
        hold(other, other.normal, 40, VK_RIGHT, VK_DOWN);
        assertEquals(970, other.xheld);
        assertEquals(740, other.yheld);
    }

    @Test
    void theTwoHitBoxesCountTheirEdgesAndLeaveTheCornerFree() {
        The_Fail01 game = new The_Fail01();
        Engine.init(game);
        // the bar's right edge meets the left edge of the low box
        game.ycatch = game.yheld + 45;
        // Subtracting vxcatch undoes the step's move, leaving xcatch at xheld - 100 after it;
        // touching edges count, taking the score from 20 to 21.
        game.xcatch = game.xheld - 100 - game.vxcatch;
        Engine.step(game);
        assertEquals(21, game.score);
        // one pixel short of it
        game.ycatch = game.yheld + 45;
        // At xheld - 101 the edges are a pixel apart and the score stays at 21.
        game.xcatch = game.xheld - 101 - game.vxcatch;
        Engine.step(game);
        assertEquals(21, game.score);
        // above the low box, left of the high one
        game.ycatch = game.yheld;
        // The bar is level with the player and 16 left of it: above the low box and left of the
        // high box, so the corner between them scores nothing.
        game.xcatch = game.xheld - 16 - game.vxcatch;
        Engine.step(game);
        assertEquals(21, game.score);
        // the bar's bottom meets the top of the high box
        game.ycatch = game.yheld - 20;
        // With its top at yheld - 20, the bar's 20 pixel height ends on the high box's top edge,
        // which counts: 22.
        game.xcatch = game.xheld - game.vxcatch;
        Engine.step(game);
        assertEquals(22, game.score);
    }

    @Test
    void thePostsOfLevelThreeTurnAtFiftyAndSevenHundredFifty() {
        // With seed 9 the bot is still playing after the 300 steps, as the first assertion checks.
        Engine.reset(9);
        The_Fail03 game = new The_Fail03();
        Engine.init(game);
        FailBot bot = new FailBot(game, 11, true);
        int highest = 1000;
        int lowest = 0;
        for (int i = 0; i < 300; i++) {
            bot.play(1);
            highest = Math.min(highest, Math.min(game.yflee20, game.yflee21));
            lowest = Math.max(lowest, Math.max(game.yflee20, game.yflee21));
        }
        assertTrue(Engine.running());
        // The windows allow each turn to come up to five pixels beyond 50 and beyond 750.
        assertTrue(highest <= 50 && highest > 44, "turned at " + highest);
        assertTrue(lowest >= 750 && lowest < 756, "turned at " + lowest);
    }
}
