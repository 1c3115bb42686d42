import com.nokia.mid.ui.FullCanvas;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * MIDlet canvas class that provides animated splash screen.
 */
public class WelcomeScr extends FullCanvas
        implements Runnable {

    // Number of milliseconds to display in each frame.
    private static int MILLIS_PER_TICK = 100;

    // Instance of MIDlet class that instantiated the splash screen.
    private final AlA parent;
    // Splash screen images.
    static Image logoImg;
    static Image upImg;
    /**
     * thread to run the animation.
     */
    private volatile Thread animationThread = null;
    private boolean end_welcome = false;
    private long startScrTime;
    // Instance of random number generator for effect.

    private static final Random random = new Random();

    /**
     * Instantiate a new SplashScreen.
     *
     * @param parent parent MIDlet
     */
    public WelcomeScr(AlA parent) {
        this.parent = parent;

        // Load the splash images.
        logoImg = createImage("/aa.png");
        upImg = createImage("/upmobile.png");
        startScrTime = System.currentTimeMillis();
    }

    /**
     * Start the animation when the SplashScreen becomes visible.
     */
    synchronized void start() {
        animationThread = new Thread(this);
        animationThread.start();
    }

    /**
     * Stop the animation and notify the parent that the splash screen is done.
     */
    synchronized void stop() {
        // paint() checks both images for null, so a repaint after this draws no image.
        logoImg = null;
        upImg = null;
        animationThread = null;
        parent.splashScreenDoneRequest();
    }

    /**
     * Run the animation by continuously cycling through each frame and trying
     * to maintain a frame rate of every MILLIS_PER_TICK milliseconds.
     */
    public void run() {
        long startTime;
        Thread currentThread = Thread.currentThread();
        try {
            // The loop runs only while this thread is the current animationThread. stop() sets it
            // to null, and a second start() replaces it, so an older thread ends after its current
            // tick.
            while (currentThread == animationThread) {
                startTime = System.currentTimeMillis();
                if (end_welcome) {
                    // Keys only set the flag; the animation thread picks it up on its next tick
                    // and ends the splash.
                    stop();
                } else {
                    repaint(0, 0, getWidth(), getHeight());
                    // This blocks until paint finishes, so the frame time includes painting.
                    serviceRepaints();
                }
                long timeTaken = System.currentTimeMillis() - startTime;
                if (timeTaken < MILLIS_PER_TICK) {
                    synchronized (this) {
                        // wait() needs this monitor held. It sleeps for the rest of the tick: a 30
                        // ms frame waits 70 ms, and a frame of 100 ms or more does not wait.
                        wait(MILLIS_PER_TICK - timeTaken);
                    }
                }
            }
        } catch (InterruptedException ie) {
        }
    }
    /**
     * Font of aliens attack
     */
    private final static Font GAMEFONT = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
    /**
     * Draw the screen based on the current state.
     *
     * @param g graphics context of canvas
     */
    public void paint(Graphics g) {
        long nowTime = System.currentTimeMillis();
        // The 500 ms counts from construction, not from start().
        if (nowTime - startScrTime < 500) {
            // UP Logo
            // Paint a black background.
            g.setColor(0, 0, 0);
            g.fillRect(0, 0, getWidth(), getHeight());
            if (upImg != null) {
                g.drawImage(
                        upImg, getWidth() / 2, getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);
            }
        } else {
            // Alien attack logo

            // Paint a black background.
            g.setColor(0, 0, 0);
            g.fillRect(0, 0, getWidth(), getHeight());

            // Paint 10 random colored pixels...
            for (int i = 0; i < 10; i++) {
                // set the color to red, green, and blue in the range 0-254.
                g.setColor(rand(255), rand(255), rand(255));

                // find a random position.
                int x = rand(getWidth());
                int y = rand(getHeight());

                // draw a single pixel at the random position.
                g.drawLine(x, y, x, y);
            }
            g.setFont(GAMEFONT);
            g.setColor(237, 29, 0);
            if (logoImg != null) {
                // The logo's bottom edge sits 5 px below centre and the title's top 7 px below it,
                // leaving a 2 px gap.
                g.drawImage(logoImg, getWidth() / 2, getHeight() / 2 + 5, Graphics.BOTTOM | Graphics.HCENTER);
            }
            g.drawString("Aliens Attack", getWidth() / 2, getHeight() / 2 + 7, Graphics.TOP | Graphics.HCENTER);
            g.setColor(255, 255, 255);
            g.drawString("Press Fire <5>", getWidth() / 2, getHeight(), Graphics.BOTTOM | Graphics.HCENTER);

        }
    }

    public void keyPressed(int keyCode) {
        if (keyCode == KEY_NUM5 || getGameAction(keyCode) == FIRE) {
            end_welcome = true;
        }
    }
    /**
     * Load an image from the specified filename and return the resulting image.
     *
     * @param filename name of file to load as an image
     * @return resulting image or null if operation failed
     */
    private Image createImage(String filename) {
        Image image = null;
        try {
            // Try to load a PNG image from the parent's jar.
            image = Image.createImage(filename);
        } catch (IOException ioe) {
            // Simply return null.
        }
        return image;
    }

    // Non-negative random number below scale.
    static int rand(int scale) {
        // Shifting left then unsigned right clears the sign bit, so the value is never negative;
        // for example -1 becomes 2147483647. The result lies in 0..scale-1, and a scale of zero
        // throws ArithmeticException.
        return (random.nextInt() << 1 >>> 1) % scale;
    }
}
