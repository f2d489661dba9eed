/*
 * Runs a scrolling jump game in a full-screen window, one frame per step. Each step draws the ball
 * and platforms and reads the mouse for a sideways push. It then applies gravity, lands the ball
 * on any platform band it is in, and scrolls the view by höhe as the ball climbs. It exits on the
 * red goal, on a fall off the bottom, or on Escape.
 */
import ch.jeda.Jeda;
import ch.jeda.Simulation;
import ch.jeda.ui.Color;
import ch.jeda.ui.Key;
import ch.jeda.ui.MouseButton;
import ch.jeda.ui.MouseCursor;
import ch.jeda.ui.Window;

public class Game1 extends Simulation{
	Window w = new Window();
	
	int x = 400;
	int y = 570;
	
	int vy = 1;
	int vx = 0;
	
	/**
	 * Vertical speed is kept as a double so gravity can add 0.5 per step. -13 is the launch speed
	 * given on every bounce.
	 */
	double vyExact = -13;
	double factor = 1;
	
	/**
	 * Scroll offset added to every drawn y, so y stays in level coordinates while the scene slides
	 * down as höhe grows.
	 */
	int höhe = 0;
	
	Window level;
	
	
	@Override
	protected void init() {
		 level = new Window();
		 w.setDoubleBuffered(true);
		 w.setFullscreen(true);
		 w.getMouse().setCursor(MouseCursor.INVISIBLE); 
			 	 
	}
	
	@Override
	protected void step() {
		w.setColor(Color.RED);
		w.fillCircle(x , y + höhe, 30);
		w.fillRectangle(0, höhe - 480, 100, 20);
		w.setColor(Color.BLACK);
		w.fillRectangle(100, höhe + 390, 100, 20);
		w.fillRectangle(200, höhe + 350, 100, 20);
		w.fillRectangle(370, höhe + 300, 100, 20);
		w.fillRectangle(550, höhe + 380, 100, 20);
		w.fillRectangle(0, höhe + 500, 100, 20);
		w.fillRectangle(700, höhe + 300, 100, 20);
		w.fillRectangle(650, höhe + 170, 100, 20);
		w.fillRectangle(500, höhe + 90, 100, 20);
		w.fillRectangle(100, höhe - 300, 450, 20);
		w.fillRectangle(630, höhe - 250, 100, 20);
		w.fillRectangle(570, höhe - 150, 100, 20);
		w.fillRectangle(400, höhe, 100, 20);
		
		
		if(w.getMouse().isButtonPressed(MouseButton.LEFT)){
			vx = -3;
		  }
		if(w.getMouse().isButtonPressed(MouseButton.RIGHT)){
			vx = 3;
		  }
		
		// vy is read before gravity and before any bounce reset below, so a reset only moves the
		// ball from the next step on. The cast truncates toward zero, so -12.5 gives -12.
		vy = (int) vyExact;

		vyExact = vyExact + 0.5;
		
		w.flip();
		
		if(y >= 570){
			vyExact = -13;
		}
		
		// Each band starts 30 above the platform top, the ball radius, and is 20 pixels deep.
		// Block 1's top is at 500, so the ball is set to rest at 470.
		if(x <= 100 && x >= 0 && y >= 470 && y < 490) { //if block 1
			y = 470;
			vyExact = -13;
		}
		//jumping
		if (x < 200 && x >= 100 && y >= 360 && y < 380) { //if block 2
			vyExact = -13;
			y = 360;
		}
		
		//if block 3
		if (x <= 300 && x >= 200 && y >= 320  && y < 340) {
			vyExact = -13;
			y = 320;
		 
		}
		
		//if block 4
		if (x <= 470 && x >= 370 && y >= 270  && y < 290) {
			vyExact = -13;
			y = 270;
		}
		
		//if block 5
		if (x < 650 && x > 550 && y >= 350 && y < 370) {
			vyExact = -13;
			y = 350;
		}
		
		//if block 6
		if (x < 800 && x > 700 && y >= 270 && y < 290) {
			vyExact = -13;
			y = 270;

			 
		}
		
		//if block7
		if (x < 750 && x > 650 && y >= 140 && y < 160) {
			vyExact = -13;
			y = 140;
		}
		
		//if block 8
		if (x < 600 && x > 500 && y >= 60 && y < 80) {
			vyExact = -13;
			y = 60;
		}
		//if block 9
		if (x < 500 && x > 400 && y >= 0 && y < 20) {
			vyExact = -13;
			y = 0;
		}
		
		//if block 10
		if (x < 730 && x > 630 && y >= -280  && y < -260) {
			vyExact = -13;
			y = -280;
		}
		
		//if block 11
		if (x < 670 && x > 570 && y >= -180 && y < -160 ) {
			vyExact = -13;
			y = -180;
		 
		}
		
		//if block 12
		 if (x < 550 && x > 100 && y >= -330 && y < -300) {
			vyExact = -13;
			y = -330;
		}
		//if win
		 if (x > 0 && x <= 100 && y >= -510 && y <= -490) {
			 // The goal is drawn at level y -480, so a ball resting on it sits at -510.
			 y = -430;
			 Jeda.exit();
		 }
		 
		 // The drawn centre is y + höhe, so this fires once it reaches screen row 620. With höhe
		 // at 50 that is already y 570.
		 if(y >= 620 - höhe) {
			 Jeda.exit();
		 }
		
		
		 if (x > 400 && x <= 500 && y >= -30 && y <= -10) {
			 y = -30;
			 vyExact = -13;
		 }
	 	
		 
		 // These checks stack, so several can add 1 in the same step high up. Each stops at its
		 // own limit, so höhe ends at 651.
		 if (y <= 250 && höhe <= 100) {
				höhe = höhe + 1;
			}
		 if (y <= 100 && höhe <= 250) {
				höhe = höhe + 1;
			}
		 if (y <= -50 && höhe <= 350) {
				höhe = höhe + 1;
			}
		 if (y <= -150 && höhe <= 450) {
			 höhe = höhe + 1;
		 }
		 if (y <= -250 && höhe <= 550) {
				höhe = höhe + 1;
			}
		 
		 if (y <= -350 && höhe <= 650) {
				höhe = höhe + 1;
			}
		 
		// Moves by vy from before this step's reset. For example, a ball landing with vy 12 is
		// snapped to 470, then drops to 482, and rises next step.
		x = x + vx;
		y = y + vy;
		
		 // The push fades by 1 per step, so after releasing a button the ball drifts a further 2
		 // then 1 pixels.
		 if(vx > 0){
			vx -= 1;
		 }
		 
		 if(vx < 0){
			vx += 1;
		 }
		 
		 if(w.getKeyboard().isKeyPressed(Key.ESCAPE)) {
			Jeda.exit();
		 }
		
	}
}
