/*
 * Tests the save file round trip. Play first writes ten highscore lines, with zero for every slot
 * not given.
 */
package gravity.project;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import org.junit.jupiter.api.Test;

class SavegameControllerTest {

    @Test
    void theLastLevelIsTheFirstWithoutAHighscore() {
        // Slot 2 is the first zero, so level 3, counting from 1, is reported; the 300 after it
        // does not count.
        new Play(500, 400, 0, 300);
        assertEquals(3, new SavegameController().getLastLevel());
    }

    @Test
    void aHighscoreWrittenIsReadBackInItsSlot() {
        new Play(500);
        SavegameController save = new SavegameController();
        save.saveHighscore(3, 1234);
        save.saveHighscore(9, 77);
        save.writeSaveFile();
        SavegameController later = new SavegameController();
        assertEquals(1234, later.getHighscore(3));
        assertEquals(77, later.getHighscore(9));
        assertEquals(500, later.getHighscore(0));
        // Slot 1 is the first zero, so the answer is 2; the 1234 in slot 3 does not move it.
        assertEquals(2, later.getLastLevel());
    }

    @Test
    void aMissingFileLeavesEveryLevelAtZero() throws Exception {
        new Play(500);
        Files.delete(Play.SAVEFILE);
        SavegameController save = new SavegameController();
        assertEquals(0, save.getHighscore(0));
        // With no file, every slot reads 0, so the answer is level 1.
        assertEquals(1, save.getLastLevel());
    }
}
