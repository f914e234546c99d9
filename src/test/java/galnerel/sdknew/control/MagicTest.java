package galnerel.sdknew.control;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MagicTest {
    @Test
    public void openUndoesLock() {
        String word = "http://localhost:8080/control?id=7";
        assertEquals(word, Magic.getInstance().open(Magic.getInstance().lock(word, "tess"), "tess"));
    }

    @Test
    public void lockShiftsEachCharacterByItsKeyCharacter() {
        assertEquals("bda", Magic.getInstance().lock("ab9", "bc"));
    }
}
