/*
 * Plays levels of the gravity game through Play, which clicks the menu's buttons, presses keys and
 * runs ticks. The tests check walking and coin collecting on a planet, jumping, superjumping and
 * giving up, winning with its saved highscore, the last level, losing with restart and menu, and
 * pausing. Results are read from the game's objects and fields and from the pixels and images
 * shown in the window. Several tests change the game's state directly before running ticks: they
 * clear bodies, place a power-up or call die.
 */
package gravity.project;

import static gravity.project.Play.CHOOSE;
import static gravity.project.Play.MENU;
import static gravity.project.Play.NEXT;
import static gravity.project.Play.PAUSE;
import static gravity.project.Play.PLUS;
import static gravity.project.Play.RESUME;
import static gravity.project.Play.START;
import static gravity.project.Play.START_CHOSEN;
import static java.awt.event.KeyEvent.VK_2;
import static java.awt.event.KeyEvent.VK_3;
import static java.awt.event.KeyEvent.VK_D;
import static java.awt.event.KeyEvent.VK_RIGHT;
import static java.awt.event.KeyEvent.VK_UP;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.jeda.Engine;
import ch.jeda.ui.Screen;
import java.util.List;
import org.junit.jupiter.api.Test;

class GameTest {

    /**
     * ground is private to Player, so it is read by reflection under that name.
     */
    private static boolean onGround(Player player) {
        return (Boolean) Engine.field(player, "ground");
    }

    @Test
    void aLevelIsPlayedOnThePlanets() {
        Play play = new Play();
        play.click(START);
        Player player = Play.player(play.game());
        Body home = Play.bodies(play.game()).get(0);
        assertSame(home, player.getCenter());
        assertEquals(Play.colour("bluepanel"), Screen.pixel(play.window, 15, 15), "the player's HUD");
        assertEquals(0x008000, Screen.pixel(play.window, 30, 45), "full energy");
        assertEquals(Play.colour("bluepanel"), Screen.pixel(play.window, 520, 20), "time and level");
        // Bodies of type 10 on the home planet are its coins; adding those already collected gives
        // the total that walking around the planet must reach.
        long coinsAtHome = home.getSatellites().stream().filter(body -> body.getBodyType() == 10).count()
            + Play.field(player, "collectedCoins");
        double start = player.getAngularPosition();
        play.key(VK_RIGHT, true);
        play.ticks(10);
        assertTrue(player.getAngularMomentum() > 0);
        assertNotEquals(start, player.getAngularPosition());
        // Holding right for 400 more ticks walks the player round its planet and over every coin
        // on it.
        play.ticks(400);
        play.key(VK_RIGHT, false);
        assertEquals(coinsAtHome, Play.field(player, "collectedCoins"), "the coins of its planet");
        play.press(VK_3);
        assertEquals(0.9, ((Camera) Engine.field(player, "camera")).getScale());
        play.press(VK_2);
        assertEquals(0.5, ((Camera) Engine.field(player, "camera")).getScale());
    }

    @Test
    void upJumpsAndLandsAgainASuperjumpLeavesThePlanetAndDGivesUpAfterHalfTheTimeLimit() {
        Play play = new Play();
        play.click(START);
        Player player = Play.player(play.game());
        List<Body> bodies = Play.bodies(play.game());
        // The level's bodies are cleared and replaced by a sun and a planet whose centre is that
        // sun; the player is then put on the planet.
        bodies.clear();
        GObject sun = new GObject(0, 0.0, 520, 1000000000000.0);
        // far from the sun; a jump falls back, a superjump is faster than the planet's escape speed
        GObject planet = new GObject(20000, 0.0, 150, 80000000000.0);
        planet.setCenter(sun);
        bodies.add(planet);
        bodies.add(sun);
        player.setCenterInit(planet);
        // The power-up sits one unit of angle ahead of the player on the planet, where walking
        // right reaches it.
        planet.addPowerUp(player.getAngularPosition() + 1, 6);
        play.ticks(2);
        play.press(VK_UP);
        assertFalse(onGround(player), "jumped");
        int ticks = 0;
        // ticks counts across this loop and the next, so the two waits share a bound of 600 ticks.
        while (!onGround(player) && ticks++ < 300) {
            play.ticks(1);
        }
        assertTrue(onGround(player), "landed again");
        // A plain jump costs no life.
        assertEquals(5, Play.field(player, "life"));
        play.key(VK_RIGHT, true);
        while (!(Boolean) Engine.field(player, "superjumpAvailable") && ticks++ < 600) {
            play.ticks(1);
        }
        play.key(VK_RIGHT, false);
        assertTrue((Boolean) Engine.field(player, "superjumpAvailable"), "picked up on touch");
        play.press(VK_UP);
        // After 175 ticks the superjump has carried the player off the planet. D changes nothing
        // until a further 210 ticks have passed; after that it costs one life and puts the player
        // back on the planet's ground.
        play.ticks(35 * 5);
        assertFalse(onGround(player), "away in space");
        play.press(VK_D);
        assertEquals(5, Play.field(player, "life"), "too early to give up");
        play.ticks(35 * 6);
        play.press(VK_D);
        assertEquals(4, Play.field(player, "life"));
        assertTrue(onGround(player));
        assertSame(planet, player.getCenter());
    }

    @Test
    void allCoinsWinTheLevelSaveTheHighscoreAndNextLevelBuildsTheNext() {
        Play play = new Play();
        play.click(START);
        play.ticks(35);
        play.touchAllCoins(play.game());
        // Elapsed time in seconds, built from the game's minutes and seconds fields.
        double seconds = 60 * Play.field(play.game(), "minutes") + (Double) Engine.field(play.game(), "seconds");
        // The saved highscore scales the score by 300 over the seconds taken and truncates: a
        // score of 100 after 150 s is saved as (int) (100 * 2.0) = 200.
        assertEquals((int) (Play.player(play.game()).getScore() * (300 / seconds)), Play.highscores().get(0), "the score saved");
        assertTrue(play.shows("background1"));
        assertTrue(play.showsAt(NEXT, "bluebutton1"));
        assertTrue(play.showsAt(MENU, "bluebutton1"));
        play.click(NEXT);
        assertTrue(play.shows("background2"));
        Player player = Play.player(play.game());
        // Coins still in the new level plus those already collected must equal its total.
        assertEquals(Play.field(player, "totalCoins"), Play.coins(play.game()).size() + Play.field(player, "collectedCoins"),
            "the coins of the new level");
    }

    @Test
    void afterLevelNineThereIsNoNextLevel() {
        // Eight saved highscores make level 9 reachable through the chooser: eight clicks on plus
        // go from level 1 to level 9.
        Play play = new Play(1, 1, 1, 1, 1, 1, 1, 1);
        play.click(CHOOSE);
        for (int i = 0; i < 8; i++) {
            play.click(PLUS);
        }
        play.click(START_CHOSEN);
        assertTrue(play.shows("background9"));
        long suns = Play.bodies(play.game()).stream().filter(body -> body.getBodyType() == 1).count();
        assertEquals(2, suns, "a second sun from level 6");
        play.touchAllCoins(play.game());
        assertTrue(play.showsAt(MENU, "bluebutton1"));
        assertFalse(play.showsAt(NEXT, "bluebutton1"));
        // Level 9's highscore is stored at index 8, one below the level number.
        assertTrue(Play.highscores().get(8) > 1);
    }

    @Test
    void noLivesLeftLosesRestartRebuildsTheLevelAndMenuGoesBack() {
        Play play = new Play();
        play.click(START);
        Player player = Play.player(play.game());
        play.press(VK_UP);
        for (int i = 0; i < 5; i++) {
            // Five deaths use up the five lives; the two ticks let the game show the loss screen,
            // whose button at NEXT restarts the level.
            player.die();
        }
        play.ticks(2);
        assertTrue(play.showsAt(NEXT, "bluebutton1"), "RESTART");
        Body home = Play.bodies(play.game()).get(0);
        play.click(NEXT);
        assertTrue(play.shows("background1"));
        assertNotEquals(home, Play.bodies(play.game()).get(0), "built anew");
        // The player object read before the restart has its five lives again.
        assertEquals(5, Play.field(player, "life"));
        for (int i = 0; i < 5; i++) {
            player.die();
        }
        play.ticks(2);
        play.click(MENU);
        assertTrue(play.shows("background0"));
    }

    @Test
    void pauseFreezesTheFrameUntilResume() {
        Play play = new Play();
        play.click(START);
        play.click(PAUSE);
        assertTrue(play.frozen());
        assertTrue(play.showsAt(RESUME, "bluebutton1"));
        play.click(RESUME);
        assertFalse(play.frozen());
        play.click(PAUSE);
        // The menu is also reachable from the paused frame.
        play.click(MENU);
        assertTrue(play.shows("background0"));
    }
}
