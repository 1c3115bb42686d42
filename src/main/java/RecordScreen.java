/*
 * A form showing the top score, read once from Records when the screen is built, with a Back
 * command that returns through the midlet.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

class RecordScreen extends Form implements CommandListener {

    private final AlA midlet;

    public RecordScreen(AlA midlet) {
        super("Top Score");

        this.midlet = midlet;
		Records	record = new Records();
		int score = record.top_score(0);
		record = null;
        append(""+score);

        addCommand(new Command("Back", Command.BACK, 1));
        setCommandListener(this);
    }

    public void commandAction(Command c, Displayable d) {
        // Back goes through the same midlet request as the instructions screen.
        midlet.instructionsScreenBackRequest();
    }
}
