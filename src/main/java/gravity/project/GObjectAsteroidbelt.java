/*
 * Models an asteroid belt as a ring of small images around a center body, with mass used as the
 * asteroid count. The ring leaves an open gap and rotates as a whole. setCenter fixes each
 * asteroid's radial distance, angle and one of two sprite sizes; move then recomputes their
 * integer screen-space positions. The camera reads those positions through getXatIndex and
 * getYatIndex and draws each asteroid with drawImageAtIndex.
 */
package gravity.project;

import ch.jeda.Util;
import ch.jeda.ui.Alignment;
import ch.jeda.ui.Image;
import ch.jeda.ui.Window;

import static java.lang.Math.PI;
import static java.lang.Math.cos;
import static java.lang.Math.sin;

public class GObjectAsteroidbelt extends Body {
    static final double OPEN_ANGLE = Math.PI/3;
    private static final int NORMAL_RADIUS = 9;
    /**
     * The distance plus the belt width gives the outer edge of the belt.
     */
    private final double totalRadius;
    private final int[] asteroidX, asteroidY, asteroidType;
    private final double[] asteroidAngle, asteroidDistance;

    public GObjectAsteroidbelt(int distance, double anglePosition, int radius, double mass){
        super(distance, anglePosition, radius, mass);
        this.setBodyType(2);
        
        this.totalRadius = distance+radius;
        // Every per-asteroid array has length (int)mass, while the loops run while i < mass; a
        // fractional mass would therefore index one past the end.
        this.asteroidX = new int[(int)mass];
        this.asteroidY = new int[(int)mass];
        this.asteroidAngle = new double[(int)mass];
        this.asteroidDistance = new double[(int)mass];
        this.asteroidType = new int[(int)mass];

        this.setRawImage(new Image("res:drawable/asteroid.png"));
        // Four slots instead of three, so that a camera scale plus an asteroid type of 0 or 1
        // stays within range.
        this.setScaledSpriteLength(4);
        this.createScaledImagesAsteroid();
    }

   @Override 
    void move (double dt){
        this.setAngularPosition(this.getAngularPosition() + this.getAngularMomentum()*dt);
        this.adjustAngle();
        // Without a center nothing moves, and asteroid positions remain 0 until the first move
        // after setCenter.
        if(this.getCenter() != null) {
            this.setPosition(this.getCenter().getX(), this.getCenter().getY());
            for (int i = 0; i < this.getMass(); i++) {
                // The OPEN_ANGLE offset places the gap just after angularPosition, so the gap
                // rotates with the belt.
                double newx = this.getCenter().getX() + this.asteroidDistance[i] * cos(this.asteroidAngle[i] + this.getAngularPosition() + GObjectAsteroidbelt.OPEN_ANGLE);
                double newy = this.getCenter().getY() + this.asteroidDistance[i] * sin(this.asteroidAngle[i] + this.getAngularPosition() + GObjectAsteroidbelt.OPEN_ANGLE);
                this.setPosition(i, (int) newx, (int) newy);
            }
        }
    }

    @Override
    void setCenter(Body other){
        this.setBodyCenter(other);
        this.setX(this.getCenter().getX());
        this.setY(this.getCenter().getY());
        this.calculateAngularMomentum(this.getDistance(),this.getCenter().getMass());

        for(int i = 0;i< this.getMass(); i++){
            // Each asteroid sits at a random radius in [distance, distance+radius).
            this.asteroidDistance[i] = this.getDistance() + this.getRadius()*Math.random();
            // The division is done in double because getMass is double. Angles run from (2π−π/3)/n
            // up to 5π/3, leaving the π/3 opening; for 17 asteroids the step is about 0.308.
            this.asteroidAngle[i] = (2*PI-GObjectAsteroidbelt.OPEN_ANGLE)*((i+1)/(this.getMass()));
            this.asteroidType[i] = Util.randomInt(2);
        }
    }


    void setPosition(int i, int x, int y){
        this.asteroidX[i] = x;
        this.asteroidY[i] = y;
    }

    /**
     * The sizes are 5, 9, 16 and 29 pixels; index 1 is NORMAL_RADIUS.
     */
    final void createScaledImagesAsteroid(){
        this.setScaledSprite(2, this.getRaw().scale(16,16));
        this.setScaledSprite(0, this.getRaw().scale(5,5));
        this.setScaledSprite(1, this.getRaw().scale(NORMAL_RADIUS,NORMAL_RADIUS));
        this.setScaledSprite(3, this.getRaw().scale(29,29));
    }

    @Override
    void drawImageAtIndex(double x, double y, int scale, int index, Window w){
        // Type 1 asteroids use the next larger sprite; for example, camera scale 1 with type 1
        // draws the 16-pixel image.
        w.drawImage(x,y,this.getScaledSprite(scale+this.asteroidType[index]),Alignment.CENTER);
    }

    @Override
    public int getXatIndex(int i){
        return this.asteroidX[i];
    }

    @Override
    public int getYatIndex(int i){
        return this.asteroidY[i];
    }

    @Override
    public double getTotalRadius(){
        return this.totalRadius;
    }
}
