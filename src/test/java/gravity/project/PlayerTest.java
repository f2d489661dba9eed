/*
 * Checks the player's rules one at a time on a fixed scene. Each test gets a fresh window, a
 * player with its camera at difficulty 1, and a sun with a planet set to orbit it and moved once.
 * Tests drive the player directly through calculateAcceleration, updateStatus, determineItem and
 * update, and read its state by field name through Engine.field. The helper inSpace detaches the
 * player and places it anywhere. The helper powerUp hands back the item just added to the planet.
 */
package gravity.project;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.jeda.Engine;
import ch.jeda.event.Key;
import ch.jeda.event.KeyEvent;
import ch.jeda.ui.Window;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The player's rules, on bodies set up as the levels set them up.
 */
class PlayerTest {

    /**
     * One tick at 35 a second, the same as Play uses.
     */
    private static final double DT = 1 / 35.0;
    private Window window;
    private Player player;
    private GObject sun;
    private GObject planet;

    @BeforeEach
    void setUp() {
        Engine.reset(1);
        this.window = new Window(1200, 900);
        this.player = new Player(0, 0.0, 24, 0.1);
        this.player.setCamera(new Camera(this.player, this.window));
        // Difficulty 1 is the base; tests that need the sun to burn at a distance raise it to 9.
        this.player.adjustVariablesToDifficulty(1);
        this.sun = new GObject(0, 0.0, 520, 1000000000000.0);
        this.planet = new GObject(1300, 0.0, 100, 20000000000.0);
        this.planet.setCenter(this.sun);
        // One update places the planet on its orbit, so its x and y are set before tests measure
        // from it.
        this.planet.update(this.window, DT);
    }

    private double energy() {
        return (Double) Engine.field(this.player, "energy");
    }

    /**
     * Read as an int from the field named life; the player starts with 5, as the time-limit test
     * shows.
     */
    private int lives() {
        return Play.field(this.player, "life");
    }

    /**
     * The player jumps off the planet and is put out in space, d from the body's centre, in the
     * direction given.
     */
    private void inSpace(Body body, double d, double direction) {
        // Landing and pressing UP through one update detaches the player, as the first test
        // checks. Only after that is its position overwritten, so it is in flight with no centre.
        this.player.setCenter(this.planet, 0);
        this.player.onKeyDown(new KeyEvent(Key.UP));
        this.player.update(this.window, DT);
        this.player.setX(body.getX() + d * Math.cos(direction));
        this.player.setY(body.getY() + d * Math.sin(direction));
    }

    private Body powerUp(int type) {
        this.planet.addPowerUp(0, type);
        // The new item is taken as the last satellite, which relies on addPowerUp appending it.
        return this.planet.getSatellites().get(this.planet.getSatellites().size() - 1);
    }

    @Test
    void touchingAPlanetLandsAndUpLeavesIt() {
        this.player.setX(this.planet.getX() + 123);
        this.player.setY(this.planet.getY());
        this.player.calculateAcceleration(this.planet);
        assertSame(this.planet, this.player.getCenter());
        // The player was set 123 away, but the test expects 124: the planet's 100 plus the
        // player's 24 from their constructors.
        assertEquals(124, this.player.calculateDistance(this.planet), 1e-9);
        this.player.onKeyDown(new KeyEvent(Key.UP));
        this.player.update(this.window, DT);
        assertNull(this.player.getCenter());
        assertTrue(this.player.calculateDistance(this.planet) > 124);
        // lastCenter keeps the planet left behind; the sun test expects a death to put the player
        // back there.
        assertSame(this.planet, Engine.field(this.player, "lastCenter"));
    }

    @Test
    void itemsArePickedUpOnTouchAndCoinsScoreTimesTheLives() {
        this.planet.addCoins(0);
        this.planet.addPowerUp(Math.PI, 8);
        this.planet.update(this.window, DT);
        // Set π/8 from the coin at angle 0; the update that follows is expected to pick it up.
        this.player.setCenter(this.planet, Math.PI / 8);
        // This gives the total that the win check compares against; with one coin, collecting it
        // wins.
        this.player.countAllCoins(this.planet);
        this.player.update(this.window, DT);
        assertEquals(1, Play.field(this.player, "collectedCoins"));
        assertEquals(1, this.planet.getSatellites().size(), "the coin is gone");
        // 500 is the one coin scored at the starting five lives, 100 per life.
        assertEquals(500, this.player.getScore());
        this.player.updateStatus(0);
        assertTrue(this.player.hasWon(), "all coins collected");
        // Once the coin is gone, the health item added at π is the only satellite left.
        Body health = this.planet.getSatellites().get(0);
        inSpace(this.sun, 800, 0);
        // Difficulty 9 is needed so the sun burns at 800; at level 1 it does not, as the next test
        // shows.
        this.player.adjustVariablesToDifficulty(9);
        this.player.calculateAcceleration(this.sun);
        this.player.updateStatus(1);
        assertTrue(energy() < 100);
        this.player.determineItem(health);
        assertEquals(100, energy());
        assertTrue(this.planet.getSatellites().isEmpty());
    }

    @Test
    void theSunBurnsNearAndKillsOnTouch() {
        inSpace(this.sun, 800, 0);
        this.player.calculateAcceleration(this.sun);
        this.player.updateStatus(1);
        assertEquals(100, energy(), "level 1 burns only inside the sun");
        this.player.adjustVariablesToDifficulty(9);
        this.player.calculateAcceleration(this.sun);
        this.player.updateStatus(1);
        // At difficulty 9, one second at 800 from the sun costs 20 × 1.1^9 / 6 ≈ 7.86 energy,
        // leaving about 92.14.
        assertEquals(100 - 20 * Math.pow(1.1, 9) / 6, energy(), 1e-9);
        // x = 540 is within the sun's 520 plus the player's 24, that is 544, so this counts as
        // touching.
        this.player.setX(540);
        this.player.setY(0);
        this.player.calculateAcceleration(this.sun);
        assertEquals(4, lives());
        assertSame(this.planet, this.player.getCenter(), "back where it jumped off");
    }

    @Test
    void theAsteroidBeltHitsOutsideItsGapAndAShieldTakesTheDamage() {
        this.planet.addGObjectAsteroidbelt(200, 40, 17);
        // 220 from the planet at π/6 is expected to lie in the belt's gap; at π the player is
        // expected to be hit.
        inSpace(this.planet, 220, Math.PI / 6);
        this.player.calculateAcceleration(this.planet);
        this.player.updateStatus(1);
        assertEquals(100, energy(), "in the gap");
        inSpace(this.planet, 220, Math.PI);
        this.player.calculateAcceleration(this.planet);
        this.player.updateStatus(0.5);
        // Outside the gap, half a second costs 22 × 0.5 = 11, leaving 89.
        assertEquals(100 - 22 * 0.5, energy(), 1e-9);
        // After type 7 is picked up, the belt drains shieldEnergy instead: 220 × 0.1 = 22 in a
        // tenth of a second, while energy stays at 89.
        this.player.determineItem(powerUp(7));
        this.player.calculateAcceleration(this.planet);
        this.player.updateStatus(0.1);
        assertEquals(100 - 22 * 0.5, energy(), 1e-9);
        assertEquals(100 - 220 * 0.1, (Double) Engine.field(this.player, "shieldEnergy"), 1e-9);
    }

    @Test
    void theTimeLimitInSpaceCostsALife() {
        // 20000 from the sun keeps burning out of play, so only the clock counts.
        inSpace(this.sun, 20000, 0);
        // 19.9 seconds keep all 5 lives. The next 0.2 passes 20, costs one life and grounds the
        // player again.
        this.player.updateStatus(19.9);
        assertEquals(5, lives());
        this.player.updateStatus(0.2);
        assertEquals(4, lives());
        assertTrue((Boolean) Engine.field(this.player, "ground"));
        // Four more deaths take the last 4 lives; updateStatus(0) then lets the loss register
        // without time passing.
        for (int i = 0; i < 4; i++) {
            this.player.die();
        }
        this.player.updateStatus(0);
        assertTrue(this.player.hasLost());
    }

    @Test
    void theJetpackSteersInSpaceAndBurnsFuelTwiceAsFastWhileSteering() {
        // The type 5 jetpack is picked up while still on the planet.
        this.player.determineItem(powerUp(5));
        inSpace(this.sun, 20000, 0);
        this.player.moveSpace(DT);
        double fuel = (Double) Engine.field(this.player, "jetpackFuel");
        // Idle flight burns 5 fuel a second. Holding RIGHT makes the next second cost 10, so 15 in
        // all.
        this.player.updateStatus(1);
        assertEquals(fuel - 5, (Double) Engine.field(this.player, "jetpackFuel"), 1e-9);
        this.player.onKeyDown(new KeyEvent(Key.RIGHT));
        this.player.updateStatus(1);
        assertEquals(fuel - 15, (Double) Engine.field(this.player, "jetpackFuel"), 1e-9);
        double vx = (Double) Engine.field(this.player, "vx");
        double vy = (Double) Engine.field(this.player, "vy");
        // A one-second move while steering is expected to change the velocity by 880, written as
        // 900 − 20.
        this.player.moveSpace(1);
        double pushed = Math.hypot((Double) Engine.field(this.player, "vx") - vx, (Double) Engine.field(this.player, "vy") - vy);
        assertEquals(900 - 20, pushed, 1e-6);
    }

    @Test
    void bumpersReflectTheRollOnAPlanetAndTheFlightInSpace() {
        this.planet.addBumpers();
        this.planet.update(this.window, DT);
        // addBumpers leaves two bumpers on the planet, as the count below checks; the first is
        // used.
        Body bumper = this.planet.getSatellites().get(0);
        this.player.setCenter(this.planet, 0.3);
        this.player.setAngularMomentum(2);
        // On a planet a bumper reverses the roll, so angular momentum 2 becomes −2.
        this.player.determineItem(bumper);
        assertEquals(-2, this.player.getAngularMomentum());
        assertEquals(2, this.planet.getSatellites().size(), "bumpers stay");
        // Placed 40 along angle 0 from the bumper; the checks below expect the speed to be kept
        // and the direction changed.
        inSpace(bumper, 40, 0);
        double vx = (Double) Engine.field(this.player, "vx");
        double vy = (Double) Engine.field(this.player, "vy");
        this.player.determineItem(bumper);
        assertEquals(Math.hypot(vx, vy), Math.hypot((Double) Engine.field(this.player, "vx"), (Double) Engine.field(this.player, "vy")), 1e-9);
        assertFalse(vx == (Double) Engine.field(this.player, "vx") && vy == (Double) Engine.field(this.player, "vy"));
        // the part along the line from the bumper to the player, here the x axis, turns round
        assertEquals(-vx, (Double) Engine.field(this.player, "vx"), 1e-9);
        assertEquals(vy, (Double) Engine.field(this.player, "vy"), 1e-9);
    }
}
