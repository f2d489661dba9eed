package ch.jeda.ui;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What a player does to the open windows and sees of them: input queued as the frame queues it,
 * and the pixels of the frame shown.
 */
public final class Screen {

    private Screen() {
    }

    public static List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (Window window : WindowSystem.OPEN) {
            titles.add(window.title);
        }
        return titles;
    }

    /**
     * The one open window.
     */
    public static Window window() {
        if (WindowSystem.OPEN.size() != 1) {
            throw new IllegalStateException("open windows: " + titles());
        }
        return WindowSystem.OPEN.get(0);
    }

    public static void keyDown(Window window, int keyCode) {
        window.queueKey(keyCode, true);
    }

    public static void keyUp(Window window, int keyCode) {
        window.queueKey(keyCode, false);
    }

    /**
     * A mouse button (MouseEvent.BUTTON1 or BUTTON3) going down or up.
     */
    public static void button(Window window, int button, boolean down) {
        window.queueButton(button, down, 0, 0);
    }

    /**
     * A left click: the button goes down and up at x, y.
     */
    public static void click(Window window, int x, int y) {
        window.queueButton(MouseEvent.BUTTON1, true, x, y);
        window.queueButton(MouseEvent.BUTTON1, false, x, y);
    }

    /**
     * The whole frame shown, row by row.
     */
    public static int[] frame(Window window) {
        return window.shown.getRGB(0, 0, window.getWidth(), window.getHeight(), null, 0, window.getWidth());
    }

    public static int pixel(Window window, int x, int y) {
        return window.shown.getRGB(x, y) & 0xffffff;
    }

    /**
     * The most frequent colour of the frame shown, on a 20 px grid: the background where the
     * drawings leave most of it free.
     */
    public static int background(Window window) {
        Map<Integer, Integer> counts = new HashMap<>();
        for (int x = 0; x < window.getWidth(); x += 20) {
            for (int y = 0; y < window.getHeight(); y += 20) {
                counts.merge(pixel(window, x, y), 1, Integer::sum);
            }
        }
        return counts.entrySet().stream().max(Map.Entry.comparingByValue()).get().getKey();
    }
}
