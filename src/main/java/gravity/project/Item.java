package gravity.project;

import ch.jeda.ui.Image;

/**
 * This item class inherits from the class body
 */
public class Item extends Body {

    /**
     * constructor for item, takes image for each item from bodytype passed
     *
     * @param distance distance to center in pixels
     * @param anglePosition angular position in radians
     * @param radius radius in pixel
     * @param bodyType body type of the item
     */
    public Item(int distance, double anglePosition, int radius, double bodyType) {
        // Body receives 0.0 as its mass. The body type is truncated to int.
        super(distance, anglePosition, radius, 0.0);
        setBodyType((int) bodyType);

        // Types pick the sprite: 10 coin, 5 jetpack, 6 superjump, 7 shield, 8 health, 9 bumper.
        if (getBodyType() == 10) {
            setRawImage(new Image("res:drawable/coin.png"));
        }
        if (getBodyType() == 5) {
            setRawImage(new Image("res:drawable/jetpack.png"));
        }
        if (getBodyType() == 6) {
            setRawImage(new Image("res:drawable/superjump1.png"));
        }
        if (getBodyType() == 7) {
            setRawImage(new Image("res:drawable/shield.png"));
        }
        if (getBodyType() == 8) {
            setRawImage(new Image("res:drawable/health.png"));
        }
        if (getBodyType() == 9) {
            setRawImage(new Image("res:drawable/bumper.png"));
        }
        // Rotated once by the angular position. move never changes that angle, so the sprite keeps
        // this orientation.
        setRawImage(getRaw().rotate(getAngularPosition()));

        createScaledImages();
    }

    /**
     * this item should stay on the surface of the planet they're assigned to,
     * from beginning
     *
     * @param dt previous delta time
     */
    @Override
    void move(double dt) {
        // dt is ignored. The item is pinned at the sum of both radii from its center and follows
        // it, e.g. radii 20 and 150 put it 170 px out, touching the surface.
        int rad = getRadius() + getCenter().getRadius();
        setX(getCenter().getX() + rad * Math.cos(getAngularPosition()));
        setY(getCenter().getY() + rad * Math.sin(getAngularPosition()));
    }

    /**
     * Removes the item from the satellites of its center, overriding the
     * remove method in class body
     */
    @Override
    void remove() {
        // Requires setCenter to have been called first.
        getCenter().getSatellites().remove(this);
    }

    /**
     * sets center body of the item to the defined planet (center)
     *
     * @param other body this item is assigned to
     */
    @Override
    void setCenter(Body other) {
        setBodyCenter(other);

    }
}
