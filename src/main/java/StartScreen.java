/*
 * The main menu: an implicit list whose selection triggers commandAction, which matches the chosen
 * entry's text and calls the matching midlet request.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * The StartScreen allows the user to start a new game, see the game
 * instructions or the top score, or exit the application
 */

class StartScreen extends List implements CommandListener {

    private final AlA midlet;

    StartScreen(AlA midlet) {
        super("Aliens Attack", List.IMPLICIT);

        this.midlet = midlet;
        
        // Entries have no images, and their text is what commandAction compares against.
        append("New Game", null);
       
        append("Instructions", null);
        append("Top Score", null);
        append("Exit", null);


        // No command is added, because selecting an entry in an implicit list sends the list's
        // select command to this listener.
        setCommandListener(this);
    }

    public void commandAction(Command c, Displayable d) {
        // Entries are matched by their text, so renaming an entry in the constructor needs the
        // same change here.
        String selection = getString(getSelectedIndex());

        if (selection.equals("New Game")) {
            midlet.startScreenNewGameRequest();
        } else if (selection.equals("Sounds - on")) {
            set(1, "Sounds - off", null);
            midlet.sound_yes = false;
        } else if (selection.equals("Sounds - off")) {
            set(1, "Sounds - on", null);
            midlet.sound_yes = true;
        } else if (selection.equals("Instructions")) {
            midlet.startScreenInstructionsRequest();
        } else if (selection.equals("Top Score")) {
            midlet.recordScreenRequest();
        } else if (selection.equals("Exit")) {
            midlet.startScreenExitRequest();
        }
    }
}
