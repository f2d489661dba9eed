/*
 * Draws the scene from the player's point of view. The player is fixed at the window center, and
 * the view is rotated to follow the player's angular position and scaled by one of three zoom
 * levels chosen with keys 1 to 3. Callers queue bodies with addObjectToDraw each frame and then
 * call drawAll. drawAll computes the offsets, draws each body and its satellites recursively,
 * draws the player last, and clears the queue.
 */
package gravity.project;

import ch.jeda.event.Key;
import ch.jeda.event.KeyDownListener;
import ch.jeda.event.KeyEvent;
import ch.jeda.ui.Window;

import java.util.ArrayList;
import java.util.List;

import static java.lang.Math.PI;
import static java.lang.Math.cos;
import static java.lang.Math.sin;

public class Camera implements KeyDownListener {
    private final List<Body> objects;
    private final Player player;
    private final Window window;
    private final int middleX, middleY;
    private double deltaX, deltaY;
    private double playerX, playerY;
    private double angle, deltaAngle;
    private final double[] scales;
    private int currentScale;
    private boolean adjusted;

    public Camera(Player player, Window w){
        this.window = w;
        this.player = player;
        this.objects = new ArrayList<>();
        this.middleX = this.window.getWidth()/2;
        this.middleY = this.window.getHeight()/2;
        this.scales = new double[3];

        this.initiateScales();
        this.currentScale = 0;
    }

    @Override
    public void onKeyDown(KeyEvent event){
        if(event.getKey() == Key.DIGIT_1){
            this.currentScale = 0;
        }
        if(event.getKey() == Key.DIGIT_2){
            this.currentScale = 1;
        }
        if(event.getKey() == Key.DIGIT_3){
            this.currentScale = 2;
        }
    }

    /**
     * The offsets make the player land at the window center: at scale 0.5, with the player at
     * (1000, 0) and a center of (400, 300), deltaX = -500+400 = -100, and 1000*0.5-100 = 400.
     */
    void calculateDelta(){
        this.playerX = this.player.getX();
        this.playerY = this.player.getY();
        this.deltaX = -this.playerX*this.scales[this.currentScale]+this.middleX;
        this.deltaY = -this.playerY*this.scales[this.currentScale]+this.middleY;
    }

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
     * Eases the camera angle toward the player's angular position, taking the shorter way round;
     * the adjusted flag lets only one branch fire per call. For deltaAngle -0.5 and dt 0.1, the
     * angle grows by 0.01.
     */
    void updateAngle(double dt){
        this.deltaAngle = this.angle - this.player.getAngularPosition();

        //Terms to adjust the rotation angle of the camera, depending on the angular position of the player.
        //Close to the goal the correction is proportional to deltaAngle, further away a fixed rate is used.
        if (this.deltaAngle < 0 && this.deltaAngle > -PI && !this.adjusted) {
            if (this.deltaAngle > -PI / 2) {
                this.angle -= this.deltaAngle / 5 * dt;
            } else {
                this.angle += PI / 5 * dt;
            }
            this.adjusted = true;
        }

        if(this.deltaAngle > 0 && this.deltaAngle < PI && !this.adjusted){
            if(this.deltaAngle < PI / 2){
                this.angle -= this.deltaAngle / 5 * dt;
            }
            else{
                this.angle -= PI / 5 * dt;
            }
            this.adjusted = true;
        }
        // Differences between π and 2π are closer the other way round, so the angle increases
        // instead.
        if(this.deltaAngle > PI && this.deltaAngle < (PI*2) && !this.adjusted){
            if(this.deltaAngle < PI*1.5){
                this.angle += (this.deltaAngle-PI) / 5 * dt;
            }
            else{
                this.angle += PI /5 * dt;
            }
            this.adjusted = true;
        }
        if(this.deltaAngle < -PI && this.deltaAngle > (-PI*2) && !this.adjusted){
            if(this.deltaAngle < -PI*1.5){
                this.angle += (this.deltaAngle+PI) / 5 *dt;
            }
            else{
                this.angle -= PI /5 *dt;
            }
            this.adjusted = true;
        }
        // The flag is reset at once, so it only blocks later branches within this call.
        this.adjusted = false;
        this.angle = this.moduloAngle(this.angle);
    }

    void addObjectToDraw(Body body){
        this.objects.add(body);
    }

    void drawPlayer(){
        this.player.drawImage(this.middleX, this.middleY,0, this.currentScale, this.window);
    }

    /**
     * updateAngle runs once for every drawn body, including each satellite, so the camera turns
     * more per frame as more bodies are drawn.
     */
    void drawObject(Body body, double dt){
        this.updateAngle(dt);

        // Type 2 bodies are asteroid belts, drawn as one image per asteroid, with mass giving the
        // count; their satellites are not drawn.
        if(body.getBodyType() == 2){
            for(int i = 0; i < body.getMass(); i++){
                body.drawImageAtIndex(this.rotateX(body.getXatIndex(i), body.getYatIndex(i)), this.rotateY(body.getXatIndex(i), body.getYatIndex(i)), this.currentScale, i, this.window);
            }
            return;
        }

        this.rotate(body);
        for (int i = 0; i < body.getSatellites().size(); i++) {
            this.drawObject(body.getSatellites().get(i), dt);
        }
    }

    void drawAll(double dt){
        this.calculateDelta();
        for(int i = 0; i < this.objects.size(); i++){
            this.drawObject(this.objects.get(i),dt);
        }
        this.drawPlayer();
        this.objects.clear();
    }

    /**
     * Rotates the point about the player by -angle-π/2, then scales it and adds the offset; the
     * player's own position maps to middleX.
     */
    public double rotateX(double x, double y){
        return (this.playerX + cos(-this.angle-PI/2)*(x-this.playerX) - sin(-this.angle-PI/2)*(y-this.playerY))*this.scales[this.currentScale] + this.deltaX;
    }

    public double rotateY(double x, double y){
        return (this.playerY + sin(-this.angle-PI/2)*(x-this.playerX) + cos(-this.angle-PI/2)*(y-this.playerY))*this.scales[this.currentScale] + this.deltaY;
    }

    void rotate(Body body){
        body.drawImage(this.rotateX(body.getX(), body.getY()), this.rotateY(body.getX(), body.getY()),(-this.angle-PI/2), this.currentScale, this.window);
    }

    /**
     * Zoom levels for keys 1, 2 and 3; index 1 (0.5) is the scale at which body sprites show at
     * their base radius.
     */
    final void initiateScales(){
        this.scales[0] = 10.0/36.0;
        this.scales[1] = 0.5;
        this.scales[2] = 0.9;
    }

    public double getScale(){
        return this.scales[this.currentScale];
    }

    public double getAngle(){
        return this.angle;
    }
}
