import java.util.Vector;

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
        synchronized (game) {
            balls.removeAllElements();
        }
        Phone.waitUntil("level 2 with its 11 aliens", () -> game.level == 2 && balls.size() == 11);
        Phone.play(game);
        // right above the ship: the shot meets it on its first move
        Ball alien = new Ball(GameScreen.pl_x + 2, GameScreen.pl_y - 9, 0);
        synchronized (game) {
            balls.addElement(alien);
            game.keyPressed(Canvas.KEY_NUM5);
        }
        Phone.waitUntil("the shot alien is gone", () -> !balls.contains(alien));
        assertEquals(20, game.score);
    }

    @Test
    public void aShotBonusAlienScoresFiftyTimesTheLevelAndGivesMultifire() {
        Phone.play(game);
        Vector balls = Phone.vector(game, "balls");
        Ball bonus = new Ball(GameScreen.pl_x + 1, GameScreen.pl_y - 10, 5);
        synchronized (game) {
            balls.addElement(bonus);
            game.keyPressed(Canvas.KEY_NUM5);
        }
        Phone.waitUntil("the shot bonus alien is gone", () -> !balls.contains(bonus));
        assertEquals(50, game.score);
        Vector bullets = Phone.vector(game, "bullets");
        int multifire = 0;
        synchronized (game) {
            game.keyPressed(Canvas.KEY_NUM5);
            for (int i = 0; i < bullets.size(); i++) {
                if (((Bullet) bullets.elementAt(i)).type == 9) {
                    multifire++;
                }
            }
        }
        assertEquals("multifire shots", 2, multifire);
    }

    @Test
    public void aBonusLevelFollowsLevelFour() {
        Phone.play(game);
        Vector balls = Phone.vector(game, "balls");
        synchronized (game) {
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
        Vector bullets = Phone.vector(game, "bullets");
        Phone.waitUntil("an alien's shot", () -> {
            synchronized (game) {
                for (int i = 0; i < bullets.size(); i++) {
                    if (((Bullet) bullets.elementAt(i)).type < 8) {
                        return true;
                    }
                }
                return false;
            }
        });
        synchronized (game) {
            Phone.vector(game, "balls").addElement(new Ball(GameScreen.pl_x, GameScreen.pl_y, 0));
        }
        Phone.waitUntil("a life lost to the crash", () -> game.lives == 2);
        synchronized (game) {
            bullets.addElement(new Bullet(0, GameScreen.pl_x + 4, GameScreen.pl_y - 2));
        }
        Phone.waitUntil("a life lost to the shot", () -> game.lives == 1);
    }

    @Test
    public void key1PausesAndResumesTheGame() throws InterruptedException {
        Phone.play(game);
        game.keyPressed(Canvas.KEY_NUM4);
        game.keyPressed(Canvas.KEY_NUM1);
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
        phone.pauseApp();
        phone.startApp();
        assertSame(game, Phone.current(midlet));
        Phone.play(game);
        int x = GameScreen.pl_x;
        game.keyPressed(Canvas.KEY_NUM4);
        Phone.waitUntil("the ship moves", () -> GameScreen.pl_x < x);
    }
}
