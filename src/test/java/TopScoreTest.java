/*
 * Loses two games with forced scores, 120 then 30, checking that the top score becomes 120 and
 * stays there, and that each game reports the top score kept before it.
 */
import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class TopScoreTest {

    @Test
    public void aLostGameKeepsItsScoreAsTopScoreUntilAHigherOne() {
        AlA midlet = Phone.startAtMenu();
        assertEquals("top score before the game: New Record!", 0, loseGame(midlet, 120));
        assertEquals("120", Phone.topScore(midlet));
        assertEquals("top score before the game", 120, loseGame(midlet, 30));
        assertEquals("120", Phone.topScore(midlet));
    }

    /** Plays a game to its last crash with the given score; returns the top score it shows */
    private static int loseGame(AlA midlet, int score) {
        GameScreen game = Phone.newGame(midlet);
        Phone.play(game);
        synchronized (game) {
            game.score = score;
            game.lives = 1;
            // An alien placed on the player's position forces a crash, which the wait below
            // expects to take lives below zero.
            Phone.vector(game, "balls").addElement(new Ball(GameScreen.pl_x, GameScreen.pl_y, 0));
        }
        Phone.waitUntil("game over", () -> game.lives < 0);
        // Key 0 leaves the game-over screen for the start menu.
        game.keyPressed(Canvas.KEY_NUM0);
        Phone.waitUntil("the start menu", () -> Phone.current(midlet) instanceof StartScreen);
        return game.top_score;
    }
}
