/*
 * Plays a third level of the jumping game, with platforms in new places and the same two
 * collapsing bars. Each step draws, reads the mouse, applies gravity and bounces the ball off
 * platforms and bars. It then moves the collapsing bar, scrolls the view by höhe, and exits on the
 * goal, a fall off screen or Escape. Position is in level coordinates; only drawing adds höhe.
 */
import ch.jeda.Jeda;
import ch.jeda.Simulation;
import ch.jeda.ui.Color;
import ch.jeda.ui.Key;
import ch.jeda.ui.MouseButton;
import ch.jeda.ui.MouseCursor;
import ch.jeda.ui.Rotation;
import ch.jeda.ui.Window;

public class level3 extends Simulation {
	Window w = new Window();
	
	int x = 200;
	int y = 570;
	
	int vy = 0;
	double vx = 0;
	
	double vyExact = -13;
	double factor = 1;
	
	int höhe = 0;
	
	/**
	 * Platform corners in level coordinates. The ball lands 30 above each yN, its radius.
	 */
	int x1 = 600;
	int x2 = 500;
	int x3 = 370;
	int x4 = 340;
	int x5 = 240;
	int x6 = 150;
	int x7 = 300;
	int x8 = 450;
	
	int y1 = 480;
	int y2 = 350;
	int y3 = 320;
	int y4 = 200;
	int y5 = 80;
	int y6 = -50;
	int y7 = -200;
	int y8 = -350;
	
	/**
	 * Left edges of bar 1's 25-pixel pieces. Drawing offsets them by 0, 25, 50 and 75, giving one
	 * bar from 290 to 390.
	 */
	int xb1a = 290;
	int xb1b = 290;
	int xb1c = 290;
	int xb1d = 290;
	
	/**
	 * Bar 2's pieces are placed here directly, 25 apart, spanning 200 to 300.
	 */
	int xb2a = 200;
	int xb2b = 225;
	int xb2c = 250;
	int xb2d = 275;
	
	int xb3a = 0;
	int xb3b = 0;
	int xb3c = 0;
	int xb3d = 0;
	
	int yb2 = 200; //höhe Ebene 2
	
	int yb1 = -470; //höhe Ebene 1
	
	/**
	 * Which bar is falling, 1 or 2, or 0 before any landing. Holding one value means starting bar
	 * 2 stops bar 1 in place.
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
		// Each piece spins by its own multiple of the shared angle, so the bar breaks up visually
		// as rotation rises.
		w.fillRectangle(xb1a, höhe + yb1, 25, 20, new Rotation(rotation * 2));
		w.fillRectangle(xb1b + 25, höhe + yb1, 25, 20, new Rotation(rotation * -1));
		w.fillRectangle(xb1c + 50, höhe + yb1, 25, 20, new Rotation(rotation));
		w.fillRectangle(xb1d + 75, höhe + yb1, 25, 20, new Rotation(rotation * -1.5));
		
		//Balken 2
		w.fillRectangle(xb2a, höhe + yb2, 25, 20, new Rotation(rotation2 * 2));
		w.fillRectangle(xb2b, höhe + yb2, 25, 20, new Rotation(rotation2 * -1));
		w.fillRectangle(xb2c, höhe + yb2, 25, 20, new Rotation(rotation2));
		w.fillRectangle(xb2d, höhe + yb2, 25, 20, new Rotation(rotation2 * -1.5));

		
		
		if(w.getMouse().isButtonPressed(MouseButton.LEFT)){
			vx = -3;
		  }
		if(w.getMouse().isButtonPressed(MouseButton.RIGHT)){
			vx = 3;
		  }
		
		// vy is taken before gravity and any bounce, so a bounce changes motion only from the next
		// step.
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
		if(x <= xb1a + 100 && x >= xb1a && y <= yb1 - 10 && y >= yb1 - 30 && vyExact > 0) {
			// Only a falling ball (vyExact > 0) is caught, so passing upward through the bar does not
			// start its collapse.
			y = yb1 - 30;
			vyExact = -13;
			// Landing bounces the ball and starts the collapse. The catch test uses only the first
			// piece's edge, so the catch range slides left 2 per step.
			balken = 1;
		}
		
		//if balken 2
		if(x <= xb2a + 100 && x >= xb2a && y <= yb2 - 10 && y >= yb2 - 30 && vyExact > 0) {
			y = yb2 - 30;
			vyExact = -13;
			balken = 2;
		}
		
		
		// A falling bar sinks 4 per step while its pieces spread.
		if(balken == 1) {
			yb1 = yb1 + 4;
			
			rotation = rotation + 5;
			
			xb1a = xb1a - 2;
			xb1b = xb1b - 1;
			xb1d = xb1d + 1;
			
			
		}
		
		// Bar 2 spreads differently: the first piece moves left 2, the third left 1, the fourth
		// right 1, and the second stays.
		if(balken == 2) {
			yb2 = yb2 + 4;
			
			rotation2 = rotation2 + 5;
			
			xb2a = xb2a - 2;
			xb2c = xb2c - 1;
			xb2d = xb2d + 1;
			
			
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
			 // The goal sits at level y -500, so a ball resting on it at -510 meets this band.
			 y = -430;
			 Jeda.exit();
		 }
		 
		 // Fires when the drawn centre y + höhe reaches row 620, so after scrolling a drop to the
		 // floor ends the game.
		 if(y >= 620 - höhe) {
			 Jeda.exit();
		 }
		
		 //geht hoch
		 if (y <= 250 && höhe <= 100){
				// Stacked climbs can add up to 6 in one step high up, each up to its own limit.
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
		 
		// Truncation toward zero makes a fractional leftward push move a full extra pixel while x
		// is positive.
		x = (int)(x + vx);
		y = y + vy;
		
		 if(vx > 0){
			vx -= 1;
		 }
		 
		 // The push fades 0.5 per step leftward but 1 rightward, so after release the ball drifts
		 // about 9 pixels left against 3 pixels right.
		 if(vx < 0){
			vx += 0.5;
		 }
		 
		 
	}
}
