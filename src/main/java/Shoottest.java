import ch.jeda.Simulation;
import ch.jeda.ui.Image;
import ch.jeda.ui.Key;
import ch.jeda.ui.Window;

/**
 * Three shots can be in flight at once. Each one is parked at x and y -500 while it is free.
 */
public class Shoottest extends Simulation {

    Window normal;
    Image held;
    Image shoot0;
    Image shoot1;
    Image shoot2;
    
    // -500 means the shot is parked off screen and free to fire
    int xshoot0 = -500;
    int vxshoot0;
    int yshoot0 = -500;
    
    int xshoot1 = -500;
    int vxshoot1;
    int yshoot1 = -500;
    
    int xshoot2 = -500;
    int vxshoot2;
    int yshoot2 = -500;
    
    int xheld = 1000;
    int vxheld;
    int yheld = 450;
    int vyheld;    
    
    int xcatch = -100;
    int vxcatch = 10;
    int ycatch = 400;
            
    protected void init() {        
        normal = new Window (1200,900);
        held = new Image (":held.png");
        shoot0 = new Image (":shoot.png");
        shoot1 = new Image (":shoot.png");
        shoot2 = new Image (":shoot.png");
        normal.setDoubleBuffered (true);
    }
    
    // shoot0, shoot1 and shoot2 are the three shots that can be in flight at once
    // v means the velocity, x and y are the coordinates
    protected void step () {
        // put the painting together before the flip();        
        normal.drawImage (xshoot0, yshoot0, shoot0);
        normal.drawImage (xshoot1, yshoot1, shoot1);
        normal.drawImage (xshoot2, yshoot2, shoot2);
        normal.drawImage (xheld, yheld, held);
        // the rectangle to catch
        normal.fillRectangle (xcatch, ycatch, 100, 20);
        
        
        xheld += vxheld;
        yheld += vyheld;
        xcatch += vxcatch;
        
        // Shots fly to the left because the speed is subtracted. At 18 per step, a shot fired from
        // x 1000 passes -600 after 89 steps.
        xshoot0 -= vxshoot0;
        xshoot1 -= vxshoot1;
        xshoot2 -= vxshoot2;
        
        // set the speed 11 or -11, same for y-direction
        if (normal.getKeyboard().isKeyPressed (Key.LEFT)) {
            vxheld = -11;
        } else if (normal.getKeyboard().isKeyPressed (Key.RIGHT)) {
            vxheld = 11;
        } else {
            vxheld = 0;
        }
        
        if (normal.getKeyboard().isKeyPressed (Key.DOWN)) {
            vyheld = 11;
        } else if (normal.getKeyboard().isKeyPressed (Key.UP)) {
            vyheld = -11;
        } else {
            vyheld = 0;
        }

        // space fires the next free shot from the player's position
        if (normal.getKeyboard().isKeyHit (Key.SPACE) && xshoot0 == -500) {
            vxshoot0 = 18;
            xshoot0 = xheld;
            yshoot0 = yheld + 70;
        } else if (normal.getKeyboard().isKeyHit (Key.SPACE) && xshoot1 == -500) {
            vxshoot1 = 18;
            xshoot1 = xheld;
            yshoot1 = yheld + 70;
        } else if (normal.getKeyboard().isKeyHit (Key.SPACE) && xshoot2 == -500) {
            vxshoot2 = 18;
            xshoot2 = xheld;
            yshoot2 = yheld + 70;
        }
        
        // park a shot again once it has left the screen
        if (xshoot0 <= -600) {
            // The limit -600 lies below the parked -500, so a parked shot with speed 0 never meets
            // this test.
            xshoot0 = -500;
            yshoot0 = -500;
            vxshoot0 = 0;
        }
        
        if (xshoot1 <= -600) {
            xshoot1 = -500;
            yshoot1 = -500;
            vxshoot1 = 0;
        }
        
        if (xshoot2 <= -600) {
            xshoot2 = -500;
            yshoot2 = -500;
            vxshoot2 = 0;
        }
        
        // send the rectangle back to the start once it has left the screen
        if (xcatch > 1500) {
            // At 10 per step, a bar restarting at -500 needs 201 steps to pass x 1500 again.
            xcatch = -500;
        }
        
        // the two hit boxes of the player image
        normal.drawRectangle (xheld, yheld + 65, 85, 50);
        normal.drawRectangle (xheld + 85, yheld, 135, 150);
        // The edges count as touching. Against the first box, the 100 wide bar hits in x while
        // xcatch lies between xheld - 100 and xheld + 85.
        if (xcatch + 100 >= xheld && xcatch <= xheld + 85 && ycatch + 20 >= yheld + 65 && ycatch <= yheld + 115) {
            xcatch = -500;
        } else if (xcatch + 100 >= xheld + 85 && xcatch <= xheld + 220 && ycatch + 20 >= yheld && ycatch <= yheld + 150) {
            xcatch = -500;
        }
        
        // draw the player again on top of the hit boxes
        normal.drawImage (xheld, yheld, held);

        normal.flip();
    }

    
}
