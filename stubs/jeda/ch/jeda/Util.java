// Stand-in for the Jeda engine, written from this project's callers alone.
package ch.jeda;

import java.util.Random;

public final class Util {

    /**
     * Where the random numbers come from; a test may give it a seed.
     */
    static Random random = new Random();

    private Util() {
    }

    /**
     * A random int from 0 up to n, n excluded; for a negative n from n excluded up to 0.
     */
    public static int randomInt(int n) {
        return (int) (random.nextDouble() * n);
    }
}
