// Stand-in for the Jeda engine, written from this project's callers alone.
package ch.jeda.event;

public interface TickListener {

    void onTick(TickEvent event);
}
