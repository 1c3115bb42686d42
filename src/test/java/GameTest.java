import java.util.Vector;
import java.util.function.IntPredicate;

import javax.microedition.lcdui.Canvas;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class GameTest {

    /**
     * One MIDlet serves the whole class; each test starts a new game from its menu and must end
     * back there.
     */
    private static AlA midlet;
    private GameScreen game;

    @BeforeClass
    public static void startAtMenu() {
        midlet = Phone.startAtMenu();
    }

    @Before
    public void newGame() {
        game = Phone.newGame(midlet);
    }

    @After
    public void quitToMenu() {
        // Pressing 0 is retried on every poll until the menu shows, and skipped while the game is
        // crashed or no longer current.
        Phone.waitUntil("back at the start menu", () -> {
            if (Phone.current(midlet) == game && !game.crashed) {
                game.keyPressed(Canvas.KEY_NUM0);
            }
            return Phone.current(midlet) instanceof StartScreen;
        });
    }

    @Test
    public void aNewGameShowsTheLevelOneBannerThenItsElevenAliens() {
        Vector balls = Phone.vector(game, "balls");
        Phone.waitUntil("the level 1 banner with 11 aliens",
                () -> game.mezilevel && game.level == 1 && balls.size() == 11);
        Phone.play(game);
    }

    @Test
    public void keys4628MoveTheShip() {
        Phone.play(game);
        int x = GameScreen.pl_x;
        game.keyPressed(Canvas.KEY_NUM4);
        Phone.waitUntil("the ship moves left", () -> GameScreen.pl_x < x);
        int left = GameScreen.pl_x;
        game.keyPressed(Canvas.KEY_NUM6);
        Phone.waitUntil("the ship moves right", () -> GameScreen.pl_x > left);
        int y = GameScreen.pl_y;
        game.keyPressed(Canvas.KEY_NUM2);
        Phone.waitUntil("the ship moves up", () -> GameScreen.pl_y < y);
        int up = GameScreen.pl_y;
        game.keyPressed(Canvas.KEY_NUM8);
        Phone.waitUntil("the ship moves down", () -> GameScreen.pl_y > up);
    }

    @Test
    public void clearingALevelStartsTheNextAndAShotAlienScoresTenTimesTheLevel() {
        Phone.play(game);
        Vector balls = Phone.vector(game, "balls");
        // The game's aliens and shots are only changed holding the game's lock, so a game step
        // never sees half a change.
        synchronized (game) {
            // With no aliens left the level is cleared, so the game moves on to level 2.
            balls.removeAllElements();
        }
        Phone.waitUntil("level 2 with its 11 aliens", () -> game.level == 2 && balls.size() == 11);
        Phone.play(game);
        shootAlien(0);
        // Ten times level 2 gives 20.
        assertEquals(20, game.score);
    }

    @Test
    public void aShotBonusAlienScoresFiftyTimesTheLevelAndGivesMultifire() {
        Phone.play(game);
        shootAlien(5);
        // A type 5 alien at level 1 gives 50 × 1 = 50.
        assertEquals(50, game.score);
        game.keyPressed(Canvas.KEY_NUM5);
        // After the bonus, a single press of 5 puts two shots of type 9 in play.
        assertEquals("multifire shots", 2, shots(type -> type == 9));
    }

    @Test
    public void aBonusLevelFollowsLevelFour() {
        Phone.play(game);
        Vector balls = Phone.vector(game, "balls");
        synchronized (game) {
            // Level 4 with no aliens left leads to level 5, where every alien must be of type 5.
            game.level = 4;
            balls.removeAllElements();
        }
        Phone.waitUntil("level 5 with its 11 aliens", () -> game.level == 5 && balls.size() == 11);
        for (int i = 0; i < balls.size(); i++) {
            assertEquals("a bonus alien", 5, ((Ball) balls.elementAt(i)).type);
        }
    }

    @Test
    public void aliensFireBackAndTheirShotOrACrashCostsALife() {
        Phone.play(game);
        // Shots of a type below 8 are the aliens' shots.
        Phone.waitUntil("an alien's shot", () -> shots(type -> type < 8) > 0);
        Vector balls = Phone.vector(game, "balls");
        // An alien placed on the ship crashes into it on its next move.
        Ball alien = new Ball(GameScreen.pl_x, GameScreen.pl_y, 0);
        synchronized (game) {
            balls.addElement(alien);
        }
        Phone.waitUntil("the alien crashes into the ship", () -> !balls.contains(alien));
        Phone.waitUntil("a life lost to the crash", () -> game.lives == 2);
        Vector bullets = Phone.vector(game, "bullets");
        Bullet shot = new Bullet(0, GameScreen.pl_x + 4, GameScreen.pl_y - 2);
        synchronized (game) {
            bullets.addElement(shot);
        }
        Phone.waitUntil("the alien's shot is gone", () -> !bullets.contains(shot));
        // The shot, started 2 above the ship, must end 2 below its top before it is removed.
        assertEquals("the shot stops at the ship", GameScreen.pl_y + 2, shot.y);
        Phone.waitUntil("a life lost to the shot", () -> game.lives == 1);
    }

    @Test
    public void key1PausesAndResumesTheGame() throws InterruptedException {
        Phone.play(game);
        game.keyPressed(Canvas.KEY_NUM4);
        game.keyPressed(Canvas.KEY_NUM1);
        // The first wait lets the left move pressed before the pause settle before x is read.
        Thread.sleep(400);
        int x = GameScreen.pl_x;
        Thread.sleep(400);
        assertEquals("the ship stands while paused", x, GameScreen.pl_x);
        game.keyPressed(Canvas.KEY_NUM1);
        Phone.waitUntil("the ship moves on", () -> GameScreen.pl_x < x);
    }

    @Test
    public void key0QuitsToTheMenu() {
        Phone.play(game);
        game.keyPressed(Canvas.KEY_NUM0);
        Phone.waitUntil("the start menu", () -> Phone.current(midlet) instanceof StartScreen);
    }

    @Test
    public void thePhonePausingAndResumingTheMIDletBringsBackTheRunningGame() throws Exception {
        Phone.play(game);
        MIDletAccess phone = MIDletBridge.getMIDletAccess(midlet);
        // Pauses and resumes through the bridge as the phone would; the running GameScreen must
        // stay current.
        phone.pauseApp();
        phone.startApp();
        assertSame(game, Phone.current(midlet));
        Phone.play(game);
        assertEquals("the same wave goes on", 1, game.level);
        int x = GameScreen.pl_x;
        game.keyPressed(Canvas.KEY_NUM4);
        Phone.waitUntil("the ship moves", () -> GameScreen.pl_x < x);
    }

    /** Fires at a new alien of the type right above the ship, where the shot meets it on its first move */
    private void shootAlien(int type) {
        Vector balls = Phone.vector(game, "balls");
        Ball alien = new Ball(GameScreen.pl_x + 1, GameScreen.pl_y - 10, type);
        // Adding the alien and firing under one lock puts both in play before the game's next
        // step.
        synchronized (game) {
            balls.addElement(alien);
            game.keyPressed(Canvas.KEY_NUM5);
        }
        Phone.waitUntil("the shot alien is gone", () -> !balls.contains(alien));
    }

    /** How many shots in play are of a type that passes the test */
    private int shots(IntPredicate type) {
        Vector bullets = Phone.vector(game, "bullets");
        int count = 0;
        // Counted under the game's lock so the vector can't change mid-count.
        synchronized (game) {
            for (int i = 0; i < bullets.size(); i++) {
                if (type.test(((Bullet) bullets.elementAt(i)).type)) {
                    count++;
                }
            }
        }
        return count;
    }
}
