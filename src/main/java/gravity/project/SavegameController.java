package gravity.project;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SavegameController {
    private int[] levels = new int [10];
    private int lastLevel;
    
    public SavegameController(){
        for (int i = 0; i < levels.length; i++) {
                    levels[i] = 0;
                }
        // If the file is missing, the error is logged and every level stays at 0. Reading also
        // finds the last level.
        readSaveFile();
    }
    /**
     * This method will read the savefile in the resources and will redirect the
     * information into the array level where the highscore of level i will be saved
     * at position levels [i-1] !!
     */
    final void readSaveFile(){
        try (BufferedReader br = new BufferedReader(new FileReader("res/savefile/savefile.txt"))) {
            // Reads lines while available, into levels[0..9]. A line that is not an integer throws
            // NumberFormatException, which is not caught here.
            for (int i = 0; br.ready()&&i<levels.length; i++) {
                String line = br.readLine();
                levels[i] = Integer.parseInt(line);
            }
        } catch (IOException ex) {
            Logger.getLogger(SavegameController.class.getName()).log(Level.SEVERE, null, ex);
        }
        searchLastLevel();
    }
    /**
     * This method will write the actual status of the levels array in the savefile
     * in the res folder. 
     * -> at position levels[i] is the highscore of level i+1 saved!!
     */
    void writeSaveFile(){
        try (PrintWriter pw = new PrintWriter("res/savefile/savefile.txt")) {
            // Writes all 10 entries, one per line, in the order readSaveFile reads them.
            for (int i = 0; i < levels.length; i++) {
                pw.println(String.valueOf(levels[i]));
            }
            pw.flush();
        } catch (FileNotFoundException ex) {
            Logger.getLogger(SavegameController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    /**
     * The method will save the Highscore in the array where the file is read
     * @param Level
     * @param Highscore 
     */
    void saveHighscore(int Level, int Highscore){
        // Level is a zero-based index. Values outside 0..9 throw ArrayIndexOutOfBoundsException.
        levels[Level] = Highscore;
    }
    /**
    * Method determines the number of the first level with a highscore of 0
    */
    private void searchLastLevel(){
        lastLevel = 1;
        for (int i = 0; i < levels.length; i++) {
            if (levels[i]==0) {
                lastLevel = i+1;
                // Ends the loop at the first zero entry.
                i = levels.length+1;
            }
        }
    }
    /**
     * Method returns the first level without a highscore
     * @return  number of last level player has to play
     */
    public int getLastLevel(){
        return lastLevel;
    }
    /*
     *Method returns the highscore which was made in the level with the number 
    */
    public int getHighscore(int Level){
        // Level is a zero-based index, like in saveHighscore.
        return levels[Level];
    }
    
    
    
}
