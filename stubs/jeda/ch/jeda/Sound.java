// Stand-in for the Jeda engine, written from this project's callers alone.
package ch.jeda;

import ch.jeda.ui.WindowSystem;
import java.net.URL;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;

/**
 * A sound effect. It plays through Java Sound where the machine has an audio line and Java Sound
 * reads the format; elsewhere it is silent.
 */
public class Sound {

    private final URL url;

    public Sound(String path) {
        this.url = WindowSystem.resource(path);
    }

    public void play() {
        Clip clip = openClip(this.url);
        if (clip != null) {
            clip.addLineListener(event -> {
                if (event.getType() == LineEvent.Type.STOP) {
                    clip.close();
                }
            });
            clip.start();
        }
    }

    /**
     * The clip of the file, or null where there is no audio line or the format can't be read.
     */
    static Clip openClip(URL url) {
        try (AudioInputStream in = AudioSystem.getAudioInputStream(url)) {
            Clip clip = AudioSystem.getClip();
            clip.open(in);
            return clip;
        } catch (Exception e) {
            return null;
        }
    }
}
