package gravity.project;

import ch.jeda.Sound;
import ch.jeda.event.Key;
import ch.jeda.event.KeyDownListener;
import ch.jeda.event.KeyEvent;
import ch.jeda.event.KeyUpListener;
import ch.jeda.ui.Alignment;
import ch.jeda.ui.Color;
import ch.jeda.ui.Image;
import ch.jeda.ui.Window;

/**
 * Player moves within the level.
 */
public class Player extends Body implements KeyDownListener, KeyUpListener {
    // Global players variables;
    private static final int JETPACKPOWER_MAX = 900;
    private static final int JUMPSTRENGTH_MAX = 14000;
    private static final int DAMAGE_MIN = 20;
    private static final int TIMELIMIT_MAX = 20;
    private static final int WINDOW_DIAGONAL = 1500;
    private static final int BARLENGTH = 170;
    
    // Variables which check for key presses
    private boolean left;
    private boolean right;
    private boolean up;
    private boolean down;
    private boolean Key_D;
    
    // Force engines
    private double accx;
    private double accy;
    private double vx;
    private double vy;
    private double accClockwise;
    
    // States of the player
    private boolean ground;
    private boolean won;
    private boolean lost;
    private boolean hittingAsteroid;
    private boolean burn;
    private boolean jetpackAvailable;
    private boolean shieldAvailable;
    private boolean superjumpAvailable;
    
    // Variables referring to game mechanics
    private double jetpackFuel;
    private double energy;
    private double shieldEnergy;
    private int life;
    private double jetpackPower;
    private double jumpStrength;
    private double damage;
    
    // For displaying game items
    private Camera camera; // collects the bodies to draw and provides the view angle
    private int collectedCoins;
    private int totalCoins;
    private int score;
    private Body lastCenter; // body the player returns to after dying
    
    private double criticalRadius;
    private double timeInSpace;
    private int timeLimit;
    
    //images and sound
    private final Image shield;
    private final Image superjump;
    private final Image jetpack;
    private final Image[] shieldAura;
    private final Image rawShieldAura;
    private final Image[] thrust;
    private final Image rawThrust;
    private double thrustDirection;
    private double rotationAngle;
    private double rotationSpeed;
    
    private Image textbox;
    private final Sound coin;
    private final Sound explosion;
    private final Sound pickUpPowerup;

    /**
     * Creates a Player object with specified passed and default values for all engines, states and 
     * game mechanics.
     * @param dst distance from greater body
     * @param angle angle from greater body
     * @param rad radius of player
     * @param mass mass of player
     */
    public Player(int dst, double angle, int rad, double mass) {
        super(dst, angle, rad, mass);
        setBodyType(4); // player
        energy = 100;
        life = 5;
        won = false;
        lost = false;
        
        // sprites
        setRawImage(new Image("res:drawable/player.png"));
        rawShieldAura = new Image("res:drawable/shieldaura.png");
        rawThrust = new Image("res:drawable/rocketthrust.png");
        createScaledImages();
        
        shield = new Image("res:drawable/shield.png");
        superjump =  new Image("res:drawable/superjump1.png");
        jetpack = new Image("res:drawable/jetpack.png");
        shieldAura = new Image[3];
        // Index 0..2 is the draw scale passed to drawImage, so scale must stay in that range.
        // Index 1 is radius+4, index 0 is that divided by 1.8 and index 2 is that times 1.8.
        shieldAura[1] = rawShieldAura.scale(getRadius()+4, getRadius()+4);
        shieldAura[0] = rawShieldAura.scale((int)((getRadius()+4)/1.8), (int)((getRadius()+4)/1.8));
        shieldAura[2] = rawShieldAura.scale((int)(1.8*(getRadius()+4)), (int)(1.8*(getRadius()+4)));
        thrust = new Image[3];
        // The thrust keeps a 3:1 width-to-height ratio at every scale. With radius 16, index 1 is
        // 60x20, index 0 is 33x11 and index 2 is 108x36.
        thrust[1] = rawThrust.scale((getRadius()+4)*3, getRadius()+4);
        thrust[0] = rawThrust.scale((int)(3/1.8*(getRadius()+4)), (int)(1/1.8*(getRadius()+4)));
        thrust[2] = rawThrust.scale((int)(5.4*(getRadius()+4)), (int)(1.8*(getRadius()+4)));
        
        // sounds
        coin = new Sound("res:raw/coin.wav");
        explosion = new Sound("res:raw/explosion.wav");
        pickUpPowerup = new Sound("res:raw/pickup.wav");
        
        //HUD elements
        textbox = new Image("res:drawable/bluepanel.png");
        textbox = textbox.scale(200, 200);
    }
    

    @Override
    public void onKeyDown(KeyEvent event) {
        if (event.getKey() == Key.UP) {
            up = true;
        }
        if (event.getKey() == Key.DOWN) {
            down = true;
        }
        if (event.getKey() == Key.LEFT) {
            left = true;
        }
        if (event.getKey() == Key.RIGHT) {
            right = true;
        }
        if (event.getKey() == Key.D){
            Key_D = true;
        }
    }
    
    @Override
    public void onKeyUp(KeyEvent event) {
        if (event.getKey() == Key.UP) {
            up = false;
        }
        if (event.getKey() == Key.LEFT) {
            left = false;
        }
        if (event.getKey() == Key.RIGHT) {
            right = false;
        }
        if (event.getKey() == Key.DOWN) {
            down = false;
        }
        if (event.getKey() == Key.D){
            Key_D = false;
        }
    }
    
    /**
     * Bodies whose surface is within WINDOW_DIAGONAL screen pixels, after camera scale, are queued
     * for drawing. Gravity and collisions are skipped while grounded.
     */
    void calculateAcceleration(Body other) {
        double dx = other.getX() - getX();
        double dy = other.getY() - getY();
        double d = Math.sqrt(dx * dx + dy * dy);
        if ((d - other.getRadius()) * camera.getScale() < WINDOW_DIAGONAL) {
            camera.addObjectToDraw(other);
        }
        if (!ground) {
            double direction = Math.atan2(dy, dx);
            // The per-frame acceleration works out to other.mass / d² * 0.0015, independent of the
            // player's own mass. It accumulates in accx/accy until moveSpace applies and clears
            // it.
            double Force = getMass() * other.getMass() / (d * d) * GObject.G * 3.0;
            accx += (Force / getMass()) * Math.cos(direction);
            accy += (Force / getMass()) * Math.sin(direction);
            intersect(other, d, moduloAngle(direction + Math.PI) );
            // Only body types 0 and 1 pass gravity and collision on to their satellites,
            // recursively.
            if (other.getBodyType() == 0 || other.getBodyType() == 1) {
                if (other.getSatellites().size() > 0) {
                    for (int i = 0; i < other.getSatellites().size(); i++) {
                        calculateAcceleration(other.getSatellites().get(i));
                    }
                }
            }
        }
    }
    
    /**
     * direction is the angle from the other body to the player. On landing it becomes the player's
     * angular position on that body.
     */
    void intersect(Body other, double d, double direction) {
        if (other.getBodyType() == 0) {
            if (d < getRadius()+other.getRadius()) {
                setCenter(other, direction);
                // Touching a type 0 body lands the player and restarts the space timer.
                timeInSpace = 0;
            }
        } 
        if (other.getBodyType() == 1) {
            if (d < getRadius() + other.getRadius()) {
                die();
            }
            if (d < criticalRadius) {
                burn = true;
            }
        }
        if (other.getBodyType() == 2) {
            intersectAsteroidbelt(other, direction, d);
        }
        // Types above 2 are items and only react on contact.
        if (d < getRadius() + other.getRadius() && other.getBodyType() > 2) {
            determineItem(other);
        }

    }

    // if player collides with asteroidwaves, take damage.
    void intersectAsteroidbelt(Body other, double direction, double d) {
        // The player overlaps the belt's ring between getDistance() and getTotalRadius(). Within
        // the ring, the OPEN_ANGLE sector starting at the belt's angular position does not count
        // as a hit.
        if ((d + getRadius()) > other.getDistance() && d < (other.getTotalRadius() + getRadius())) {
                // If that sector crosses 2π, its end is wrapped back and the hit test becomes
                // "between the wrapped end and the start".
                if (other.getAngularPosition() + GObjectAsteroidbelt.OPEN_ANGLE > 2 * Math.PI) {
                    if (direction < other.getAngularPosition() && 
                            moduloAngle(other.getAngularPosition() + GObjectAsteroidbelt.OPEN_ANGLE) < direction) {
                        hittingAsteroid = true;
                    }
                } else if (direction < other.getAngularPosition() 
                        || direction > (other.getAngularPosition() + GObjectAsteroidbelt.OPEN_ANGLE)) {
                        hittingAsteroid = true;
                    }
        }
    }
    
    /**
     * Move the player based on input direction and other forces.
     * 
     * @param dt Time difference since last frame.
     */
    @Override
    void move(double dt) {
        if (ground) {
            moveGround(dt);
        } else {
            moveSpace(dt);
        }
        updateStatus(dt);
    }
    
    void updateStatus(double dt) {
        // hittingAsteroid and burn hold for one frame only, so intersect must set them again every
        // frame.
        if (hittingAsteroid) {
            if (shieldAvailable) {
                // The shield drains ten times faster than energy. At difficulty 0 (damage 20), a
                // full shield lasts 0.5 s in the belt, while unshielded energy lasts 5 s.
                shieldEnergy -= damage * 10.0 * dt;
                if (shieldEnergy < 0) {
                    shieldAvailable = false;
                }
            } else {
                energy -= damage * dt;
            }
            hittingAsteroid = false;
        }
        if (burn) {
            if (shieldAvailable) {
                // Heat near a type 1 body drains the shield at damage/3 and energy at damage/6. At
                // damage 20 that is about 6.7/s and 3.3/s.
                shieldEnergy -= damage / 3.0 * dt;
                if (shieldEnergy < 0) {
                    shieldAvailable = false;
                }
            } else {
                energy -= damage / 6.0 * dt;
            }
            burn = false;
        }
        if (energy < 0) {
            die();
        }
        if (jetpackAvailable && !ground) {
            // Fuel drains at 5/s in space and 10/s while steering, so 100 fuel lasts 20 s idle or
            // 10 s steering.
            jetpackFuel -= 5.0 * dt;
            if (up || down || left || right) {
                jetpackFuel -= 5.0 * dt; // use twice as much fuel, when jetpack is used
            }
            if (jetpackFuel < 0) {
                jetpackAvailable = false;
            }
        }
        if (!ground) {
            timeInSpace += dt;
            // If adjustVariablesToDifficulty was never called, timeLimit is 0 and the player dies
            // on the first frame after leaving the ground.
            if (timeInSpace > timeLimit) {
                die();
            }
        }
        checkCoins();
        checkLives();
    }
    
    void moveGround(double dt) {
        // With both left and right held, right wins. Down cancels both.
        if (left) {
            accClockwise = -270.0;
        }
        if (right){
            accClockwise = 270.0;
        }
        if ((!left && !right) || down) {
            accClockwise = 0;
        }
        // Dividing by the center's radius keeps tangential acceleration the same on bodies of any
        // size. The momentum is damped by 2% per call.
        setAngularMomentum(getAngularMomentum() * 0.98 + accClockwise * dt / getCenter().getRadius());
        // The sprite spins by the ratio of the two radii, as if rolling on the surface.
        rotationSpeed = getAngularMomentum() * (getCenter().getRadius() / getRadius());
        rotationAngle += rotationSpeed * dt;
        setAngularPosition(getAngularPosition() + getAngularMomentum() * dt);
        adjustAngle();
        setX(getCenter().getX() + Math.cos(getAngularPosition()) * (getRadius() + getCenter().getRadius()));
        setY(getCenter().getY() + Math.sin(getAngularPosition()) * (getRadius() + getCenter().getRadius()));
        lookForItems();
        if (up) {
            jump(dt);
        }
    }
    
    /**
     * Lets player jump from surface in direction of view & bodies movement.
     * 
     * @param dt used to calculate speed
     */
    void jump(double dt) {
        // The launch starts with the surface speed ω·R, times 2.3, along the tangent (angular
        // position + π/2).
        vx = Math.cos(getAngularPosition() + Math.PI / 2) * (getAngularMomentum() * getCenter().getRadius()) * 2.3;
        vy = Math.sin(getAngularPosition() + Math.PI / 2) * (getAngularMomentum() * getCenter().getRadius()) * 2.3;
        addRelativeSpeed();
        setAngularMomentum(0);
        double ForceOfNextJump;
        if (superjumpAvailable) {
            ForceOfNextJump = jumpStrength * 2;
        } else {
            ForceOfNextJump = jumpStrength;
        }
        // The jump impulse points radially outward. A superjump doubles it and is used up by this
        // jump.
        accx = Math.cos(getAngularPosition()) * ForceOfNextJump;
        accy = Math.sin(getAngularPosition()) * ForceOfNextJump;
        vx += accx * dt;
        vy += accy * dt;
        setX(getX() + vx * dt);
        setY(getY() + vy * dt);
        ground = false;
        // up is cleared so one key press gives one jump.
        up = false;
        // die() returns the player to this body.
        lastCenter = getCenter();
        setBodyCenter();
        superjumpAvailable = false;
    }
    
    /**
     * Adds the orbit speed of the current body and of its center to the player.
     */
    void addRelativeSpeed() {
        // Applies only when the current body itself orbits something. It then adds the orbital
        // velocities of both the body and its center.
        if (getCenter().getCenter() != null) {
            double vxRelativeToSun = getCenter().getVelocity() * Math.cos(getCenter().getAngularPosition() + Math.PI / 2) 
                    + getCenter().getCenterVelocity() * Math.cos(getCenter().getCenterAngularPosition() + Math.PI / 2);
            double vyRelativeToSun = getCenter().getVelocity() * Math.sin(getCenter().getAngularPosition() + Math.PI / 2) 
                    + getCenter().getCenterVelocity() * Math.sin(getCenter().getCenterAngularPosition() + Math.PI / 2);
            vx += vxRelativeToSun * 0.6; // slightly dampen the inherited orbit speed
            vy += vyRelativeToSun * 0.6;
        }
    }
    
    /**
     * Searches the satellites of the current body for items touching the player.
     */
    void lookForItems() {
        for (int ii = 0; ii < getCenter().getSatellites().size(); ii++) {
            Body now = getCenter().getSatellites().get(ii);
            if (calculateDistance(now) < now.getRadius()+getRadius()) {
                determineItem(now);
            }
        }
    }

    /**
     * Determines what kind of item the player has come into contact with.
     * @param other Body
     */
    void determineItem(Body other) {
        if (other.getBodyType() == 5) {
            pickUpPowerup.play();
            jetpackAvailable = true;
            jetpackFuel = 100;
            other.remove();
        }
        if (other.getBodyType() == 6) {
            pickUpPowerup.play();
            superjumpAvailable = true;
            other.remove();
        }
        if (other.getBodyType() == 7) {
            pickUpPowerup.play();
            shieldAvailable = true;
            shieldEnergy = 100;
            other.remove();
        }
        if (other.getBodyType() == 8) {
            pickUpPowerup.play();
            energy = 100;
            other.remove();
        }
        // Bumpers stay in place. All other items are removed on pickup.
        if (other.getBodyType() == 9) {
            bounceOffBumper(other);
        }
        if (other.getBodyType() == 10) {
            collectedCoins++;
            score += 100;
            coin.play();
            other.remove();
        }
    }

    /**
     * Reflects player, when colliding with bumper objects.
     * 
     * @param other Body which is a bumper
     */
    void bounceOffBumper(Body other) {
        if (ground) {
            double distanceToBumper = Math.hypot(getY() - other.getY(), getX() - other.getX());
            // Steps back by the last angular move plus the bumper distance as an angle, then
            // reverses the direction of travel.
            setAngularPosition(getAngularPosition() - getAngularMomentum() * (1/35.0) 
                    - distanceToBumper / getCenter().getRadius() * Math.signum(getAngularMomentum()));
            setAngularMomentum(-getAngularMomentum());
        } else {
            // In space the speed is kept and only the direction changes.
            double directionInSpace = Math.atan2(vy, vx);
            double velocityPlayer = Math.hypot(vx, vy);
            double directionToBumper = Math.atan2(getY() - other.getY(), getX() - other.getX());
            double newAngle = directionToBumper - (directionInSpace + Math.PI - directionToBumper);
            vx = velocityPlayer * Math.cos(newAngle);
            vy = velocityPlayer * Math.sin(newAngle);
        }        
    }
    
    /**
     * Move player through space. If jetpack is available player can manoeuvre.
     * 
     * @param dt time difference since last frame
     */
    void moveSpace(double dt) {
        useJetpack();
        rotationSpeed *= 0.98;
        rotationAngle += rotationSpeed * dt;
        vx += accx * dt;
        vy += accy * dt;
        setX(getX() + vx * dt);
        setY(getY() + vy * dt);
        // Accelerations are cleared here so calculateAcceleration and useJetpack can sum forces
        // afresh for the next frame.
        accx = 0;
        accy = 0;
        // Pressing D gives up and respawns, allowed only after half the time limit. timeLimit/2 is
        // integer division, so 15 becomes 7.
        if (timeInSpace > (timeLimit/2) && Key_D){
            die();
        }
    }

    /**
     * Enable player to move, if still in space, but hasn't colliden yet.
     */
    void useJetpack() {
        // Thrust is relative to the camera angle, so up pushes toward the top of the screen.
        // Several keys add together.
        if (jetpackAvailable) {
            if (up) {
                accx += Math.cos(camera.getAngle()) * jetpackPower;
                accy += Math.sin(camera.getAngle()) * jetpackPower;
            }
            if (left) {
                accx += Math.cos(camera.getAngle() - Math.PI / 2) * jetpackPower;
                accy += Math.sin(camera.getAngle() - Math.PI / 2) * jetpackPower;            }
            if (right) {
                accx += Math.cos(camera.getAngle() + Math.PI / 2) * jetpackPower;
                accy += Math.sin(camera.getAngle() + Math.PI / 2) * jetpackPower;            }
            if (down) {
                accx += Math.cos(camera.getAngle() + Math.PI) * jetpackPower;
                accy += Math.sin(camera.getAngle() + Math.PI) * jetpackPower;            
            }
        }
    }

    /**
     * Draws the player with the activated powerups
     * @param x x position of player
     * @param y y position of player
     * @param angle rotation angle of the view
     * @param scale scale of image
     * @param w Window to draw in
     */
    @Override
    void drawImage(double x, double y, double angle, int scale, Window w) {
        w.drawImage(x, y, getScaledSprite(scale).rotate(rotationAngle), Alignment.CENTER);
        if (!ground && jetpackAvailable) {
            // The flame sits just inside the player's edge, on the side given by the velocity
            // angle relative to the view, and points away from the center.
            thrustDirection = Math.atan2(vy, vx) - angle + Math.PI / 2;
            w.drawImage(x + (getRadius() - 2) * Math.cos(thrustDirection), y + (getRadius() - 2) * Math.sin(thrustDirection), 
                    thrust[scale].rotate(thrustDirection + Math.PI), Alignment.CENTER);
        }
        if (shieldAvailable) {
            w.drawImage(x, y, shieldAura[scale].rotate(rotationAngle), Alignment.CENTER);
        }
        drawHUD(w);
    }
    
    /**
     * Draws information about stats, player can handle.
     * @param w Window to draw in
     */
    void drawHUD(Window w) {
        // Bars are 170 px wide at 100. For example, energy 50 fills 85 px. The gray bars remain
        // while no jetpack or shield is active.
        w.drawImage(10, 10, textbox);
        w.setColor(Color.BLACK);
        w.setFontSize(16);
        w.drawText(25, 25, "energy");
        w.drawText(25, 70, "jetpack fuel");
        w.drawText(25, 115, "shield energy");
        w.drawText(25, 164, "lives left: " + String.valueOf(life));
        w.drawText(25, 184, "coins:" + String.valueOf(collectedCoins) + " / " + String.valueOf(totalCoins));
        w.setColor(Color.GRAY);
        w.fillRectangle(25, 83, BARLENGTH, 28);
        w.fillRectangle(25, 128, BARLENGTH, 28);
        w.setColor(Color.RED);
        w.fillRectangle(25, 38, BARLENGTH, 28);
        w.setColor(Color.GREEN);
        w.fillRectangle(25, 38, BARLENGTH * (energy / 100.0), 28);
        w.setColor(Color.BLACK);
        w.setFontSize(20);
        w.drawText(110, 51, String.valueOf((int)energy) + "/100", Alignment.CENTER);
        if (jetpackAvailable) {
            w.setColor(Color.BLACK);
            w.fillRectangle(25, 83, BARLENGTH, 28);
            w.setColor(Color.SILVER);
            w.fillRectangle(25, 83, BARLENGTH * (jetpackFuel / 100.0), 28);
            w.setColor(Color.WHITE);
            w.setFontSize(20);
            w.drawText(110, 97, String.valueOf((int)jetpackFuel) + "/100", Alignment.CENTER);
            w.setColor(Color.RED);
            w.fillCircle(1100, 835, 43);
            w.drawImage(1100, 835, jetpack, Alignment.CENTER);
        }
        if (shieldAvailable) {
            w.setColor(Color.BLACK);
            w.fillRectangle(25, 128, BARLENGTH, 28);
            w.setColor(Color.SILVER);
            w.fillRectangle(25, 128, BARLENGTH * (shieldEnergy / 100.0), 28);
            w.setColor(Color.WHITE);
            w.setFontSize(20);
            w.drawText(110, 142, String.valueOf((int)shieldEnergy) + "/100", Alignment.CENTER);
            w.setColor(Color.RED);
            w.fillCircle(1000, 835, 43);
            w.drawImage(1000, 835, shield, Alignment.CENTER);
        }
        if (superjumpAvailable) {
            w.setColor(Color.RED);
            w.fillCircle(900, 835, 43);
            w.drawImage(900, 835, superjump, Alignment.CENTER);
        }
        // The countdown appears only in the last 6 seconds of the space time limit.
        if (timeLimit - timeInSpace < 6.0) {
            w.setColor(Color.WHITE);
            w.setFontSize(80);
            w.drawText(600, 450, String.valueOf((int)(timeLimit - timeInSpace)), Alignment.CENTER);
        }
    }
    
    @Override
    void setCenter(Body center, double angle) {
        setBodyCenter(center);
        ground = true;
        // Also used by die() to respawn on lastCenter at the current angular position.
        setAngularPosition(moduloAngle(angle));
        setX(getCenter().getX() + Math.cos(getAngularPosition()) * (getRadius() + center.getRadius()));
        setY(getCenter().getY() + Math.sin(getAngularPosition()) * (getRadius() + center.getRadius()));
    }
    
    /**
     * method to put player on the surface of a body at a random Position
     * @param startCenter on what center the player will start
     */
    void setCenterInit(Body startCenter) {
        ground = true;
        setBodyCenter(startCenter);
        setAngularPosition(Math.random() * 2 * Math.PI);
        setX(getCenter().getX() + Math.cos(getAngularPosition()) * (getRadius() + startCenter.getRadius()));
        setY(getCenter().getY() + Math.sin(getAngularPosition()) * (getRadius() + startCenter.getRadius()));
    }
    
    /**
     * Camera is used to flag own objects, to display them
     * @param camera
     */
    void setCamera(Camera camera) {
        this.camera = camera;
    }
    
    /**
     * counts the coins on the current level.
     * @param body the highest all embracing body in the level
     */
    void countAllCoins(Body body) {
        // totalCoins only grows here, so init() must run before counting.
        if (body.getBodyType()==10) {
            totalCoins++;
        }
        for (int i = 0; i < body.getSatellites().size(); i++) {
            countAllCoins(body.getSatellites().get(i));
        }
    }

    /**
     * Take away life, and reset to the body the player last jumped from.
     */
    void die() {
        explosion.play();
        setCenter(lastCenter, getAngularPosition());
        ground = true;
        life--;
        energy = 100;
        timeInSpace = 0;
        jetpackAvailable = false;
        superjumpAvailable = false;
        shieldAvailable = false;
    }

    /**
     * score and timeLimit are not reset here.
     */
    void init() {
        life = 5;
        energy = 100;
        timeInSpace = 0;
        setAngularMomentum(0);
        jetpackAvailable = false;
        shieldAvailable = false;
        superjumpAvailable = false;
        collectedCoins = 0;
        totalCoins = 0;
        won = false;
        lost = false;
    }

    /**
     * Difficulty of game is based on "difficulty" variables, which can be changed.
     * @param i overall difficulty
     */
    void adjustVariablesToDifficulty(int i) {
        // For example, i = 4 gives timeLimit 18, jumpStrength 13920, jetpackPower 820,
        // criticalRadius ≈ 615 and damage ≈ 29.3. From i = 20 on, timeLimit stays at 10.
        timeLimit = Math.max(10, TIMELIMIT_MAX - (i/2));
        jumpStrength = JUMPSTRENGTH_MAX - 20 * i;
        jetpackPower = JETPACKPOWER_MAX - 20 * i;
        criticalRadius = 420 * Math.pow(1.1, i);
        damage = (DAMAGE_MIN) * Math.pow(1.1, i); 
    }
    
    /**
     * Checks whether all Coins are collected, depending of totalCoins, and marks the level as won.
     */
    void checkCoins(){
        // A level with no coins counts as won at the first status update.
        if (collectedCoins == totalCoins) {
            won = true;
        }
    }
    
    /**
     * Checks whether player still has lifes remaining or not.
     */
    void checkLives() {
        if (life < 1) {
            lost = true;
        }
    }
    
    /**
     * Returns the current score of player
     * @return score the score of the player
     */
    public int getScore() {
        // The score is multiplied by the remaining lives. For example, 5 coins and 3 lives give
        // 1500.
        return score * life;
    }
    
    /**
     * used as condition for level condition.
     * @return boolean whether player lost or not
     */
    public boolean hasLost() {
        return lost;
    }
    
    /**
     * Used as condition for level win.
     * @return boolean whether player won or not
     */
    public boolean hasWon() {
        return won;
    }
    
}
