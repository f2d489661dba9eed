/*
 * Runs the third and last level of the same game, keeping all state in fields shared by init and
 * step. Two olive blocks cross from the left, and the two lime bars at x 700 now bounce up and
 * down. SPACE fires leftward shots from three reusable slots, and an olive block scores a point
 * when the player touches it or a shot hits it. Touching a lime bar or the lime block ends the
 * run, as does either olive block reaching x 1100, and 200 points wins. init shows the title
 * window, loads images and picks rows and speeds, then each step moves, draws, tests contacts,
 * reads keys, recycles shots and flips the frame.
 */
import ch.jeda.Jeda;
import ch.jeda.Simulation;
import ch.jeda.ui.Color;
import ch.jeda.ui.Image;
import ch.jeda.ui.Key;
import ch.jeda.ui.Window;

public class The_Fail03 extends Simulation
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
    

    int xheld = 1000;
    int vxheld;

    int yheld = 450;
    int vyheld;

    int xcatch = -200;
    int vxcatch;
    int ycatch;
    
    /**
     * The second block starts 280 further left than the first, so at speed 8 it arrives 35 steps
     * later. A shot hit sends it back to -480, while a player touch sends it to -200.
     */
    int xcatch1 = -480;
    int vxcatch1;
    int ycatch1;
    
    int xflee10 = -200;
    int vxflee10;
    int yflee10;
    
    int score = 100;
    
    int xflee20 = 700;
    int yflee20 = 700;
    /**
     * The sign of each bar's vertical speed sets its direction, and the bounce checks in step flip
     * it.
     */
    int vyflee20;
    
    
    int xflee21 = 700;
    int yflee21 = 100;
    int vyflee21;
    
    Image shoot0;
    Image shoot1;
    Image shoot2;
    
    /**
     * An idle slot is parked at (-500, -500) with speed 0. That is far above the block rows, which
     * start 50 down plus a draw, so a parked shot fails every hit test.
     */
    int xshoot0 = -500;
    int vxshoot0;
    int yshoot0 = -500;
   
    int xshoot1 = -500;
    int vxshoot1;
    int yshoot1 = -500;
    
    int xshoot2 = -500;
    int vxshoot2;
    int yshoot2 = -500;
    
    protected void init() {
         
       start = new Window(80, 40);
       // There is one Image object per shot slot, and all three load the same resource.
       shoot0 = new Image(":shoot.png");
       shoot1 = new Image(":shoot.png");
       shoot2 = new Image(":shoot.png");
       start.setTitle("Start");
       start.drawString(10, 10, "Level 3");
       waitMilliseconds(3000);
       start.close();
       normal = new Window(1200, 900);
       normal.setDoubleBuffered(true);
       normal.setTitle("The Fail");
       
       held = new Image(":held.png");  
       fail = new Image(":failbutton.jpg");
       
       
       ycatch = Jeda.randomInt(780) + 50;
       ycatch1 = Jeda.randomInt(780) + 50;
       
       // The lower bar starts moving down at 4 plus a draw, and the upper bar moves up at the
       // negated amount, so the two first head apart toward the bottom and top limits.
       vyflee20 = Jeda.randomInt(2) + 4;
       vyflee21 = -Jeda.randomInt(2) - 4;
       
       vxflee10 = Jeda.randomInt(10) + 9; 
       // Block speeds are 8 plus a draw; a draw of 3 gives 11 pixels per step.
       vxcatch = Jeda.randomInt(6) + 8;
       vxcatch1 = Jeda.randomInt(6) + 8;
       
       yflee10 = Jeda.randomInt(760) + 50;
       
       
        
     }
    
     /**
      * One frame runs in this order: draw images and shots, move everything, draw the blocks and
      * bars, bounce the bars, test contacts, recycle the lime block, test escapes, read keys, fire
      * and recycle shots, test shot hits, draw the frame, cycle colour, draw the player, clamp,
      * test the win, then flip.
      */
     protected void step() 
    {
        
        normal.drawImage(500, 250, fail);
        // Shots are drawn before they move, so each appears where the previous step left it; idle
        // shots are drawn at (-500, -500), outside the window.
        normal.drawImage(xshoot0, yshoot0, shoot0);
        normal.drawImage(xshoot1, yshoot1, shoot1);
        normal.drawImage(xshoot2, yshoot2, shoot2);
        
        
        normal.setColor(Color.OLIVE);
        
        xheld += vxheld;
        yheld += vyheld;
        
        xcatch += vxcatch;
        xcatch1 += vxcatch1;
        xflee10 += vxflee10;
        yflee20 += vyflee20;
        yflee21 += vyflee21;
        
        // Subtracting the speed sends shots left, toward blocks that come from the left, at 18
        // pixels per step.
        xshoot0 -= vxshoot0 ;
        xshoot1 -= vxshoot1;
        xshoot2 -= vxshoot2;
        
    normal.fillRectangle(xcatch, ycatch, 100, 20);
    normal.fillRectangle(xcatch1, ycatch1, 100, 20);
    normal.setColor(Color.LIME);
    normal.fillRectangle(xflee10, yflee10, 100, 40);
   
    normal.fillRectangle(xflee20, yflee20, 5, 100);  
    normal.fillRectangle(xflee21, yflee21, 5, 100);
    
    
     normal.drawString(60, 60, "Score: " + score);
     
     // A bar turns only while it is past a limit and still heading that way, so it flips once per
     // visit. A bar at 748 moving at 5 reaches 753, turns, and returns to 748. At y 750 its
     // 100-long body ends at 850, the lower silver line, and at y 50 it meets the line at y 40 to
     // 50.
     if(yflee20 <= 50 && vyflee20 <= 0)
      {
          vyflee20 = -vyflee20;
      }
      
     if(yflee21 <= 50 && vyflee21 <= 0)
      {
          vyflee21 = -vyflee21;
      }
     if(yflee20 >= 750 && vyflee20 >= 0)
      {
          vyflee20 = -vyflee20;
      }
      
     if(yflee21 >= 750 && vyflee21 >= 0)
      {
          vyflee21 = -vyflee21;
      }
      
      // This uses the same two-box player hitbox and fatal contact test, now against bars that
      // move each step.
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
    
      
    // Touching the first block scores and respawns it at -200, and the else-if stops a double
    // count when both boxes overlap it.
    if(xcatch + 100 >= xheld && xcatch <= xheld + 85 && ycatch + 20 >= yheld + 65 && ycatch <= yheld + 115)
    {
          xcatch = -200;
          ycatch = Jeda.randomInt(780) + 50;
          vxcatch = Jeda.randomInt(6) + 8;
          score++;
    }
        
    else if(xcatch + 100 >= xheld + 85 && xcatch <= xheld + 220 && ycatch + 20 >= yheld && ycatch <= yheld + 150)
    {
          xcatch = -200;
          ycatch = Jeda.randomInt(780) + 50;
          vxcatch = Jeda.randomInt(6) + 8;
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
    
    // The second block is handled the same way, but it gets a narrower speed draw on respawn than
    // at init.
    if(xcatch1 + 100 >= xheld && xcatch1 <= xheld + 85 && ycatch1 + 20 >= yheld + 65 && ycatch1 <= yheld + 115)
    {
          xcatch1 = -200;
          ycatch1 = Jeda.randomInt(780) + 50;
          vxcatch1 = Jeda.randomInt(3) + 8;
          score++;
    }
        
    else if(xcatch1 + 100>= xheld + 85 && xcatch1 <= xheld + 220 && ycatch1 + 20 >= yheld && ycatch1 <= yheld + 150)
    {
          xcatch1 = -200;
          ycatch1 = Jeda.randomInt(780) + 50;
          vxcatch1 = Jeda.randomInt(3) + 8;
           score++;
    }
    
    if(xflee10 > 1400)
    {
        xflee10 = -200;
        yflee10 = Jeda.randomInt(760) + 50; 
        vxflee10 = Jeda.randomInt(10) + 9;
    }
    
    // Either block reaching x 1100, where its right end meets the window edge, ends the run.
    if(xcatch >= 1100 || xcatch1 >= 1100)
    {
        normal.close();
        end = new Window(140, 40);
       end.setTitle("You failed!");
       end.drawString(10, 10, "Total Score: " + score);
       waitMilliseconds(2000);
       end.close();
       Jeda.exit();
    }
    
    
    // LEFT beats RIGHT and DOWN beats UP, at 11 pixels per step, and the new speed applies from
    // the next step.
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
    
    
    
    // a shot slot is free while its x is -500
    if(normal.getKeyboard().isKeyHit(Key.SPACE) && xshoot0 == -500)
    {
        // The first idle slot fires, so slot 0 fires again while slot 1 is still flying.
        vxshoot0 = 18;
        // The shot starts at the player's left edge, 70 below its top; at 18 high it spans 70 to
        // 88 down, inside the player's lower band.
        xshoot0 = xheld;
        yshoot0 = yheld + 70;
    }
    else if(normal.getKeyboard().isKeyHit(Key.SPACE) && xshoot1 == -500)
    {
        vxshoot1 = 18;
        xshoot1 = xheld;
        yshoot1 = yheld + 70;
    }
    else if(normal.getKeyboard().isKeyHit(Key.SPACE) && xshoot2 == -500)
    {
        vxshoot2 = 18;
        xshoot2 = xheld;
        yshoot2 = yheld + 70;
    }
        
        
    // A flying shot is freed once it passes x -600, fully left of the window. Setting x back to
    // exactly -500 is what the fire test reads as a free slot.
    if(xshoot0 <= -600)
    {
        xshoot0 = -500;
        yshoot0 = -500;
        vxshoot0 = 0;
    }        
    if(xshoot1 <= -600)
    {
        xshoot1 = -500;
        yshoot1 = -500;
        vxshoot1 = 0;
    }    
    if(xshoot2 <= -600)
    {
        xshoot2 = -500;
        yshoot2 = -500;
        vxshoot2 = 0;
    }    
        
        
    // Shot tests use strict comparisons between a 70 by 18 shot box and the 100 by 20 block, so
    // edges that only touch do not count. A hit respawns the block, adds a point and frees the
    // slot.
    if(xshoot0 < xcatch + 100 && xshoot0 + 70 > xcatch && yshoot0 + 18 > ycatch && yshoot0 < ycatch + 20)
      {
        xcatch = -200;
        ycatch = Jeda.randomInt(780) + 50;
        vxcatch = Jeda.randomInt(6) + 8;
        score++;
        xshoot0 = -500;
        yshoot0 = -500;
        vxshoot0 = 0;
      }
    
    if(xshoot1 < xcatch + 100 && xshoot1 + 70 > xcatch && yshoot1 + 18 > ycatch && yshoot1 < ycatch + 20)
      {
        xcatch = -200;
        ycatch = Jeda.randomInt(780) + 50;
        vxcatch = Jeda.randomInt(6) + 8;
        score++;
        xshoot1 = -500;
        yshoot1 = -500;
        vxshoot1 = 0;
      }
    
    if(xshoot2 < xcatch + 100 && xshoot2 + 70 > xcatch && yshoot2 + 18 > ycatch && yshoot2 < ycatch + 20)
      {
        xcatch = -200;
        ycatch = Jeda.randomInt(780) + 50;
        vxcatch = Jeda.randomInt(6) + 8;
        score++;
        xshoot2 = -500;
        yshoot2 = -500;
        vxshoot2 = 0;
      } 
    
     
    // Shot hits on the second block respawn it at -480, farther back than the first block's -200.
    if(xshoot0 < xcatch1 + 100 && xshoot0 + 70 > xcatch1 && yshoot0 + 18 > ycatch1 && yshoot0 < ycatch1 + 20)
      {
        xcatch1 = -480;
        ycatch1 = Jeda.randomInt(780) + 50;
        vxcatch1 = Jeda.randomInt(4) + 8;
        score++;
        xshoot0 = -500;
        yshoot0 = -500;
        vxshoot0 = 0;
      }
      
    if(xshoot1 < xcatch1 + 100 && xshoot1 + 70 > xcatch1 && yshoot1 + 18 > ycatch1 && yshoot1 < ycatch1 + 20)
      {
        xcatch1 = -480;
        ycatch1 = Jeda.randomInt(780) + 50;
        vxcatch1 = Jeda.randomInt(4) + 8;
        score++;
        xshoot1 = -500;
        yshoot1 = -500;
        vxshoot1 = 0;
      }
       
    if(xshoot2 < xcatch1 + 100 && xshoot2 + 70 > xcatch1 && yshoot2 + 18 > ycatch1 && yshoot2 < ycatch1 + 20)
      {
        xcatch1 = -480;
        ycatch1 = Jeda.randomInt(780) + 50;
        vxcatch1 = Jeda.randomInt(4) + 8;
        score++;
        xshoot2 = -500;
        yshoot2 = -500;
        vxshoot2 = 0;
      } 
       
        
   
    
        // Silver strips draw the outer frame, inner lines at y 40, y 850 and x 1150, and short
        // uprights at x 0 and 40 in the top and bottom corners.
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
      
     
        
        
     // Traced from 0: blue climbs by 6 to 246, then green, then red. Red falls to 30, then green
     // falls to 0, then blue falls to 0, where the first branch starts blue again. From then on
     // red swings between 30 and 246.
     red += vred;
     green += vgreen;
     blue += vblue;
     
    // cycle the colour: blue rises, then green, then red, and back down again
    if(blue <= 0 && green <= 0 && red <= 30)
     {
         vblue = 6;
     }    
     else if(blue >= 245 && green <= 0 && red <= 30 && vblue > 0) 
     {
         vblue = 0;
         vgreen = 6;
     }
     else if(green >= 245 && blue >= 245 && red <= 30 && vgreen > 0)
     {
         vgreen = 0;
         vred = 6;
     }
     else if(red >= 245 && green >= 245 && blue >= 245)
     {
         vred = -6;
     }
     else if(red <= 30 && green >= 245 && blue >= 245)
     {
         vred = 0;
         vgreen = -6;
     }
     else if(green <= 0 && blue >= 245 && red <= 30)
     {
         vgreen = 0;
         vblue = -6;
     }
     
     
   
     
     
    normal.setColor(new Color(red,green,blue));
    normal.setColor(Color.AQUA);
    normal.drawImage(xheld, yheld, held);
     
    // The clamps run after drawing. At x 970 the hitbox ends at 1190, and at y 740 it ends at 890,
    // just inside the frame.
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
    
    // All six shot tests and both touch tests run every step, so several points can land in one
    // step. The score can therefore jump past 200, and >= still catches it.
    if(score >= 200)
    {
        normal.close();
        end = new Window(250, 110);
        end.setTitle("Congratulation");
        end.drawString(10, 10, "You've done all the levels");
        end.drawString(10, 30, "There are no more levels to do");
        end.drawString(10, 80, "Your current score: " + score);
        waitMilliseconds(7000);
        end.close();
        Jeda.exit();
    }
    
      
        // Nothing drawn in this step appears until this flip of the double-buffered window.
        normal.flip();
      
     }
    }
