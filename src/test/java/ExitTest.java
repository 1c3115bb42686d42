/*
 * Checks that choosing Exit on the start menu makes the emulator drop the running MIDlet.
 */
import org.microemu.MIDletBridge;
import org.junit.Test;

public class ExitTest {

    @Test
    public void exitDestroysTheMIDlet() {
        AlA midlet = Phone.startAtMenu();
        Phone.choose(midlet, "Exit");
        Phone.waitUntil("the MIDlet is gone", () -> MIDletBridge.getCurrentMIDlet() != midlet);
    }
}
