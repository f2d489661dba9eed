/*
 * Runs the next round of the same catching game with faster rectangles and a faster player. init
 * shows a level notice for three seconds, then opens the play window and randomises the first
 * rectangles. Each step moves and draws the player and the two rectangles, tests them against the
 * player's two hit boxes, reads the arrow keys, paints the silver frame on top, cycles a colour
 * and flips. The score starts at 20 and the round is won at 50; touching the lime rectangle or
 * letting an olive one reach x 1100 shows the score and exits.
 */
import ch.jeda.Jeda;
import ch.jeda.Simulation;
import ch.jeda.ui.Color;
import ch.jeda.ui.Image;
import ch.jeda.ui.Key;
import ch.jeda.ui.Window;

public class The_Fail01 extends Simulation {
    
    Image fail;
    Image held; 
    Window start;
    Window normal;
    Window end;
    
    int red; //0-255
    int vred; //-6 to 6 per step
    int green; 
    int vgreen; 
    int blue;
    int vblue;
    
    int xheld = 1000;
    int vxheld;
    int yheld = 450;
    int vyheld;
    
    int xcatch = -200;
    int vxcatch;
    int ycatch;
    
    /**
     * Unlike in The_Fail00, the lime rectangle starts at -200, the same start as the catch
     * rectangle, so it comes into play from the first steps.
     */
    int xflee10 = -200;
    int vxflee10;
    int yflee10;
    
    /**
     * Starts at 20, so 30 catches are needed to reach the 50 that ends this level.
     */
    int score = 20;
    
    protected void init() {      
        start = new Window(80, 40);
        start.setTitle("Start");
        start.drawString(10, 10, "Level 1");
        waitMilliseconds (3000);
        start.close();
        
        normal = new Window(1200, 900);
        normal.setDoubleBuffered(true);
        normal.setTitle("The Fail");
        
        held = new Image (":held.png");
        fail = new Image (":failbutton.jpg");
        ycatch = Jeda.randomInt(780) + 50;
        // Speeds are randomInt(7) + 9 here, against randomInt(3) + 3 in The_Fail00.
        vxflee10 = Jeda.randomInt(7) + 9;
        vxcatch = Jeda.randomInt(7) + 9;
        yflee10 = Jeda.randomInt(760) + 50;
    }

    protected void step() {
        
        // The fail image is drawn first so the rectangles pass over it.
        normal.setColor(Color.OLIVE);

        normal.drawImage (500, 250, fail);

        xheld += vxheld;
        yheld += vyheld;
        xcatch += vxcatch;
        xflee10 += vxflee10;
  
        normal.fillRectangle(xcatch, ycatch, 100, 20);
        normal.setColor(Color.LIME);
        normal.fillRectangle(xflee10, yflee10, 100, 40);
        normal.drawString(60, 60, "Score: " + score);
        
        //the player is tested with two hit boxes: (0, 65, 85, 50) and (85, 0, 135, 150)
        //100(20) = x(y) of catching rectangle
        if (xcatch + 100 >= xheld && xcatch <= xheld + 85 && ycatch + 20 >= yheld + 65 && ycatch <= yheld + 115) {
            // Second-box example: with the player at (1000, 450) and the rectangle at (1100, 440),
            // 1200 >= 1085, 1100 <= 1220, 460 >= 450 and 440 <= 600, so the second branch catches
            // it.
            xcatch = -200;
            ycatch = Jeda.randomInt(780) + 50;
            vxcatch = Jeda.randomInt(7) + 9;
            score++;
        } else if (xcatch + 100 >= xheld + 85 && xcatch <= xheld + 220 && ycatch + 20 >= yheld && ycatch <= yheld + 150) {
            xcatch = -200;
            ycatch = Jeda.randomInt(780) + 50;
            vxcatch = Jeda.randomInt(7) + 9;
            score++;
        } 
        // Any overlap of the lime rectangle with either hit box ends the game with the current
        // score.
        if (xflee10 + 100 >= xheld && xflee10 <= xheld + 85 && yflee10 + 40 >= yheld + 65 && yflee10 <= yheld + 115) {
            normal.close();
            end = new Window(140, 40);
            end.setTitle("You failed!");
            end.drawString(10, 10, "Total Score: " + score);
            waitMilliseconds(2000);
            end.close();
            Jeda.exit();
        } else if (xflee10 + 100 >= xheld + 85 && xflee10 <= xheld + 220 && yflee10 + 40 >= yheld && yflee10 <= yheld + 150) {
            normal.close();
            end = new Window(140, 40);
            end.setTitle("You failed!");
            end.drawString(10, 10, "Total Score: " + score);
            waitMilliseconds(2000);
            end.close();
            Jeda.exit();
        }
        
        if (xflee10 > 1400) {
            xflee10 = -200;
            yflee10 = Jeda.randomInt(760) + 50;
            vxflee10 = Jeda.randomInt(7) + 9;
        }
        
        // Checked after the catch test, so a rectangle caught in this same step has already been
        // reset and does not end the game.
        if (xcatch >= 1100) {    
            normal.close();
            end = new Window(140, 40);
            end.setTitle("You failed!");
            end.drawString(10, 10, "Total Score: " + score);
            waitMilliseconds(2000);
            end.close();
            Jeda.exit();   
        }        
        
        // The player moves 11 pixels per step here; left wins over right and down over up.
        if (normal.getKeyboard().isKeyPressed(Key.LEFT)) {
            vxheld = -11;
        } else if (normal.getKeyboard().isKeyPressed(Key.RIGHT)) {
            vxheld = 11;
        } else {
            vxheld = 0;
        }
           
        if (normal.getKeyboard().isKeyPressed(Key.DOWN)) {
            vyheld = 11;
        } else if (normal.getKeyboard().isKeyPressed(Key.UP)) {
            vyheld = -11;
        } else {
            vyheld = 0;
        }
        
        // Here the frame is painted after the rectangles, so they pass under the silver bars,
        // while the player is still drawn over them.
        normal.setColor(Color.SILVER);
        // frame and corner boxes
        normal.fillRectangle(0, 0, 1200, 10);
        normal.fillRectangle(1190, 0, 10, 900);
        normal.fillRectangle(0, 890, 1200, 10);
        normal.fillRectangle(0, 40, 1200, 10);
        normal.fillRectangle(1150, 0, 10, 900);
        normal.fillRectangle(0, 850, 1200, 10);
        normal.fillRectangle(0, 0, 10, 50);
        normal.fillRectangle(40, 0, 10, 50);
        normal.fillRectangle(0, 850, 10, 50);
        normal.fillRectangle(40, 850, 10, 50);
        
        
        
        // Same colour walk as in The_Fail00: each channel moves 6 per step and stays between 0 and
        // 246, with red turning back up at 48.
        red += vred;
        green += vgreen;
        blue += vblue;

        // cycle the player colour through red, green and blue
        if (red <= 50 && green <= 0 && blue <= 0) {
            vred = 6;
        } else if (red >= 245 && green <= 0 && blue <= 0 && vred > 0) {
            vred = 0;
            vgreen = 6;
        } else if (green >= 245 && red >= 245 && blue <= 0 && vgreen > 0) {
            vgreen = 0;
            vblue = 6;
        } else if (blue >= 245 && green >= 245 && red >= 245) {
            vblue = -6;
        } else if (blue <= 0 && green >= 245 && red >= 245) {
            vblue = 0;
            vgreen = -6;
        } else if(green <= 0 && red >= 245 && blue <= 0) {
            vgreen = 0;
            vred = -6;
        }

        normal.setColor(new Color(red, green, blue));

        normal.drawImage (xheld, yheld, held);
        
        //keep the player inside the window
        if (xheld <= 0 + 11) {
            // Clamped after drawing, so the player can show up to one step outside the limits for
            // a single frame.
            xheld = 11;
        } 
        if (yheld <= 0 + 11) {
            yheld = 11;
        } 
        if (xheld >= 1200 - 230) {
            xheld = 1200 - 230;
        } 
        if (yheld >= 900 - 160) {
            yheld = 900 - 160;
        }
          
        // Each catch adds exactly one, so the score reaches 50 exactly and equality is enough.
        if (score == 50) {
            normal.close();
            end = new Window(400 - 150, 250 - 140);
            end.setTitle("Congratulation");
            end.drawString(10, 10, "You've done the first level");
            end.drawString(10, 30, "Continue to the second level");
            end.drawString(10, 80, "Your current score: " + score);
            waitMilliseconds(7000);
            end.close();
            Jeda.exit();
        }
        

        // Nothing drawn during this step is shown until the flip.
        normal.flip();
    }

    
}
