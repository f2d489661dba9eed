/*
 * Runs the tutorial, a sequence of small solar-system levels built from bodies orbiting one
 * central sun, with a text panel of hints that the player pages through with the space bar. run()
 * loads resources on its first call and rebuilds the current level on each call, and onTick()
 * draws and updates one frame. onTick() moves between playing, paused and won states through the
 * flags inherited from Mode. win() advances the level counter, and the next-level button calls
 * run() again to build that level. setActive() restarts from level 1, and turnOff() stops the
 * music and drops the bodies.
 */
package gravity.project;

import ch.jeda.Music;
import ch.jeda.event.Key;
import ch.jeda.event.KeyDownListener;
import ch.jeda.event.KeyEvent;
import ch.jeda.event.KeyUpListener;
import ch.jeda.event.TickEvent;
import ch.jeda.ui.Alignment;
import ch.jeda.ui.Color;
import ch.jeda.ui.Image;
import ch.jeda.ui.Window;

import java.util.ArrayList;
import java.util.List;

public class TutorialMode extends Mode implements KeyDownListener, KeyUpListener{
    //Mode will display all levels of the Tutorial
    
    private List<Body> objects;
    /**
     * Hint lines for the current level, shown two at a time; each list ends with an empty string
     * so its last real line can still appear as the first of a pair.
     */
    private List<String> tutorialText;
    private Player player;
    private Camera camera;
    private Image background;
    private Image pauseBackground;
    private Image textbox;
    
    /**
     * Lets one press of the space bar advance the text only once: a key-down clears it and the
     * next key-up sets it again.
     */
    private boolean spaceActive;
    
    private int level = 1; //starts with level 1
    
    //menu buttons
    private final Button pause;
    private final Button continueGame;
    private final Button menu;
    private final Button nextLevel;

    /**
     * Index of the upper of the two hint lines on screen; it is reset to 0 by addTutorialText().
     */
    private int currentTutorialText; //displays the correspondent Tutorial Text
    
    private final Music soundtrack; //soundtrack
    
    public TutorialMode(Window window, Gravity gravity){
        super(window, gravity);
        //pause button definitions
        this.pause = new Button(5, 859, 244, 34, window);
        this.pause.setCaption("PAUSE TUTORIAL");
        this.pause.setFontSize(15);
        //pause menu definitions
        this.continueGame = new Button(0, 322, 366, 51, window);
        this.continueGame.setCaption("RESUME TUTORIAL");
        this.continueGame.middleIn();
        this.menu = new Button(0, 400, 366, 51, window);
        this.menu.setCaption("I'VE HAD ENOUGH...");
        this.menu.middleIn();
        this.nextLevel = new Button(0, 478, 366, 53, window);
        this.nextLevel.middleIn();
        this.nextLevel.setCaption("NEXT LEVEL");
        // Next-level starts out stopped and is only shown by win() after a level is completed.
        this.nextLevel.stop();
        
        this.soundtrack = new Music("res:raw/soundtrack.mp3");
    }
    
    @Override
    void run(){
        //display loading textbox
        this.getWindow().setColor(Color.BLACK);
        this.getWindow().fill();
        this.getWindow().setColor(Color.WHITE);
        this.getWindow().setFontSize(100);
        this.getWindow().drawText(600, 450, "Loading...", Alignment.CENTER);
        
        //loading
        if(!this.getInitialized()){
            this.background = new Image("res:drawable/background1.png");
            this.textbox = new Image("res:drawable/bluepanel.png");
            this.textbox = this.textbox.scale(500, 180);
            this.objects = new ArrayList<Body>();
            this.tutorialText = new ArrayList<String>();
            this.player =  new Player(0, 0.0, 24, 0.1);
            this.camera = new Camera(this.player, this.getWindow());
            this.player.setCamera(camera);
            this.getWindow().addEventListener(this.player);
            this.getWindow().addEventListener(this.camera);
            this.setInitialized(true);
        }else{
            // On later runs the existing player is reset and the body list is rebuilt for the
            // current level.
            this.player.init();
            this.objects.clear();
            createLevel();
        }
        // createLevel() clears the list itself, so calling it here after the else branch still
        // leaves exactly one set of bodies.
        this.createLevel();
        this.addTutorialText();
        this.setWon(false);
        this.setLost(false);
        this.setPaused(false);
        
        this.spaceActive = true;
        
        this.pause.show();
        // The player starts on the first body; from level 5 on createLevel() adds only the sun,
        // which then sits at index 0.
        this.player.setCenterInit(this.objects.get(0));
        
        // Gives the player the coin total of every body, which player.hasWon() is then checked
        // against in win().
        for(int ii = 0; ii < this.objects.size(); ii++){
            this.player.countAllCoins(this.objects.get(ii));
        }
    }
    
    @Override
    public void onKeyUp(KeyEvent key){
        if(key.getKey() == Key.SPACE){
            this.spaceActive = true;
        }
    }
    
    
    @Override
    public void onKeyDown(KeyEvent key){
        // Holding the key down does not repeat the advance, because spaceActive stays false until
        // onKeyUp.
        if(key.getKey() == Key.SPACE && this.spaceActive){
            this.currentTutorialText++;
            this.spaceActive = false;
        }
    }
    
    @Override
    public void onTick(TickEvent tick){
        // The three state blocks are not exclusive: clicking pause here sets the paused flag, so
        // the paused block below already draws the pause menu in the same tick.
        if(!this.getWon() && !this.getPaused() && !this.getLost()){ //view all objects (if level not won or paused or lost)
            this.getWindow().drawImage(0, 0, this.background);
            
            this.getWindow().setFontSize(30);
            this.getWindow().setColor(Color.RED);
            this.getWindow().drawText(800, 850, String.valueOf(this.level));
            //view objects and call the functions to modify and update objects
            for(int ii = 0; ii < this.objects.size(); ii++){
                // Each body's pull on the player is added before that body moves, and the player
                // is updated only after all bodies have acted on it.
                this.player.calculateAcceleration(this.objects.get(ii));
                this.objects.get(ii).update(this.getWindow(), tick.getDuration());
            }
            this.player.update(this.getWindow(), tick.getDuration());
            this.camera.drawAll(tick.getDuration());
            
            this.displayTutorialText();
            
            //display pause button (if level not won or paused)
            this.pause.draw();
            
            //pause button was clicked
            if(this.pause.wasClicked()){
                this.setPaused(true);
                this.pause.stop();
                // The current frame is kept as a frozen backdrop, because the paused block draws
                // this snapshot instead of updating the scene.
                this.pauseBackground = this.getWindow().takeSnapshot();
                this.menu.show();
                this.continueGame.show();
            }
            
            //check whether the level was won
            this.win();
        }
        
        if(this.getPaused()){ //if paused
            this.getWindow().drawImage(0, 0, this.pauseBackground);
            
            this.menu.draw();
            this.continueGame.draw();
            
            //Menu button was clicked (Pause Menu)
            if(this.menu.wasClicked()){
                this.menu.stop();
                this.continueGame.stop();
                this.getGravity().changeToMenuMode("TUTORIAL");
            }
            //continueGame button was clicked (Pause Menu)
            if(this.continueGame.wasClicked()){
                this.menu.stop();
                this.continueGame.stop();
                // Resuming shows the pause button again and clears the flag, so the next tick goes
                // back to the playing block.
                this.pause.show();
                this.setPaused(false);
            }
        }
        
        if(this.getWon()){ //if won
            this.getWindow().drawImage(0, 0, this.background);
            this.getWindow().drawImage(600, 250, this.textbox, Alignment.CENTER);
            this.getWindow().setColor(Color.BLACK);
            this.getWindow().drawText(600, 250, "Great! You made it!", Alignment.CENTER);
            
            this.menu.draw();
            
            //Menu button was clicked (Win)
            if(this.menu.wasClicked()){
                this.getGravity().changeToMenuMode("TUTORIAL");
            }
            
            // By now win() has already raised the level, so this checks the next level's number;
            // run() then builds that level from the new value.
            if(this.level < 6){
                this.nextLevel.draw();
                if(this.nextLevel.wasClicked()){
                    this.nextLevel.stop();
                    this.menu.stop();
                    this.run();
                }
            }
        }
        
        // Called on every tick whatever the state is.
        this.soundtrack.play();
    }
    
    
    /**
     * Builds the bodies for the current level, adds the sun last and makes it the center of every
     * earlier body. For example level 2 gives three entries, two planets followed by the sun at
     * index 2. Any level above 4 gets only the sun.
     */
    void createLevel(){
        this.objects.clear();
        if(this.level == 1){
            this.objects.add(new GObject(1300, 0.5, 140, 3e10));
            this.objects.get(0).addCoins(5);
        }
        if(this.level == 2){
            this.objects.add(new GObject(1300, 1.2, 200, 4e10));
            this.objects.get(0).addCoins(5);
            this.objects.add(new GObject(1300, 2.3, 160, 3.5e10));
            this.objects.get(1).addCoins(5);
        }
        if(this.level == 3){
            this.objects.add(new GObject(1300, 1, 135, 2.9e10));
            this.objects.get(0).addCoins(5);
            this.objects.get(0).addGObjectAsteroidbelt(280, 40, 20);
            this.objects.add(new GObject(1300, 1.6, 90, 2e10));
            this.objects.get(1).createAdditionalObjects(2);
            this.objects.add(new GObject(1300, 2.3, 160, 3.5e10));
            this.objects.get(2).addGObjectAsteroidbelt(350, 50, 25);
        }
        if(this.level == 4){
            this.objects.add(new GObject(1300, 1, 156, 4e10));
            this.objects.get(0).addCoins(5);
            this.objects.get(0).addPowerUp(Math.random()*(2*Math.PI), 6);
            this.objects.get(0).addGObjectAsteroidbelt(300, 40, 20);
            this.objects.add(new GObject(1300, 1.8, 189, 4e10));
            this.objects.get(1).createAdditionalObjects(1);
            this.objects.add(new GObject(1300, 2.6, 145, 4e10));
            this.objects.get(2).addPowerUp(Math.random()*(2*Math.PI), 5);
            this.objects.add(new GObject(1300, 3.5, 159, 4e10));
            this.objects.get(3).createAdditionalObjects(1);
        }
        // The sun must be added after the planets, because the loop below treats the last entry as
        // the center.
        this.objects.add(new GObject(0, 0.0, 520, 1.1e12)); //add the big sun
        // The bound size()-1 leaves out the sun itself, so the sun gets no center.
        for(int i = 0; i< this.objects.size()-1; i++){
            this.objects.get(i).setCenter(this.objects.get(this.objects.size()-1)); //for every object think of the last object (the sun) as the center of the universe
        }
        
        // Tunes the player's values to the level number before the next frame is drawn.
        this.player.adjustVariablesToDifficulty(this.level);
    }
    
    void displayTutorialText(){
        this.getWindow().setColor(Color.BLACK);
        this.getWindow().setFontSize(18);
        // The text is drawn only while a next line exists: with the four entries of level 3 the
        // pairs 0-1, 1-2 and 2-3 are shown, and once the index reaches 3 the panel is no longer
        // drawn.
        if(this.currentTutorialText < this.tutorialText.size()-1){
            this.getWindow().drawImage(600, 135, this.textbox, Alignment.CENTER);
            this.getWindow().drawText(600, 110, this.tutorialText.get(this.currentTutorialText), Alignment.CENTER);
            this.getWindow().drawText(600, 140, this.tutorialText.get(this.currentTutorialText+1), Alignment.CENTER);
            this.getWindow().drawText(600, 170, "Press SPACEBAR", Alignment.CENTER);
        }
    }
    
    /**
     * Runs at most once per level, because onTick() stops calling it once the won flag is set; a
     * second call would raise the level again.
     */
    void win(){
        if(this.player.hasWon()){
            this.setWon(true);
            this.level++;
            // After winning level 4 the level becomes 5, so next-level is not shown and the menu
            // button is relabeled as the way out.
            if(this.level < 5){
                this.nextLevel.show();
            }else{
                this.menu.setCaption("BACK TO THE MENU");
            }
            
            this.menu.show();
        }
    }
    
    /**
     * Fills the hint list for the current level and restarts paging from its first line; levels
     * with no branch here get an empty list, so no panel is drawn.
     */
    public final void addTutorialText(){
        this.tutorialText.clear();
        this.currentTutorialText = 0;
        if(this.level == 1){
            this.tutorialText.add("Hello there, welcome to Gravity!");
            this.tutorialText.add("Take a look at your environment!");
            this.tutorialText.add("Press the numbers from 1 to 4 ");
            this.tutorialText.add("to change the field of view.");
            this.tutorialText.add("If you're comfortable with that view,");
            this.tutorialText.add("let's get started:");
            this.tutorialText.add("Use the LEFT or RIGHT arrow key");
            this.tutorialText.add("to move on a planet.");
            this.tutorialText.add("Your goal is quite simple:");
            this.tutorialText.add("Collect all the coins there");
            this.tutorialText.add("are to reach the next Level");
            this.tutorialText.add("");
        }
        if(this.level == 2){
            this.tutorialText.add("Did you notice?");
            this.tutorialText.add("Of course its possible, that coins");
            this.tutorialText.add("are spread throughout the solar system.");
            this.tutorialText.add("Press the UP arrow key to jump");
            this.tutorialText.add("But be carefull, don't get burned!");
            this.tutorialText.add("");
        }
        if(this.level == 3){
            this.tutorialText.add("There's not only the sun");
            this.tutorialText.add("there are other dangers in deep space.");
            this.tutorialText.add("Watch out for asteroids!");
            this.tutorialText.add("");
        }
        if(this.level == 4){
            this.tutorialText.add("There are also helpful items all around.");
            this.tutorialText.add("Try some of them to see how they work!");
            this.tutorialText.add("Wingboots allow you to jump twice as");
            this.tutorialText.add("The shield protects you from any");
            this.tutorialText.add("damage you might suffer");
            this.tutorialText.add("The Jetpack allows you to");
            this.tutorialText.add("Control your movements even in space");
            this.tutorialText.add("Use ARROW keys to accelerate");
            this.tutorialText.add("I think that's all, now good luck!");
            this.tutorialText.add("");
        }
    }
    
    /*
     sets all values, that differ from initial starting values to normal values again
     */
    @Override
    void setActive(){
        // The level is reset before run(), because run() builds the level and its text from this
        // field.
        this.level = 1;
        this.run();
        this.setActivity(true);
    }
    
    @Override
    void turnOff(){
        this.soundtrack.stop();
        // Dropping the bodies here ends the level; the next setActive() rebuilds them through
        // run().
        this.objects.clear();
    }
}
