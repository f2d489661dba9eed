// Stand-in for the Jeda engine, written from this project's callers alone.
package ch.jeda.ui;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * An image from the class path: ":held.png" is the resource held.png, "res:drawable/x.png" the
 * resource res/drawable/x.png.
 */
public class Image {

    final BufferedImage image;

    public Image(String path) {
        try {
            this.image = javax.imageio.ImageIO.read(WindowSystem.resource(path));
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read image " + path, e);
        }
        if (this.image == null) {
            throw new IllegalArgumentException("Not an image: " + path);
        }
    }

    Image(BufferedImage image) {
        this.image = image;
    }

    public Image scale(int width, int height) {
        BufferedImage result = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = result.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(this.image, 0, 0, width, height, null);
        g.dispose();
        return new Image(result);
    }

    /**
     * Turned about its centre; the canvas grows to fit.
     */
    public Image rotate(double radians) {
        int width = this.image.getWidth();
        int height = this.image.getHeight();
        double cos = Math.abs(Math.cos(radians));
        double sin = Math.abs(Math.sin(radians));
        int newWidth = (int) Math.ceil(width * cos + height * sin);
        int newHeight = (int) Math.ceil(height * cos + width * sin);
        BufferedImage result = new BufferedImage(newWidth, newHeight, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = result.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.rotate(radians, newWidth / 2.0, newHeight / 2.0);
        g.drawImage(this.image, (newWidth - width) / 2, (newHeight - height) / 2, null);
        g.dispose();
        return new Image(result);
    }
}
