/*
 * Plays a second level of the same jumping game. Platforms come from coordinate fields, and two
 * maroon bars collapse once landed on. Each step draws the scene, reads the mouse and applies
 * gravity. It then bounces the ball off platforms and bars, moves the collapsing bar, scrolls with
 * höhe, and exits on the goal, a fall off screen or Escape.
 */
import ch.jeda.Jeda;
import ch.jeda.Simulation;
import ch.jeda.ui.Color;
import ch.jeda.ui.Key;
import ch.jeda.ui.MouseButton;
import ch.jeda.ui.MouseCursor;
import ch.jeda.ui.Rotation;
import ch.jeda.ui.Window;

public class Level2 extends Simulation{
	Window w = new Window();
	
	int x = 200;
	int y = 570;
	
	int vy = 0;
	double vx = 0;
	
	double vyExact = -13;
	double factor = 1;
	
	int höhe = 0;
	
	/**
	 * Platform corners in level coordinates. Each xN pairs with yN, and a ball landing on one is
	 * set to rest 30 above yN.
	 */
	int x1 = 400;
	int x2 = 500;
	int x3 = 300;
	int x4 = 200;
	int x5 = 240;
	int x6 = 150;
	int x7 = 300;
	int x8 = 450;
	
	int y1 = 480;
	int y2 = 350;
	int y3 = 340;
	int y4 = 200;
	int y5 = 80;
	int y6 = -50;
	int y7 = -200;
	int y8 = -350;
	
	/**
	 * Left edges of bar 1's four 25-pixel pieces. Drawing adds 0, 25, 50 and 75, so the pieces
	 * start as one bar from 290 to 390.
	 */
	int xb1 = 290;
	int xb2 = 290;
	int xb3 = 290;
	int xb4 = 290;
	
	/**
	 * Bar 2's pieces are spaced here instead of at draw time, covering 200 to 300.
	 */
	int xb5 = 200;
	int xb6 = 225;
	int xb7 = 250;
	int xb8 = 275;
	
	int yb2 = 200; //höhe Ebene 2
	
	int yb1 = -470; //höhe Ebene 1
	
	/**
	 * Which bar is collapsing: 0 for none, 1 or 2. Only that bar moves, so landing on bar 2 leaves
	 * bar 1 frozen mid-fall.
	 */
	int balken;
	
	int rotation;
	int rotation2;
	
	@Override
	protected void init() {
		 w.setDoubleBuffered(true);
		 w.setFullscreen(true);
		 w.getMouse().setCursor(MouseCursor.INVISIBLE); 
	}
	
	@Override
	protected void step() {
		w.setColor(Color.RED);
		w.fillCircle(x , y + höhe, 30);
		w.fillRectangle(150, höhe - 500, 100, 20);
		
		w.setColor(Color.BLACK);
		//Plattforms
		w.fillRectangle(x1, höhe + y1, 100, 20);
		w.fillRectangle(x2, höhe + y2, 100, 20);
		w.fillRectangle(x3, höhe + y3, 100, 20);
		w.fillRectangle(x5, höhe + y5, 100, 20);
		w.fillRectangle(x6, höhe + y6, 100, 20);
		w.fillRectangle(x7, höhe + y7, 100, 20);
		w.fillRectangle(x8, höhe + y8, 100, 20);
		
		
		//Balken 1		
		w.setColor(Color.MAROON);
		// The pieces share one angle but turn by different multiples of it, so they tumble apart
		// as rotation grows.
		w.fillRectangle(xb1, höhe + yb1, 25, 20, new Rotation(rotation * 2));
		w.fillRectangle(xb2 + 25, höhe + yb1, 25, 20, new Rotation(rotation * -1));
		w.fillRectangle(xb3 + 50, höhe + yb1, 25, 20, new Rotation(rotation));
		w.fillRectangle(xb4 + 75, höhe + yb1, 25, 20, new Rotation(rotation * -1.5));
		
		//Balken 2
		w.fillRectangle(xb5, höhe + yb2, 25, 20, new Rotation(rotation2 * 2));
		w.fillRectangle(xb6, höhe + yb2, 25, 20, new Rotation(rotation2 * -1));
		w.fillRectangle(xb7, höhe + yb2, 25, 20, new Rotation(rotation2));
		w.fillRectangle(xb8, höhe + yb2, 25, 20, new Rotation(rotation2 * -1.5));

		
		
		if(w.getMouse().isButtonPressed(MouseButton.LEFT)){
			vx = -3;
		  }
		if(w.getMouse().isButtonPressed(MouseButton.RIGHT)){
			vx = 3;
		  }
		
		// vy is fixed before gravity and any bounce, so a reset to -13 only lifts the ball on the
		// next step.
		vy = (int) vyExact;

		vyExact = vyExact + 0.5;
		
		w.flip();
		
		if(y >= 570){
			vyExact = -13;
		}
		
		//if block 1
		if(x <= x1 + 100 && x >= x1 && y <= y1 - 10 && y >= y1 - 30) {
			y = y1 - 30;
			vyExact = -13;
		}
		
		//if block balken 1
		if(x <= xb1 + 100 && x >= xb1 && y <= yb1 - 10 && y >= yb1 - 30 && vyExact > 0) {
			// vyExact > 0 means only a falling ball is caught, so jumping up through the bar neither
			// snaps it nor starts the collapse.
			y = yb1 - 30;
			vyExact = -13;
			// A landing still bounces the ball and also starts the collapse. The catch range
			// follows only the first piece, which drifts left 2 per step.
			balken = 1;
		}
		
		//if balken 2
		if(x <= xb5 + 100 && x >= xb5 && y <= yb2 - 10 && y >= yb2 - 30 && vyExact > 0) {
			y = yb2 - 30;
			vyExact = -13;
			balken = 2;
		}
		
		
		// A collapsing bar sinks 4 per step and spreads apart: the first piece moves left 2, the
		// second left 1, the third stays and the fourth moves right 1.
		if(balken == 1) {
			yb1 = yb1 + 4;
			
			rotation = rotation + 5;
			
			xb1 = xb1 - 2;
			xb2 = xb2 - 1;
			xb4 = xb4 + 1;
			
			
		}
		
		if(balken == 2) {
			yb2 = yb2 + 4;
			
			rotation2 = rotation2 + 5;
			
			xb5 = xb5 - 2;
			xb6 = xb6 - 1;
			xb8 = xb8 + 1;
			
			
		}
		
		
		//if block 2
		if (x <= x2 + 100 && x >= x2 && y <= y2 - 10 && y >= y2 - 30) {
			y = y2 - 30;
			vyExact = -13;
		}
		//if block 3
		if (x <= x3 + 100 && x >= x3 && y <= y3 - 10  && y >= y3 - 30) {
			vyExact = -13;
			y = y3 - 30;
		}
		//if block 5
		if (x <= x5 + 100 && x >= x5 && y <= y5 - 10 && y >= y5 - 30) {
			vyExact = -13;
			y = y5 - 30;
		}
		//if block 6
		if (x <= x6 + 100 && x >= x6 && y <= y6 - 10 && y >= y6 - 30) {
			vyExact = -13;
			y = y6 - 30;
		}
		//if block7
		if (x <= x7 + 100 && x >= x7 && y <= y7 - 10 && y >= y7 - 30) {
			vyExact = -13;
			y = y7 - 30;
		}
		//if block 8
		if (x <= x8 + 100 && x >= x8 && y <= y8 - 10 && y >= y8 - 30) {
			vyExact = -13;
			y = y8 - 30;
		}
		//if win
		 if (x > 150 && x <= 250 && y >= -530 && y <= -510) {
			 // The goal is drawn at level y -500, so a ball resting on it at -510 falls in this
			 // band.
			 y = -430;
			 Jeda.exit();
		 }
		 
		 // The ball is drawn at y + höhe, so this ends the game once its centre reaches screen row
		 // 620.
		 if(y >= 620 - höhe) {
			 Jeda.exit();
		 }
		
		 //geht hoch
		 if (y <= 250 && höhe <= 100){
				// The climbs stack, adding up to 6 per step high up, and each stops at its own
				// limit.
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
		 if (y <= -250 && höhe <= 550){
				höhe = höhe + 1;
		 }
		 
		 if (y <= -350 && höhe <= 650) {
				höhe = höhe + 1;
		 }
		 
		 if(w.getKeyboard().isKeyPressed(Key.ESCAPE)) {
				Jeda.exit();
		 }
		 
		// The sum is truncated toward zero, so while x is positive a fractional leftward push
		// moves a whole extra pixel: -2.5 moves 3.
		x = (int)(x + vx);
		y = y + vy;
		
		 if(vx > 0){
			vx -= 1;
		 }
		 
		 // Leftward push fades by 0.5 but rightward push by 1. After release the ball drifts 2 and
		 // 1 pixels right, but 3, 2, 2, 1 and 1 pixels left.
		 if(vx < 0){
			vx += 0.5;
		 }
	}
}
