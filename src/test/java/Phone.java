import java.lang.reflect.Field;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.fail;

/**
 * The real AlA in MicroEmulator's headless phone: one a test JVM.
 */
class Phone {

    /** Starts the MIDlet and passes the splash screen with Fire */
    static AlA startAtMenu() {
        // The system class loader makes the MIDlet's classes the same ones these tests cast to;
        // "--rms memory" keeps record stores in memory only.
        Headless.main(new String[] {"--usesystemclassloader", "--rms", "memory", "AlA"});
        waitUntil("the MIDlet starts", () -> MIDletBridge.getCurrentMIDlet() instanceof AlA);
        AlA midlet = (AlA) MIDletBridge.getCurrentMIDlet();
        waitUntil("the splash screen", () -> current(midlet) instanceof WelcomeScr);
        ((WelcomeScr) current(midlet)).keyPressed(Canvas.KEY_NUM5);
        waitUntil("the start menu", () -> current(midlet) instanceof StartScreen);
        return midlet;
    }

    /** Starts a new game from the start menu */
    static GameScreen newGame(AlA midlet) {
        choose(midlet, "New Game");
        waitUntil("a game", () -> current(midlet) instanceof GameScreen);
        return (GameScreen) current(midlet);
    }

    /** Waits until the level banner is gone and the aliens are in play */
    static void play(GameScreen game) {
        waitUntil("the level in play", () -> !game.mezilevel && vector(game, "balls").size() > 0);
    }

    /** Opens Top Score from the start menu, reads the score it shows, then goes Back to the menu */
    static String topScore(AlA midlet) {
        choose(midlet, "Top Score");
        waitUntil("the top score", () -> current(midlet) instanceof RecordScreen);
        RecordScreen top = (RecordScreen) current(midlet);
        // The score is the first item of the Top Score screen.
        String score = ((StringItem) top.get(0)).getText();
        top.commandAction(new Command("Back", Command.BACK, 1), top);
        waitUntil("the start menu", () -> current(midlet) instanceof StartScreen);
        return score;
    }

    static Displayable current(AlA midlet) {
        return Display.getDisplay(midlet).getCurrent();
    }

    /** Picks an entry of the start menu as the phone's select key does */
    static void choose(AlA midlet, String entry) {
        List menu = (List) current(midlet);
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getString(i).equals(entry)) {
                // Selects the entry, then sends SELECT_COMMAND as the phone's select key does; the
                // cast needs the menu to be its own listener.
                menu.setSelectedIndex(i, true);
                ((CommandListener) menu).commandAction(List.SELECT_COMMAND, menu);
                return;
            }
        }
        // Also reached when the current list has no such entry; a screen that isn't a List fails
        // the cast above.
        fail("no menu entry " + entry);
    }

    static void waitUntil(String what, BooleanSupplier condition) {
        // The condition is always checked at least once; it gets 20 s, polled every 10 ms.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for: " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                fail("interrupted waiting for: " + what);
            }
        }
    }

    /** The aliens ("balls") or the shots ("bullets") of a game: private fields of GameScreen */
    static Vector vector(GameScreen game, String name) {
        try {
            Field field = GameScreen.class.getDeclaredField(name);
            // The fields are private; the Vector returned is the game's own, so changes to it
            // reach the game.
            field.setAccessible(true);
            return (Vector) field.get(game);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
