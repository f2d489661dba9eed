/*
 * Plays Game1, Level2 and level3 with a BallBot that presses the mouse buttons toward each
 * platform of a route. It then checks the win, the sinking and breaking bars, the catch of a
 * falling ball, the scroll cap and the two ways the program ends. Every test starts from
 * Engine.reset(1), so windows, recorded waits and random numbers begin alike. climb initialises
 * the game and lets the bot run for at most 20000 steps before the assertions read the game's
 * fields.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.jeda.Engine;
import ch.jeda.Simulation;
import ch.jeda.ui.Screen;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BallGamesTest {

    /**
     * Each pair is the x of a platform's middle and the y at which the ball lands on it, in
     * climbing order. The last y of 10000 lies far below every landing, so that entry is a
     * direction to keep steering in until the program ends rather than a platform to reach.
     */
    private static final int[][] BARS_ROUTE = {{450, 450}, {550, 320}, {350, 310}, {250, 170}, {290, 50},
        {200, -80}, {350, -230}, {500, -380}, {340, -500}, {200, 10000}};

    @BeforeEach
    void reset() {
        Engine.reset(1);
    }

    private static BallBot climb(Simulation game, int[]... route) {
        Engine.init(game);
        BallBot bot = new BallBot(game, route);
        bot.play(20000);
        return bot;
    }

    /**
     * The win puts the ball at y -430 before its last move, and the program ends.
     */
    private static void assertWon(BallBot bot) {
        assertFalse(Engine.running());
        // y - vy is the height before the last move, the same quantity the bot compares with a
        // landing y.
        assertEquals(-430, bot.get("y") - bot.get("vy"));
    }

    @Test
    void game1IsClimbedToTheTop() {
        BallBot bot = climb(new Game1(), new int[][]{{50, 470}, {150, 360}, {250, 320}, {420, 270}, {750, 270},
            {700, 140}, {550, 60}, {450, -30}, {620, -180}, {680, -280}, {325, -330}, {50, 10000}});
        assertWon(bot);
    }

    @Test
    void level2IsClimbedOverTheSinkingBars() {
        BallBot bot = climb(new Level2(), BARS_ROUTE);
        assertWon(bot);
        assertEquals(1, bot.get("balken"));
        assertTrue(bot.get("yb1") > -470 && bot.get("xb1") < 290 && bot.get("xb4") > 290, "bar 1 sinks and breaks apart");
        assertTrue(bot.get("yb2") > 200 && bot.get("xb5") < 200 && bot.get("xb8") > 275, "bar 2 sinks and breaks apart");
    }

    @Test
    void level3IsClimbedOverTheSinkingBars() {
        // clone copies only the outer array; the two entries are replaced by new arrays rather
        // than changed in place, so BARS_ROUTE stays the same for the other tests.
        int[][] route = BARS_ROUTE.clone();
        route[0] = new int[]{650, 450};
        route[2] = new int[]{420, 290};
        BallBot bot = climb(new level3(), route);
        assertWon(bot);
        assertTrue(bot.get("yb1") > -470 && bot.get("yb2") > 200, "both bars sank");
    }

    @Test
    void aBarCatchesOnlyAFallingBall() {
        Level2 game = new Level2();
        Engine.init(game);
        game.x = 250;
        game.y = 300;
        // -13 is the vyExact the bot waits for after a landing, so the ball starts rising from y
        // 300 toward the bar at y 170.
        game.vyExact = -13;
        while (game.y > 150) {
            Engine.step(game);
        }
        assertEquals(0, game.balken, "rising through the bar");
        while (game.balken == 0) {
            Engine.step(game);
        }
        // The catch comes on the way down, at the landing height 170 that BARS_ROUTE also gives
        // for x 250.
        assertEquals(170, game.y - game.vy);
    }

    @Test
    void theViewScrollsUpToItsCap() {
        Level2 game = new Level2();
        // The first eight platforms end with {500, -380}; the 400 further steps keep the ball
        // bouncing there while the view holds its scroll.
        BallBot bot = climb(game, Arrays.copyOf(BARS_ROUTE, 8));
        assertEquals(8, bot.reached());
        for (int i = 0; i < 400; i++) {
            Engine.step(game);
        }
        assertTrue(game.y <= -350, "bouncing on the top platform");
        assertEquals(651, game.höhe);
    }

    @Test
    void fallingBelowTheScreenEndsTheProgram() {
        Level2 game = new Level2();
        climb(game, Arrays.copyOf(BARS_ROUTE, 6));
        assertTrue(game.höhe > 50);
        // The first bot released its button when play returned, so this one starts with none held
        // and steers right toward x 750, off the platform, with a landing y it does not reach.
        new BallBot(game, new int[]{750, 10000}).play(2000);
        assertFalse(Engine.running());
        // 620 - höhe puts the screen's bottom edge into the game's coordinates for the scrolled
        // view.
        assertTrue(game.y >= 620 - game.höhe, "below the screen");
    }

    @Test
    void escapeEndsTheProgram() {
        Game1 game = new Game1();
        Engine.init(game);
        Engine.step(game);
        // The key is queued between steps, as the frame would queue it, and takes effect in the
        // next step.
        Screen.keyDown(game.w, KeyEvent.VK_ESCAPE);
        Engine.step(game);
        assertFalse(Engine.running());
    }
}
