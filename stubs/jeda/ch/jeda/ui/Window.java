// Stand-in for the Jeda engine, written from this project's callers alone.
package ch.jeda.ui;

import ch.jeda.event.Key;
import ch.jeda.event.KeyDownListener;
import ch.jeda.event.KeyEvent;
import ch.jeda.event.KeyUpListener;
import ch.jeda.event.PointerDownListener;
import ch.jeda.event.PointerEvent;
import ch.jeda.event.PointerUpListener;
import ch.jeda.event.TickEvent;
import ch.jeda.event.TickListener;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Consumer;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * A window with a canvas to draw on, white at first, drawing in black. Where a display exists it is
 * a Swing frame showing the canvas and feeding keys and mouse buttons back; without one there is
 * the canvas alone. A double-buffered window draws into a back buffer that flip() shows.
 */
public class Window {

    private static final int KEY_DOWN = 0;
    private static final int KEY_UP = 1;
    private static final int BUTTON_DOWN = 2;
    private static final int BUTTON_UP = 3;
    /**
     * The keys that key events name, by AWT key code.
     */
    private static final Map<Integer, Key> EVENT_KEYS = Map.of(java.awt.event.KeyEvent.VK_UP, Key.UP,
        java.awt.event.KeyEvent.VK_DOWN, Key.DOWN, java.awt.event.KeyEvent.VK_LEFT, Key.LEFT,
        java.awt.event.KeyEvent.VK_RIGHT, Key.RIGHT, java.awt.event.KeyEvent.VK_D, Key.D,
        java.awt.event.KeyEvent.VK_SPACE, Key.SPACE, java.awt.event.KeyEvent.VK_1, Key.DIGIT_1,
        java.awt.event.KeyEvent.VK_2, Key.DIGIT_2, java.awt.event.KeyEvent.VK_3, Key.DIGIT_3);

    private final BufferedImage canvas;
    private final Graphics2D graphics;
    /**
     * What the frame shows: the canvas itself, or the last flipped frame when double-buffered.
     */
    BufferedImage shown;
    private boolean doubleBuffered;
    String title = "";
    private final Keyboard keyboard = new Keyboard();
    private final Mouse mouse = new Mouse(this);
    private final List<Object> listeners = new ArrayList<>();
    private final Queue<int[]> input = new ConcurrentLinkedQueue<>();
    private volatile boolean closedByUser;
    private JFrame frame;
    private JComponent view;

    public Window() {
        this(800, 600);
    }

    public Window(int width, int height, WindowFeature... features) {
        this.canvas = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        this.graphics = this.canvas.createGraphics();
        this.graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        this.graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        this.graphics.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 16));
        this.graphics.setColor(java.awt.Color.BLACK);
        this.shown = this.canvas;
        clear();
        WindowSystem.OPEN.add(this);
        if (!GraphicsEnvironment.isHeadless()) {
            onScreen(this::createFrame);
        }
        // Only DOUBLE_BUFFERED takes effect in this stub and every other feature passed is
        // ignored, whereas Jeda applies its other window features such as FULLSCREEN.
        for (WindowFeature feature : features) {
            if (feature == WindowFeature.DOUBLE_BUFFERED) {
                setDoubleBuffered(true);
            }
        }
    }

    public void setTitle(String title) {
        this.title = title;
        if (this.frame != null) {
            onScreen(() -> this.frame.setTitle(title));
        }
    }

    public void close() {
        WindowSystem.OPEN.remove(this);
        if (this.frame != null) {
            onScreen(this.frame::dispose);
        }
    }

    public int getWidth() {
        return this.canvas.getWidth();
    }

    public int getHeight() {
        return this.canvas.getHeight();
    }

    /**
     * The frame fills the screen without decorations, the canvas at its top left.
     */
    public void setFullscreen(boolean fullscreen) {
        if (this.frame != null) {
            onScreen(() -> {
                this.frame.dispose();
                this.frame.setUndecorated(fullscreen);
                if (fullscreen) {
                    this.frame.setBounds(this.frame.getGraphicsConfiguration().getBounds());
                } else {
                    this.frame.pack();
                }
                this.frame.setVisible(true);
                this.frame.toFront();
                this.view.requestFocus();
            });
        }
    }

    public void setDoubleBuffered(boolean doubleBuffered) {
        synchronized (this) {
            this.doubleBuffered = doubleBuffered;
            this.shown = doubleBuffered ? copy(this.canvas) : this.canvas;
        }
    }

    /**
     * Shows what was drawn since the previous flip; the next frame starts white.
     */
    public void flip() {
        if (this.doubleBuffered) {
            synchronized (this) {
                Graphics g = this.shown.getGraphics();
                g.drawImage(this.canvas, 0, 0, null);
                g.dispose();
            }
            clear();
            repaint();
        }
    }

    public void setColor(Color color) {
        this.graphics.setColor(color.awt);
    }

    public void setFontSize(int size) {
        this.graphics.setFont(this.graphics.getFont().deriveFont((float) size));
    }

    public void setTypeface(Typeface typeface) {
        this.graphics.setFont(new Font(typeface.family, Font.PLAIN, this.graphics.getFont().getSize()));
    }

    public void fill() {
        this.graphics.fillRect(0, 0, getWidth(), getHeight());
        changed();
    }

    public void fillRectangle(double x, double y, double width, double height) {
        this.graphics.fill(new Rectangle2D.Double(x, y, width, height));
        changed();
    }

    /**
     * Turned by the rotation about the rectangle's centre.
     */
    public void fillRectangle(double x, double y, double width, double height, Rotation rotation) {
        AffineTransform saved = this.graphics.getTransform();
        this.graphics.rotate(Math.toRadians(rotation.degrees), x + width / 2, y + height / 2);
        fillRectangle(x, y, width, height);
        this.graphics.setTransform(saved);
    }

    public void drawRectangle(double x, double y, double width, double height) {
        this.graphics.draw(new Rectangle2D.Double(x, y, width, height));
        changed();
    }

    public void fillCircle(double x, double y, double radius) {
        this.graphics.fill(new Ellipse2D.Double(x - radius, y - radius, 2 * radius, 2 * radius));
        changed();
    }

    public void drawImage(double x, double y, Image image) {
        this.graphics.drawImage(image.image, AffineTransform.getTranslateInstance(x, y), null);
        changed();
    }

    /**
     * Alignment.CENTER puts the image's centre at x, y.
     */
    public void drawImage(double x, double y, Image image, Alignment alignment) {
        drawImage(x - image.image.getWidth() / 2.0, y - image.image.getHeight() / 2.0, image);
    }

    /**
     * The older API's name of drawText.
     */
    public void drawString(double x, double y, String text) {
        drawText(x, y, text);
    }

    /**
     * The text's top-left corner at x, y.
     */
    public void drawText(double x, double y, String text) {
        this.graphics.drawString(text, (float) x, (float) y + this.graphics.getFontMetrics().getAscent());
        changed();
    }

    /**
     * Alignment.CENTER centres the text on x, y both ways.
     */
    public void drawText(double x, double y, String text, Alignment alignment) {
        FontMetrics metrics = this.graphics.getFontMetrics();
        drawText(x - metrics.stringWidth(text) / 2.0, y - (metrics.getAscent() + metrics.getDescent()) / 2.0, text);
    }

    /**
     * A copy of what the current frame holds so far.
     */
    public Image takeSnapshot() {
        return new Image(copy(this.canvas));
    }

    public Keyboard getKeyboard() {
        return this.keyboard;
    }

    public Mouse getMouse() {
        return this.mouse;
    }

    /**
     * Registers the listener for each of the listener types that it implements.
     */
    public void addEventListener(Object listener) {
        this.listeners.add(listener);
    }

    /**
     * Input as the frame queues it: an AWT key code going down or up.
     */
    void queueKey(int code, boolean down) {
        this.input.add(new int[]{down ? KEY_DOWN : KEY_UP, code, 0, 0});
    }

    /**
     * Input as the frame queues it: an AWT mouse button going down or up at canvas coordinates.
     */
    void queueButton(int button, boolean down, int x, int y) {
        this.input.add(new int[]{down ? BUTTON_DOWN : BUTTON_UP, button, x, y});
    }

    void deliverInput() {
        if (this.closedByUser) {
            close();
            return;
        }
        int[] entry;
        while ((entry = this.input.poll()) != null) {
            Key key = EVENT_KEYS.get(entry[1]);
            PointerEvent pointer = new PointerEvent(entry[2], entry[3]);
            switch (entry[0]) {
                case KEY_DOWN:
                    if (this.keyboard.press(entry[1]) && key != null) {
                        each(KeyDownListener.class, listener -> listener.onKeyDown(new KeyEvent(key)));
                    }
                    break;
                case KEY_UP:
                    if (this.keyboard.release(entry[1]) && key != null) {
                        each(KeyUpListener.class, listener -> listener.onKeyUp(new KeyEvent(key)));
                    }
                    break;
                case BUTTON_DOWN:
                    this.mouse.press(entry[1]);
                    each(PointerDownListener.class, listener -> listener.onPointerDown(pointer));
                    break;
                default:
                    this.mouse.release(entry[1]);
                    each(PointerUpListener.class, listener -> listener.onPointerUp(pointer));
            }
        }
    }

    void tick(TickEvent event) {
        each(TickListener.class, listener -> listener.onTick(event));
        flip();
    }

    /**
     * In order of registration; a listener registered meanwhile is reached in the same round.
     */
    private <T> void each(Class<T> type, Consumer<T> call) {
        for (int i = 0; i < this.listeners.size(); i++) {
            if (type.isInstance(this.listeners.get(i))) {
                call.accept(type.cast(this.listeners.get(i)));
            }
        }
    }

    void hideCursor() {
        if (this.frame != null) {
            BufferedImage blank = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
            onScreen(() -> this.frame.setCursor(Toolkit.getDefaultToolkit().createCustomCursor(blank, new Point(0, 0), "invisible")));
        }
    }

    private void clear() {
        java.awt.Color color = this.graphics.getColor();
        this.graphics.setColor(java.awt.Color.WHITE);
        this.graphics.fillRect(0, 0, getWidth(), getHeight());
        this.graphics.setColor(color);
    }

    private void changed() {
        if (!this.doubleBuffered) {
            repaint();
        }
    }

    private void repaint() {
        if (this.view != null) {
            this.view.repaint();
        }
    }

    private static BufferedImage copy(BufferedImage image) {
        BufferedImage result = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics g = result.getGraphics();
        g.drawImage(image, 0, 0, null);
        g.dispose();
        return result;
    }

    private void createFrame() {
        this.view = new JComponent() {
            @Override
            protected void paintComponent(Graphics g) {
                synchronized (Window.this) {
                    g.drawImage(Window.this.shown, 0, 0, null);
                }
            }
        };
        this.view.setPreferredSize(new Dimension(getWidth(), getHeight()));
        this.view.setFocusable(true);
        this.view.setFocusTraversalKeysEnabled(false);
        this.view.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent event) {
                queueKey(event.getKeyCode(), true);
            }

            @Override
            public void keyReleased(java.awt.event.KeyEvent event) {
                queueKey(event.getKeyCode(), false);
            }
        });
        this.view.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent event) {
                queueButton(event.getButton(), true, event.getX(), event.getY());
            }

            @Override
            public void mouseReleased(MouseEvent event) {
                queueButton(event.getButton(), false, event.getX(), event.getY());
            }
        });
        this.frame = new JFrame(this.title);
        this.frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        this.frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent event) {
                Window.this.closedByUser = true;
            }
        });
        this.frame.add(this.view);
        this.frame.setResizable(false);
        this.frame.pack();
        this.frame.setVisible(true);
        this.view.requestFocus();
    }

    /**
     * Runs the frame's work on the Swing thread and waits for it.
     */
    private static void onScreen(Runnable work) {
        try {
            SwingUtilities.invokeAndWait(work);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        }
    }
}
