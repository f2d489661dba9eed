/*
 * Models a body in a tree of orbits. Each Body holds its position, its orbit data (distance from
 * its center, angular position and angular rate) and a list of satellites whose center points back
 * to it. The add methods build the tree by constructing a child, appending it and linking it to
 * this body. Subclasses override move, setCenter and the draw hooks, which are empty or minimal
 * here. Sprites are kept at three sizes so a camera can pick one by zoom index; subclasses replace
 * the raw image and rebuild them.
 */
package gravity.project;

import ch.jeda.ui.Alignment;
import ch.jeda.ui.Image;
import ch.jeda.ui.Window;

import java.util.ArrayList;
import java.util.List;

import static java.lang.Math.PI;
import static java.lang.Math.sqrt;

public class Body {
    private double x, y, v;
    private final int radius;
    private final double mass;
    
    /**
     * angularMomentum is used as an angular rate: subclasses advance angularPosition by
     * angularMomentum*dt each update.
     */
    private double angularPosition, angularMomentum;
    private int distance;
    private Body center;

    private int bodyType;                            //Kind of body, e.g. 1 for a sun, 2 for an asteroid belt
    private List<Body> satellites;                   //Objects orbiting this body
    private Image raw;
    private Image[] scaledSprites;
    
    public Body(int distance, double anglePosition, int radius, double mass){
        this.angularPosition = anglePosition;
        this.distance = distance;
        this.radius = radius;
        this.mass = mass;
        this.bodyType = 0;
        this.satellites = new ArrayList<>();
        
        // Loads a default image so that createScaledImages has a source; subclass constructors
        // replace it and build the sprites again.
        this.raw = new Image("res:drawable/planet1.png");
        this.createScaledImages();
    }
    
    void move(double dt){}
    
    /**
     * scale indexes scaledSprites, which holds indices 0 to 2 after createScaledImages; the sprite
     * is rotated by angle and then centered on (x, y).
     */
    void drawImage(double x, double y,double angle, int scale, Window w){
        w.drawImage(x, y, this.scaledSprites[scale].rotate(angle), Alignment.CENTER);
    }
    
    void drawImageAtIndex(double x, double y, int scale, int index, Window w){}
    
    /**
     * Drawing is not done here, so the window is unused; only the overridable move runs.
     */
    void update(Window w, double dt){
        this.move(dt);
    }
    
    void addGObject(int distance, double anglePosition, int radius, double mass){
        this.satellites.add(new GObject(distance, anglePosition, radius, mass));
        // Linking through setCenter lets the subclass compute the child's orbital rate from this
        // body's mass.
        this.satellites.get(this.satellites.size()-1).setCenter(this);
    }
    
    void addGObjectAsteroidbelt(int distance, int radius, double mass){
        this.satellites.add(new GObjectAsteroidbelt(distance, 0, radius, mass));
        this.satellites.get(this.satellites.size()-1).setCenter(this);
    }
    
    void addItem(double anglePosition, int ItemBodyType){
        this.satellites.add(new Item(this.radius+30, anglePosition, 25, ItemBodyType));
        this.satellites.get(this.satellites.size()-1).setCenter(this);
    }
    
    /**
     * Unlike the other add methods, the center is stored through setBodyCenter, which only assigns
     * the field and calls no overridable setCenter.
     */
    void addPowerUp(double anglePosition, double itemBodyType){
        this.satellites.add(new Item(this.radius+30, anglePosition, 25, itemBodyType));
        this.satellites.get(this.satellites.size()-1).setBodyCenter(this);
    }
    
    /**
     * Adds totalCoins+1 items of type 10.0, spaced π/6 apart from π/8 and placed 25 units beyond
     * the radius; for example, totalCoins 2 gives coins at π/8, π/8+π/6 and π/8+π/3.
     */
    void addCoins(int totalCoins){
        for (int i = 0; i < totalCoins+1; i++){
            this.satellites.add(new Item(this.radius+25, PI/8+(PI/6)*i, 25, 10.0));
            this.satellites.get(this.satellites.size()-1).setCenter(this);    
        }
    }
    
    /**
     * Places two type 9.0 items on opposite sides of the body, at angles 0 and π.
     */
    void addBumpers(){
        this.satellites.add(new Item(this.radius+30, 0, 25, 9.0));
        this.satellites.get(this.satellites.size()-1).setCenter(this); 
        this.satellites.add(new Item(this.radius+30, PI, 25, 9.0));
        this.satellites.get(this.satellites.size()-1).setCenter(this);
    }
    
    void setPosition(double x, double y){
        this.x = x;
        this.y = y;
    }
    
    void setX(double x){
        this.x = x;
    }
    
    void setY(double y){
        this.y = y;
    }
    
    void setBodyType(int bodyType){
        this.bodyType = bodyType;
    }
    
    void setAngularPositionInit(double angle){}
       
    void setAngularPosition(double angle){ 
        this.angularPosition = angle;
    }
    
    void setAngularMomentum(double angularMomentum){
        this.angularMomentum = angularMomentum;
    }
    
    void setDistance(int d){
        this.distance = d;
    }
    
    void setBodyCenter(Body OtherBody){
        this.center = OtherBody;
    }
    
    void setBodyCenter(){
        this.center = null;
    }
    
    void setCenter(Body OtherBody){}
    
    void setCenter(Body OtherBody, double direction){}
    
    void setCenterInit(){}
    
    void setRawImage(Image image){
        this.raw = image; 
    }
    
    /**
     * Replaces the sprite array with an empty one, so each slot must be filled through
     * setScaledSprite before it is drawn.
     */
    void setScaledSpriteLength(int length){
        this.scaledSprites = new Image[length];
    }
    
    void setScaledSprite(int index, Image scaledSprite){
        this.scaledSprites[index] = scaledSprite;
    }
    
    /**
     * Circular-orbit speed v = sqrt(mass*G/distance), with the rate being v/distance; for mass
     * 1e12 and distance 500, v = sqrt(5e8/500) = 1000 and the rate is 2 radians per time unit. A
     * distance of 0 divides by zero.
     */
    void calculateAngularMomentum(double distance, double mass){
        this.v = sqrt(mass*GObject.G/distance);
        this.angularMomentum = this.v/distance;
    }
    
    void adjustAngle(){
        this.angularPosition = moduloAngle(angularPosition);
    }
    
    /**
     * Index 1 is the radius itself, index 0 is 5/9 of it and index 2 is 1.8 times it, which
     * matches Camera's scales of 10/36, 0.5 and 0.9 divided by 0.5; for radius 90 this gives 50,
     * 90 and 162 pixels.
     */
    final void createScaledImages() {
        this.scaledSprites = new Image[3];
        this.scaledSprites[1] = this.raw.scale(this.radius, this.radius);
        this.scaledSprites[0] = this.raw.scale((int)(5.0/ 9.0 * this.radius), (int)(5.0/ 9.0 * this.radius));
        this.scaledSprites[2] = this.raw.scale((int)(1.8 * this.radius), (int)(1.8 * this.radius));
    }
    
    void createAdditionalObjects(int Level){}
    
    void remove(){}
    
    //Getter Methods:
    public double getX(){
        return this.x;
    }
    
    public double getY(){
        return this.y;
    }
    
    /**
     * The index is ignored and the position is truncated; the asteroid belt overrides this to
     * return one asteroid's position.
     */
    public int getXatIndex(int i){
        return (int)this.x;
    }
    
    public int getYatIndex(int i){
        return (int)this.y;
    }
    
    public double getMass(){
        return this.mass;
    }
    
    public int getDistance(){
        return this.distance;
    }
    
    public int getRadius(){
        return this.radius;
    }
    
    public double getAngularPosition(){
        return this.angularPosition;
    }
    
    public double getAngularMomentum(){
        return this.angularMomentum;
    }
    
    public Body getCenter(){
        return this.center;
    }
    
    /**
     * For a plain body the total radius equals the radius; the asteroid belt overrides it with its
     * outer edge.
     */
    public double getTotalRadius(){
        return this.radius;
    }
    
    public double getVelocity(){
        return this.v;
    }
    
    /**
     * Requires a center; after setBodyCenter() the field is null and this call throws.
     */
    public double getCenterAngularPosition(){
        return this.center.getAngularPosition();
    }
    
    public double getCenterVelocity(){
        return this.center.getVelocity();
    }
    
    public int getBodyType(){
        return this.bodyType;
    }
    
    public List<Body> getSatellites(){
        return this.satellites;
    }
    
    public Image getRaw(){
        return this.raw;
    }
    
    public Image getScaledSprite(int index){
        return this.scaledSprites[index];
    }
    
    /**
     * Shifts by only one full turn, so the result lands in [0, 2π] only for angles within one turn
     * of that range; for example, 7.0 becomes about 0.717 and -1.0 becomes about 5.283.
     */
    public double moduloAngle(double angle){
        if(angle > PI*2){
                angle = angle-PI*2;
            }
            if(0 > angle){
                angle = angle+PI*2;
            }
        return angle;
    }
    
    /**
     * Straight-line Euclidean distance between the two stored positions.
     */
    public double calculateDistance(Body OtherBody){
        double deltax = OtherBody.getX()-this.x;
        double deltay = OtherBody.getY()-this.y;
        return sqrt((deltax*deltax)+(deltay*deltay));
    }
}
