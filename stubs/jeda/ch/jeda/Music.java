// Stand-in for the Jeda engine, written from this project's callers alone.
package ch.jeda;

import ch.jeda.ui.WindowSystem;
import java.net.URL;
import javax.sound.sampled.Clip;

/**
 * Background music that loops. Where Java Sound can't play it, it is silent.
 */
public class Music {

    private final URL url;
    private Clip clip;
    private boolean silent;

    public Music(String path) {
        this.url = WindowSystem.resource(path);
    }

    /**
     * Starts the loop; while it plays, this does nothing.
     */
    public void play() {
        if (this.clip == null && !this.silent) {
            this.clip = Sound.openClip(this.url);
            this.silent = this.clip == null;
        }
        if (this.clip != null && !this.clip.isRunning()) {
            this.clip.loop(Clip.LOOP_CONTINUOUSLY);
        }
    }

    public void stop() {
        if (this.clip != null) {
            this.clip.stop();
        }
    }
}
