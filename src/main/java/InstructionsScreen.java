/*
 * A form showing the key controls and the game's goal, with a single Back command whose press
 * hands control back to the midlet through instructionsScreenBackRequest.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * The InstructionsScreen displays instructions of the game
 */

class InstructionsScreen extends Form implements CommandListener {

    private final AlA midlet;

    public InstructionsScreen(AlA midlet) {
        super("Instructions");

        this.midlet = midlet;
        append ("Go left <4>\nGo right <6>\nGo up <2>\nGo down <8>\nFire <5>\nPause <1>\nExit game <0>\nAliens are attacking us" +
                        " in the waves and your mission is to destroy them and save our planet. ");

        addCommand(new Command("Back", Command.BACK, 1));
        setCommandListener(this);
    }

    /**
     * Back is the only command on this form, so the command is not checked.
     */
    public void commandAction(Command c, Displayable d) {
        midlet.instructionsScreenBackRequest();
    }
}
