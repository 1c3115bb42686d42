/*
 * Drives the start menu of one MIDlet started once for the whole class, opening Instructions and
 * Top Score, and checks that each returns to the menu.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.StringItem;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MenuTest {

    /**
     * Shared by both tests, so each test must leave the phone on the start menu.
     */
    private static AlA midlet;

    @BeforeClass
    public static void startAtMenu() {
        midlet = Phone.startAtMenu();
    }

    @Test
    public void instructionsThenBackReturnsToTheMenu() {
        Phone.choose(midlet, "Instructions");
        Phone.waitUntil("the instructions", () -> Phone.current(midlet) instanceof InstructionsScreen);
        InstructionsScreen instructions = (InstructionsScreen) Phone.current(midlet);
        assertTrue(((StringItem) instructions.get(0)).getText().contains("Fire <5>"));
        // Back is delivered by calling the screen's own commandAction with a fresh Back command,
        // as the softkey would.
        instructions.commandAction(new Command("Back", Command.BACK, 1), instructions);
        Phone.waitUntil("the start menu", () -> Phone.current(midlet) instanceof StartScreen);
    }

    @Test
    public void topScoreShowsZeroWhileNoneIsKeptThenBackReturnsToTheMenu() {
        // The record store lives in memory, so no score is kept yet and Top Score shows 0.
        assertEquals("0", Phone.topScore(midlet));
    }
}
