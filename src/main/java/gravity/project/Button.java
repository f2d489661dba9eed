/*
 * Draws a rectangular button and turns pointer events into a one-shot click flag that the caller
 * polls. The button registers itself as a listener on the window. A press counts only inside its
 * bounds, and the release only completes a click when the button is responsive. A tick-driven
 * cooldown blocks releases for a short time after show or after a click is read.
 */
package gravity.project;

import ch.jeda.event.PointerDownListener;
import ch.jeda.event.PointerEvent;
import ch.jeda.event.PointerUpListener;
import ch.jeda.event.TickEvent;
import ch.jeda.event.TickListener;
import ch.jeda.ui.Alignment;
import ch.jeda.ui.Color;
import ch.jeda.ui.Image;
import ch.jeda.ui.Window;

public class Button implements PointerDownListener, PointerUpListener, TickListener {

    private Image skin;
    private Image skinPressed;
    private int x;
    private int y;
    private final int buttonLength;
    private final int buttonWidth;
    private String caption;
    private boolean isPressed;
    private boolean active;
    private boolean wasClicked;
    /**
     * Starts false, so no click can complete until the first tick has run with the cooldown at
     * zero.
     */
    private boolean responsive;
    private double cooldown;
    private final int windowWidth;
    private int fontSize;
    private final Window window;

    public Button(int x, int y, int length, int width, Window w) {
        this.x = x;
        this.y = y;
        this.buttonLength = length;
        this.buttonWidth = width;
        this.caption = "";
        this.active = true;
        this.windowWidth = w.getWidth();
        this.window = w;
        w.addEventListener(this);

        this.fontSize = 20;

        Image raw = new Image("res:drawable/bluebutton1.png");
        this.skin = raw.scale(this.buttonLength, this.buttonWidth);

        raw = new Image("res:drawable/bluebutton2.png");
        this.skinPressed = raw.scale(this.buttonLength, this.buttonWidth);
    }

    @Override
    public void onPointerDown(PointerEvent event) {
        // The bounds test uses strict comparisons, so a press exactly on the edge of the button is
        // not counted.
        if (this.x < event.getX() && this.x + this.buttonLength > event.getX() && this.y < event.getY() && this.y + this.buttonWidth > event.getY() && this.active) {
            this.isPressed = true;
        }
    }

    @Override
    public void onPointerUp(PointerEvent event) {
        // The release position is not checked, so a press inside the button followed by a release
        // anywhere counts. During the cooldown, isPressed stays true and the button keeps drawing
        // its pressed skin.
        if (this.active && this.isPressed && this.responsive) {
            this.isPressed = false;
            this.wasClicked = true;
        }
    }

    @Override
    public void onTick(TickEvent event) {
        if (this.active) {
            // The cooldown counts down by each tick's duration, and the button becomes responsive
            // on the first tick after it reaches zero or below.
            if (this.cooldown > 0) {
                this.responsive = false;
                this.cooldown -= event.getDuration();
            } else {
                this.responsive = true;
            }
        }
    }

    void setSkin(String sourcepath) {
        Image raw = new Image(sourcepath);
        this.skin = raw.scale(this.buttonLength, this.buttonWidth);
    }

    void setSkin(Image image) {
        this.skin = image.scale(this.buttonLength, this.buttonWidth);
    }

    void setSkinPressed(String sourcepath) {
        Image raw = new Image(sourcepath);
        this.skinPressed = raw.scale(this.buttonLength, this.buttonWidth);
    }

    void setSkinPressed(Image image) {
        this.skinPressed = image.scale(this.buttonLength, this.buttonWidth);
    }

    void setCaption(String caption) {
        this.caption = caption;
    }

    void setFontSize(int fontsize) {
        this.fontSize = fontsize;
    }

    void draw() {
        if (this.active) {
            // The constructor always sets a skin, so the gray fallback appears only if null
            // reaches skin through unshown callers; the setters scale their image argument, so a
            // null image would fail there first.
            if (this.skin != null) {
                if (!this.isPressed) {
                    this.window.drawImage(this.x, this.y, this.skin);
                } else {
                    this.window.drawImage(this.x, this.y, this.skinPressed);
                }
            } else {
                this.window.setColor(Color.GRAY);
                this.window.fillRectangle(this.x, this.y, this.buttonLength, this.buttonWidth);
            }
            this.window.setColor(Color.BLACK);
            this.window.setFontSize(this.fontSize);
            this.window.drawText(this.x + this.buttonLength / 2, this.y + this.buttonWidth / 2, this.caption, Alignment.CENTER);
        }
    }

    /**
     * Inactive buttons neither draw nor react to pointers or ticks, and any pending click is
     * discarded.
     */
    void stop() {
        this.isPressed = false;
        this.wasClicked = false;
        this.active = false;
    }

    void show() {
        this.active = true;
        // A click from before showing is dropped, and releases are ignored for 0.8 after showing.
        this.wasClicked = false;
        this.cooldown = 0.8;
    }

    /**
     * Uses the window width captured at construction; for a width of 800 and a length of 200, x
     * becomes 300.
     */
    void middleIn() {
        this.x = this.windowWidth / 2 - this.buttonLength / 2;
    }

    public boolean isPressed() {
        return this.isPressed;
    }

    /**
     * Reading the flag consumes it, so each click is reported once. It also starts a 0.2 cooldown
     * and redraws the button in its released state.
     */
    public boolean wasClicked() {
        boolean clicked = this.wasClicked;
        if (this.wasClicked) {
            this.wasClicked = false;
            this.cooldown = 0.2;
            this.draw();
        }
        return clicked;
    }
}
