// Stand-in for the Jeda engine, written from this project's callers alone.
package ch.jeda;

/**
 * A program of the newer API: the launcher calls run() once, then delivers ticks to the windows.
 */
public abstract class Program {

    public abstract void run();
}
