// Stand-in for the Jeda engine, written from this project's callers alone.
package ch.jeda.event;

public interface PointerUpListener {

    void onPointerUp(PointerEvent event);
}
