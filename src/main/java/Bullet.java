/*
 * A shot fired by an enemy ball or by the player: the constructor sets the vertical speed from the
 * type, tick() adds it to y each frame, and draw() paints a short coloured line.
 */
import javax.microedition.lcdui.Graphics;

public class Bullet {

	private final static int TYPE_NUM = 4;
	public int x,y;
	private int vy;
	private int status;
	private int ball_number;
	private int dir1;
	public int type;// types: 
	 // 0,1,2,3,4 - enemy bullets, by type of the ball that fired them
	 // 8 - player bullet
	 // 9 - player multifire bullet
	public Bullet (int type, int x, int y) {
	
		this.type = type;
		this.x = x;
		this.y = y;
		switch (type) {
		case 0:
			vy = 4;
			break;
		case 1:
			vy = 3;
			break;
		case 2:case 3:
		case 4:
			vy = 3;
			break;
		case 8:
			// Negative speeds move player bullets up the screen.
			vy = -3;
			break;
		case 9:
			vy = -4;
			break;
		}
                
	}
	
	
	
	//  moves the bullet
	public void tick() {
		
		y += vy;
		
	}
	
	public void draw (Graphics g) {
		g.setColor(255,255,255);
                // Stays 0 for unlisted types, which then draw as a single point.
                int length = 0;
		
		switch (type) {
                    case 0:
                        length = 2;
                        g.setColor(255, 0, 255);
                        break;
                    case 1: length = 3;g.setColor(255,0,0); break;
		case 2: case 3: case 4:
			length = 2;
			g.setColor(255,0,0);
			break;
		
                case 8:
                    // A negative length draws the line upward from y, in the white set before the
                    // switch.
                    length = -2;
                    
                    break;
		case 9:
                    g.setColor(255,0,0);
                    length = -3;
                    
                    break;
        }
			
		g.drawLine(x,y, x, y+length);
	
	}
	
}
