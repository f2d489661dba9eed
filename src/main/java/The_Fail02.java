/*
 * Runs the second level of a dodge-and-collect game on a Jeda Simulation, with all state kept in
 * fields that init and step share. init shows a title window for three seconds, opens a 1200 by
 * 900 double-buffered play window, loads the images and picks random rows and speeds. Each step
 * then moves, draws and tests everything for one frame. The arrow keys move the player image
 * inside a silver frame. Touching the olive block crossing from the left scores a point, while
 * touching the lime block or either lime bar ends the run; so does letting the olive block reach x
 * 1100. Every ending shows a small result window and then calls Jeda.exit, and the level is won
 * when the score reaches 100.
 */
import ch.jeda.Jeda;
import ch.jeda.Simulation;
import ch.jeda.ui.Color;
import ch.jeda.ui.Image;
import ch.jeda.ui.Key;
import ch.jeda.ui.Window;

public class The_Fail02 extends Simulation
{
    Image fail;
    Image held;
    Window start;
    Window normal;
    Window end;
    int red;
    int vred;
    int green;
    int vgreen;
    int blue;
    int vblue;
    

    /**
     * The player starts at x 1000, past the 970 limit, so the first step draws it there and the
     * clamp then pulls it back to 970.
     */
    int xheld = 1000;
    int vxheld;

    int yheld = 450;
    int vyheld;

    /**
     * Starting at -200 keeps the olive block out of view until it has moved 200 to the right;
     * every respawn reuses this x.
     */
    int xcatch = -200;
    int vxcatch;
    int ycatch;

    int xflee10 = -200;
    int vxflee10;
    int yflee10;
    
    /**
     * The score starts at 50 and the level is won when it equals 100, so 50 catches finish it.
     */
    int score = 50;
    
    /**
     * Neither bar has a velocity, so both stay at x 700 for the whole level, one over y 700 to 800
     * and the other over y 100 to 200.
     */
    int xflee20 = 700;
    int yflee20 = 700;
    
    int xflee21 = 700;
    int yflee21 = 100;
    
    
   
    /**
     * Runs before any step: the title window blocks for 3 seconds, and the play window and images
     * must exist before step draws with them.
     */
    protected void init() {
         
       start = new Window(80, 40);
       start.setTitle("Start");
       start.drawString(10, 10, "Level 2");
       waitMilliseconds(3000);
       start.close();
       normal = new Window(1200, 900);
       normal.setDoubleBuffered(true);
       normal.setTitle("The Fail");
       
       held = new Image(":held.png");  
       fail = new Image(":failbutton.jpg");
       
       
       // Each row is an offset plus a random draw, and each speed is 9 plus a draw; a draw of 4
       // gives the olive block 13 pixels per step.
       ycatch = Jeda.randomInt(780) + 50;
       vxflee10 = Jeda.randomInt(10) + 9; 
       vxcatch = Jeda.randomInt(7) + 9;
       yflee10 = Jeda.randomInt(760) + 50;
       
        
     }
   
     /**
      * Each call does one frame in a fixed order: move, draw the blocks and score, test contacts,
      * read the keys, draw the frame, advance the colour cycle, draw the player, clamp it, test
      * for the win, then flip.
      */
     protected void step() 
    {
        
        normal.setColor(Color.OLIVE);
        normal.drawImage(500, 250, fail);
        
        // The velocities are set by the key reading further down, so a key press first moves the
        // player on the next step.
        xheld += vxheld;
        yheld += vyheld;
        xcatch += vxcatch;
        xflee10 += vxflee10;
        
    normal.fillRectangle(xcatch, ycatch, 100, 20);
    normal.setColor(Color.LIME);
    normal.fillRectangle(xflee10, yflee10, 100, 40);
   
    normal.fillRectangle(xflee20, yflee20, 5, 100);  
    normal.fillRectangle(xflee21, yflee21, 5, 100);
    
    
     normal.drawString(60, 60, "Score: " + score);
      
      // The player counts as two boxes measured from its corner: a band 0 to 85 across and 65 to
      // 115 down, and a box 85 to 220 across and 0 to 150 down. At (500, 400) these cover x 500 to
      // 585, y 465 to 515 and x 585 to 720, y 400 to 550, and edges that only touch still count.
      if(xflee21 + 5>= xheld && xflee21 <= xheld + 85 && yflee21 + 100 >= yheld + 65 && yflee21 <= yheld + 115)
      {
          normal.close();
          end = new Window(140, 40);
          end.setTitle("You failed!");
          end.drawString(10, 10, "Total Score: " + score);
          waitMilliseconds(2000);
          end.close();
          Jeda.exit();
      }
      else if(xflee21 + 5>= xheld + 85 && xflee21 <= xheld + 220 && yflee21 + 100 >= yheld && yflee21 <= yheld + 150)
      {
          normal.close();
          end = new Window(140, 40);
          end.setTitle("You failed!");
          end.drawString(10, 10, "Total Score: " + score);
          waitMilliseconds(2000);
          end.close();
          Jeda.exit();
      }
        
      if(xflee20 + 5 >= xheld && xflee20 <= xheld + 85 && yflee20 + 100 >= yheld + 65 && yflee20 <= yheld + 115)
      {
          normal.close();
          end = new Window(140, 40);
          end.setTitle("You failed!");
          end.drawString(10, 10, "Total Score: " + score);
          waitMilliseconds(2000);
          end.close();
          Jeda.exit();
      }
      else if(xflee20 + 5>= xheld + 85 && xflee20 <= xheld + 220 && yflee20 + 100 >= yheld && yflee20 <= yheld + 150)
      {
          normal.close();
          end = new Window(140, 40);
          end.setTitle("You failed!");
          end.drawString(10, 10, "Total Score: " + score);
          waitMilliseconds(2000);
          end.close();
          Jeda.exit();
      } 
    
      
    // The else-if lets a block that overlaps both boxes score only once. On contact the block goes
    // back to x -200 with a new row and speed.
    if(xcatch + 100 >= xheld && xcatch <= xheld + 85 && ycatch + 20 >= yheld + 65 && ycatch <= yheld + 115)
    {
          xcatch = -200;
          ycatch = Jeda.randomInt(780) + 50;
          vxcatch = Jeda.randomInt(7) + 9;
          score++;
    }
        
    else if(xcatch + 100>= xheld + 85 && xcatch <= xheld + 220 && ycatch + 20 >= yheld && ycatch <= yheld + 150)
    {
          xcatch = -200;
          ycatch = Jeda.randomInt(780) + 50;
          vxcatch = Jeda.randomInt(7) + 9;
           score++;
    }
    
    if(xflee10 + 100>= xheld && xflee10 <= xheld + 85 && yflee10 + 40 >= yheld + 65 && yflee10 <= yheld + 115)
    {
       normal.close();
       end = new Window(140, 40);
       end.setTitle("You failed!");
       end.drawString(10, 10, "Total Score: " + score);
       waitMilliseconds(2000);
       end.close();
       Jeda.exit();
    }
    else if(xflee10 + 100 >= xheld + 85 && xflee10 <= xheld + 220 && yflee10 + 40 >= yheld && yflee10 <= yheld + 150)
    {
       normal.close();
       end = new Window(140, 40);
       end.setTitle("You failed!");
       end.drawString(10, 10, "Total Score: " + score);
       waitMilliseconds(2000);
       end.close();
       Jeda.exit();
    }
    
    
    // Past x 1400 the lime block is well beyond the 1200-wide window, so it is sent back to -200
    // on a new row and speed and keeps returning.
    if(xflee10 > 1400)
    {
        xflee10 = -200;
        yflee10 = Jeda.randomInt(760) + 50; 
        vxflee10 = Jeda.randomInt(10) + 9;
    }
    
    // At x 1100 the olive block's 100-wide body reaches the right edge of the window, and that
    // ends the run just as a collision does.
    if(xcatch >= 1100)
    { normal.close();
        end = new Window(140, 40);
       end.setTitle("You failed!");
       end.drawString(10, 10, "Total Score: " + score);
       waitMilliseconds(2000);
       end.close();
       Jeda.exit();
    }
    
      
    // LEFT wins over RIGHT and DOWN over UP when both are held. The player moves 11 pixels per
    // step and stops at once when no key is held.
    if(normal.getKeyboard().isKeyPressed(Key.LEFT))
    {
      vxheld = -11;
    }
    else if(normal.getKeyboard().isKeyPressed(Key.RIGHT))
    {
          vxheld = 11;
    }
    else
    {
           vxheld = 0;
    }
    
    if(normal.getKeyboard().isKeyPressed(Key.DOWN))
    {
           vyheld = 11;
     }
    else if(normal.getKeyboard().isKeyPressed(Key.UP))
    {
           vyheld = -11;
    } 
    else
    {
           vyheld = 0;
    }
    
        normal.setColor(Color.SILVER);
        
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
      
     
        
        
     // Traced from 0: red climbs by 6 to 246, then green does, then blue. Blue falls back to 0,
     // then green, then red falls from 246 to 48, where the first branch sends it up again. From
     // then on red swings between 48 and 246.
     red += vred;
     green += vgreen;
     blue += vblue;
     
     
     // cycle the colour: red rises, then green, then blue, and back down again
     if(red <= 50 && green <= 0 && blue <= 0)
     {
         vred = 6;
     }    
     else if(red >= 245 && green <= 0 && blue <= 0 && vred > 0) 
     {
         vred = 0;
         vgreen = 6;
     }
     else if(green >= 245 && red >= 245 && blue <= 0 && vgreen > 0)
     {
         vgreen = 0;
         vblue = 6;
     }
     else if(blue >= 245 && green >= 245 && red >= 245)
     {
         vblue = -6;
     }
     else if(blue <= 0 && green >= 245 && red >= 245)
     {
         vblue = 0;
         vgreen = -6;
     }
     else if(green <= 0 && red >= 245 && blue <= 0)
     {
         vgreen = 0;
         vred = -6;
     }
     
     
   
     
     
    normal.setColor(new Color(red,green,blue));
    
   normal.drawImage(xheld, yheld, held);
     
    // The clamps run after drawing, so one step can show the image up to 11 past the limit. At x
    // 970 the hitbox ends at 1190, the inside of the right strip. At y 740 it ends at 890, the top
    // of the bottom strip.
    if(xheld <= 11)
    {
        xheld = 11;
    }
    if(yheld <= 11)
    {
        yheld = 11;
    }
    if(xheld >= 970)
    {
        xheld = 970;
    }
    if(yheld >= 740)
    {
        yheld = 740;
    }
    
     // A step adds at most one point here, so the score passes through exactly 100.
     if(score == 100)
    {
        normal.close();
        end = new Window(250, 110);
        end.setTitle("Congratulation");
        end.drawString(10, 10, "You've done level 2");
        end.drawString(10, 30, "Continue ti the third level");
        end.drawString(10, 80, "Your current score: " + score);
        waitMilliseconds(7000);
        end.close();
        Jeda.exit();
    }
    
      
        // With double buffering on, nothing drawn in this step appears until this flip.
        normal.flip();
      
     }
    }
