import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 * MIDlet that switches between screens; it holds the current GameScreen only while a game is
 * running, so lifecycle calls can stop or resume it.
 */
public class AlA extends MIDlet {
    
    private GameScreen game = null;
    
    // Is sound on or off
    public boolean sound_yes = false;
    
    public AlA() {
    }
    
    public void startApp() {
        // The current displayable is null only on the very first start, so the welcome screen is
        // built once; a resume shows whatever screen was current before.
        Displayable curr = Display.getDisplay(this).getCurrent();
        
        if (curr==null) {
            
            
            WelcomeScr startScreen = new WelcomeScr(this);
            
            Display.getDisplay(this).setCurrent(startScreen);
            startScreen.start();
        } else {
            Display.getDisplay(this).setCurrent(curr);
            
            // pauseApp stopped the game thread, so a fresh one is started only when the game
            // itself was on screen.
            if (game!=null && curr==game) {
                game.start();
            }
        }
    }
    
    
    
    /**
     * Stops the thread but keeps balls and bullets, so a resumed game continues where it left off.
     */
    public void pauseApp() {
        if (game!=null) {
            game.stop(false);
        }
    }
    
    /**
     * Passing true also empties the ball and bullet lists.
     */
    public void destroyApp(boolean unconditional) {
        if (game!=null) {
            game.stop(true);
        }
    }
    
    /**
     * Exit the application
     */
    
    void exitRequested() {
        // The game thread is stopped before the platform is told the MIDlet is gone.
        destroyApp(false);
        notifyDestroyed();
    }
    
    /**
     * The splash screen is done, show the start screen
     */
    
    void splashScreenDoneRequest() {
        Display.getDisplay(this).setCurrent(new StartScreen(this));
    }
    
    /**
     * User has selected to quit the game
     */
    
    void gameScreenQuitRequest() {
        // Dropped so a later startApp cannot restart a game the user already left.
        game = null;
        Display.getDisplay(this).setCurrent(new StartScreen(this));
    }
    
    /**
     * User has selected to quit from the instructions screen
     */
    
    void instructionsScreenBackRequest() {
        Display.getDisplay(this).setCurrent(new StartScreen(this));
    }
    
    void gameOverBackRequest() {
        Display.getDisplay(this).setCurrent(new StartScreen(this));
    }
    
    void startScreenNewGameRequest() {
        // The game thread is started before the canvas becomes current.
        game = new GameScreen(this);
        game.start();
        Display.getDisplay(this).setCurrent(game);
    }
    
    void startScreenInstructionsRequest() {
        Display.getDisplay(this).setCurrent(new InstructionsScreen(this));
    }
    void recordScreenRequest() {
        Display.getDisplay(this).setCurrent(new RecordScreen(this));
    }
    void startScreenExitRequest() {
        destroyApp(false);
        notifyDestroyed();
    }
    
}
