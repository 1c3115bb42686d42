/*
 * Starts the MIDlet, passes the splash screen with Fire and checks the start menu entries.
 */
import javax.microedition.lcdui.List;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;

public class SplashTest {

    @Test
    public void fireOnTheSplashScreenShowsTheStartMenu() {
        AlA midlet = Phone.startAtMenu();
        List menu = (List) Phone.current(midlet);
        // Copies the labels out in list order, so one array comparison checks both count and
        // order.
        String[] entries = new String[menu.size()];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = menu.getString(i);
        }
        assertArrayEquals(new String[] {"New Game", "Instructions", "Top Score", "Exit"}, entries);
    }
}
