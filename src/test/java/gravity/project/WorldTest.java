/*
 * Checks the world's maths: a planet's orbit speed and angle wrap, the camera's mapping at each
 * zoom, and the game clock's carry into minutes.
 */
package gravity.project;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ch.jeda.Engine;
import ch.jeda.event.Key;
import ch.jeda.event.KeyEvent;
import ch.jeda.ui.Window;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The orbits, the camera and the clock of a level.
 */
class WorldTest {

    private Window window;

    @BeforeEach
    void setUp() {
        Engine.reset(1);
        this.window = new Window(1200, 900);
    }

    @Test
    void aPlanetOrbitsAtTheSpeedOfItsDistanceAndItsAngleWraps() {
        GObject sun = new GObject(0, 0.0, 520, 1000000000000.0);
        GObject planet = new GObject(500, 2 * Math.PI - 0.5, 100, 20000000000.0);
        planet.setCenter(sun);
        // A speed of 1000 at distance 500 gives angular momentum 1000 / 500 = 2.
        assertEquals(1000, planet.getVelocity(), 1e-9);
        assertEquals(2, planet.getAngularMomentum(), 1e-9);
        planet.update(this.window, 0.5);
        // Half a second at 2 radians a second takes 2π − 0.5 to 2π + 0.5, which wraps to 0.5.
        assertEquals(0.5, planet.getAngularPosition(), 1e-9);
        assertEquals(500 * Math.cos(0.5), planet.getX(), 1e-9);
        assertEquals(500 * Math.sin(0.5), planet.getY(), 1e-9);
        assertEquals(2 * Math.PI - 0.5, planet.moduloAngle(-0.5), 1e-9);
    }

    @Test
    void theCameraKeepsThePlayerInTheMiddleAtEveryZoom() {
        Player player = new Player(0, 0.0, 24, 0.1);
        Camera camera = new Camera(player, this.window);
        player.setX(1000);
        player.setY(-300);
        Key[] keys = {Key.DIGIT_1, Key.DIGIT_2, Key.DIGIT_3};
        double[] scales = {10.0 / 36.0, 0.5, 0.9};
        for (int i = 0; i < 3; i++) {
            camera.onKeyDown(new KeyEvent(keys[i]));
            assertEquals(scales[i], camera.getScale());
            camera.calculateDelta();
            // The player at (1000, −300) maps to (600, 450), the middle of the 1200 × 900 window,
            // at every scale.
            assertEquals(600, camera.rotateX(1000, -300), 1e-9);
            assertEquals(450, camera.rotateY(1000, -300), 1e-9);
            double away = Math.hypot(camera.rotateX(1100, -300) - 600, camera.rotateY(1100, -300) - 450);
            // A point 100 to the right of the player lands 100 × scale from the middle.
            assertEquals(100 * scales[i], away, 1e-9);
        }
    }

    @Test
    void theClockCarriesFullMinutes() {
        GameMode game = new Play().game();
        game.updateTime(59.98);
        // 59.98 + 0.03 = 60.01 seconds carry into one minute, with 0.01 left over.
        game.updateTime(0.03);
        assertEquals(1, Play.field(game, "minutes"));
        assertEquals(0.01, (Double) Engine.field(game, "seconds"), 1e-9);
    }
}
