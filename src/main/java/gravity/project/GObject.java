/*
 * Defines a gravitating planet or sun whose orbit is a fixed circle around its center body. A mass
 * above 1e11 makes it a stationary sun with a sun image; otherwise it is a type 0 planet with an
 * image picked by Util.randomInt. Linking to a center through setCenter computes the orbital rate
 * from the center's mass. move advances the orbit and then moves each satellite.
 * createAdditionalObjects fills a planet's surroundings at random with a belt or moon, a power-up
 * and coins.
 */
package gravity.project;

import ch.jeda.Util;
import ch.jeda.ui.Image;

import static java.lang.Math.PI;
import static java.lang.Math.cos;
import static java.lang.Math.sin;

public class GObject extends Body{
    static final double G = 0.0005;
    
    public GObject(int distance, double anglePosition, int radius, double mass){
        super(distance, anglePosition, radius, mass);
        this.setBodyType(0); 
            
        if (mass > 1e11){
            this.setBodyType(1);
            this.setRawImage(new Image("res:drawable/sun.png")); 
                
        } else {
            this.setRawImage(new Image("res:drawable/planet"+String.valueOf(Util.randomInt(15)+1)+".png"));
        }
        // The sprites are built again because the raw image was replaced after the superclass
        // constructor had already scaled the default.
        this.createScaledImages();
    } 
    
    @Override
    void move(double dt){
        // Only type 0 bodies orbit; a sun keeps its position but still moves its satellites.
        if (this.getBodyType()== 0){
            this.setAngularPosition(this.getAngularPosition() + this.getAngularMomentum()*dt);
            this.adjustAngle();
            // The center's coordinates are truncated to integers before the orbit offset is added.
            this.setX((int)this.getCenter().getX() + cos(this.getAngularPosition())*this.getDistance());
            this.setY((int)this.getCenter().getY() + sin(this.getAngularPosition())*this.getDistance());
        }
        for (int i = 0; i<this.getSatellites().size();i++){
            this.getSatellites().get(i).move(dt);
        }    
    }
    
    @Override    
    void createAdditionalObjects(int Level){
        if (this.getBodyType() != 1){
            // A value of 1 adds an asteroid belt of 17 asteroids, and a value of 2 adds a moon and
            // two bumpers.
            int random = Util.randomInt(4); 
                
            if (random == 1){                                                                 // Asteroid Belt
                this.addGObjectAsteroidbelt((int)(this.getRadius()*(1.6+Math.random())), (int)(20*(1+Math.random())), 17);
            }
            
            if (random == 2){    
                // The moon's starting angle is the random value itself, 2 radians. It orbits at
                // 2.5 to 3.5 radii with a third of the radius and a twentieth of the mass.
                this.addGObject((int)((2.5+Math.random())*this.getRadius()), random, this.getRadius()/3,this.getMass()/20.);
                this.addBumpers();
            }
            
            // Thresholds 3, 6, 8 and 10 choose power-up types 7, 6, 8 and 5; values of 10 or more
            // add none.
            int PowerUpRandom = Util.randomInt(10+Level);
            double randomAngle = Math.random()*PI;
            
            if (PowerUpRandom < 3){
                this.addPowerUp(randomAngle, 7);
            } 
            if (PowerUpRandom >= 3 && PowerUpRandom < 6){
                this.addPowerUp(randomAngle, 6);
            } 
            if (PowerUpRandom >= 6 && PowerUpRandom < 8){
                this.addPowerUp(randomAngle, 8);
            } 
            if (PowerUpRandom >= 8 && PowerUpRandom < 10){
                this.addPowerUp(randomAngle, 5);
            } 
                
            // Adds random+1 coins, so each planet gets at least one.
            this.addCoins(random);
        }     
    }
    
    @Override
    void setCenter(Body other){
        this.setBodyCenter(other);        
        this.calculateAngularMomentum(this.getDistance(),other.getMass());
    }
}
